// Stand-in for the data binding runtime's DataBindingComponent (the runtime is not served here); the app
// supplies no binding adapters of its own, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
