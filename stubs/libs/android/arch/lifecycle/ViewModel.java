/*
 * Stand-in for ViewModel of android.arch.lifecycle:viewmodel 1.1.1, which no Maven registry
 * serves: the support library 28.0.0 (LoaderManagerImpl.LoaderViewModel) extends it.
 */
package android.arch.lifecycle;

/** Data kept in a {@link ViewModelStore}; told through onCleared when the store is cleared. */
public abstract class ViewModel {
    protected void onCleared() {
    }
}
