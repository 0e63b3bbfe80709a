// Stand-in for the data binding runtime's DataBinderMapper (the runtime is not served here).
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /**
     * Mappers of libraries whose layouts this one's bindings may meet.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
