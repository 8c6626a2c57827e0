/*
 * Stand-in for Observer of android.arch.lifecycle:livedata-core 1.1.1, which no Maven registry
 * serves: the support library 28.0.0 (LoaderManagerImpl) implements it.
 */
package android.arch.lifecycle;

/** Receives the values of a {@link LiveData}. */
public interface Observer<T> {
    void onChanged(T t);
}
