/*
 * Stand-in for ViewModelStoreOwner of android.arch.lifecycle:viewmodel 1.1.1, which no Maven
 * registry serves: the support library 28.0.0 (FragmentActivity, Fragment) implements it.
 */
package android.arch.lifecycle;

/** Something that owns a {@link ViewModelStore}. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
