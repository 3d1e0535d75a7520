package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it when no binding adapter
 * needs an instance: it declares nothing.
 */
public interface DataBindingComponent {
}
