package androidx.databinding;

/**
 * What the data-binding compiler generates: the component interface (the app has no binding
 * adapters that need one).
 */
public interface DataBindingComponent {
}
