// Stand-in for android.arch.lifecycle.ViewModelProviders (lifecycle extensions are not served).
// Support 27.0.2 activities and fragments hold no ViewModelStore, so each owner's store is kept
// here until the owner is destroyed.
package android.arch.lifecycle;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.WeakHashMap;

public class ViewModelProviders {
    private static final WeakHashMap<LifecycleOwner, ViewModelStore> STORES = new WeakHashMap<>();

    @NonNull
    public static ViewModelProvider of(@NonNull FragmentActivity activity, @NonNull ViewModelProvider.Factory factory) {
        return new ViewModelProvider(storeOf(activity), factory);
    }

    @NonNull
    public static ViewModelProvider of(@NonNull Fragment fragment, @NonNull ViewModelProvider.Factory factory) {
        return new ViewModelProvider(storeOf(fragment), factory);
    }

    private static ViewModelStore storeOf(final LifecycleOwner owner) {
        synchronized (STORES) {
            ViewModelStore store = STORES.get(owner);
            if (store == null) {
                final ViewModelStore created = new ViewModelStore();
                store = created;
                STORES.put(owner, created);
                owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        // Clears on any destroy, a configuration change too, unlike the library,
                        // which keeps view models until the owner finishes.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            synchronized (STORES) {
                                STORES.remove(owner);
                            }
                            created.clear();
                        }
                    }
                });
            }
            return store;
        }
    }
}
