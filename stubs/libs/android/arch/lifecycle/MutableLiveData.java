/*
 * Stand-in for MutableLiveData of android.arch.lifecycle:livedata-core 1.1.1, which no Maven
 * registry serves: the support library 28.0.0 (LoaderManagerImpl.LoaderInfo) extends it.
 */
package android.arch.lifecycle;

/** A {@link LiveData} whose value anyone may set. */
public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
