/*
 * Maps layout resource ids to generated binding classes for Android data binding. A static table
 * turns each known layout id into a local code of 1 or 2. The single-view getDataBinder checks the
 * view's tag and builds the matching signup binding. It returns null for layouts outside the
 * table. collectDependencies hands back two further mapper instances.
 */
package africa.roam.jobs;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; SparseIntArray.get returns 0 for a missing key, so a code of 0
     * means "not handled by this mapper".
     */
    private static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(2);
                layoutIds.put(R.layout.activity_signup_first, 1);
        layoutIds.put(R.layout.activity_signup_second, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.evnetix.stream.standard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.activity_signup_second gives 2 and an unrelated layout gives 0,
        // which skips straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is needed for the registered layouts because it is how the layout variant is
            // confirmed before a binding class is chosen.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal this exact string; any other value throws instead of
                    // building a binding for a mismatched view.
                    if("layout/activity_signup_first_0".equals(tag)) {
                        return new africa.roam.jobs.signup.SignupPersonalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup_first is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_signup_second_0".equals(tag)) {
                        return new africa.roam.jobs.signup.SignupProfessionalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup_second is invalid. Received: " + tag);
                }
            }
        }
        // Null here means the layout id is not one of the two registered layouts.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // This overload only checks that the first view has a tag; no case creates a binding, so
        // every path that does not throw ends in null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
