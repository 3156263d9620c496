package android.databinding;

/**
 * The app's generated binding component: no layout binds through an instance binding adapter, so
 * it has no getters.
 */
public interface DataBindingComponent {
}
