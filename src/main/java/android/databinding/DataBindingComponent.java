package android.databinding;

/**
 * The component data binding passes to generated bindings. The app defines no binding adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
