// Stand-in for the data binding runtime's InverseBindingListener (the runtime is not served here).
package android.databinding;

public interface InverseBindingListener {
    void onChange();
}
