/*
 * Stand-in for ViewModelProvider of android.arch.lifecycle:viewmodel 1.1.1, which no Maven
 * registry serves: the support library 28.0.0 (LoaderManagerImpl.LoaderViewModel) uses its
 * (ViewModelStore, Factory) constructor, get(Class) and the Factory interface.
 */
package android.arch.lifecycle;

/** Hands out the ViewModel of a class from a store, creating it through the factory once. */
public class ViewModelProvider {
    /** Creates ViewModels. */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private static final String KEY_PREFIX = "android.arch.lifecycle.ViewModelProvider:";

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // getName lets local and anonymous classes through, while ViewModelProvider rejects them.
        String key = KEY_PREFIX + modelClass.getName();
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return modelClass.cast(model);
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
