package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates per app with one
 * getter per binding-adapter class. This app has no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
