/*
 * Stand-in for ViewModelStore of android.arch.lifecycle:viewmodel 1.1.1, which no Maven registry
 * serves: the support library 28.0.0 (FragmentActivity, Fragment, FragmentManagerImpl) creates
 * and clears it.
 */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** Keeps ViewModels by key until it is cleared. */
public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    final void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null) {
            old.onCleared();
        }
    }

    final ViewModel get(String key) {
        return models.get(key);
    }

    /** Clears every kept ViewModel and forgets them. */
    public final void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
