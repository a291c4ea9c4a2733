package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app. Every binding adapter
 * this app uses is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
