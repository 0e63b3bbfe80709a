// Stand-in for the data binding runtime's ViewDataBinding (the runtime is not served here): maps a layout's
// views into slots, watches the bound observables and runs executeBindings on the main looper.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private final Observable[] localFieldObservables;
    private final Observable.OnPropertyChangedCallback[] localFieldCallbacks;
    private boolean pendingRebind;
    private boolean executingPendingBindings;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFieldObservables = new Observable[localFieldCount];
        this.localFieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    /**
     * Inflates the layout and binds it through the mappers; attached to the parent when asked.
     */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return DataBindingUtil.bindToAddedViews(parent, startChildren, layoutId);
        }
        return DataBindingUtil.bind(view, layoutId);
    }

    public View getRoot() {
        return root;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Schedules one pass of executePendingBindings on the main looper; requests made before it
     * runs share that pass.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(rebindRunnable);
    }

    /**
     * Runs the pending bindings now. Called from inside executeBindings, it schedules another
     * pass instead.
     */
    public void executePendingBindings() {
        if (executingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            executingPendingBindings = false;
        }
    }

    /**
     * Watches the observable for local field localFieldId in place of the one watched before
     * (none when null); a change it reports goes to onFieldChange, and to a rebind when that
     * returns true. Returns whether anything changed.
     */
    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        Observable current = localFieldObservables[localFieldId];
        if (current == observable) {
            return false;
        }
        if (current != null) {
            current.removeOnPropertyChangedCallback(localFieldCallbacks[localFieldId]);
            localFieldCallbacks[localFieldId] = null;
        }
        localFieldObservables[localFieldId] = observable;
        if (observable != null) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (localFieldObservables[localFieldId] == sender && onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            localFieldCallbacks[localFieldId] = callback;
            observable.addOnPropertyChangedCallback(callback);
        }
        return true;
    }

    /**
     * Walks the view tree from root into an array of numBindings slots: the root tagged
     * "layout/<name>_N" and any view tagged "binding_N" go to slot N, an untagged view whose id
     * viewsWithIds lists goes to that slot. A view already bound elsewhere is left out with its
     * children. Included layouts are not handled; includes must be null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object objTag = view.getTag();
        if (objTag instanceof ViewDataBinding) {
            return;
        }
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                index = Integer.parseInt(tag.substring(underscore + 1));
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX) && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Layouts included with their own bindings; none of the app's layouts has any.
     */
    protected static class IncludedLayouts {
    }
}
