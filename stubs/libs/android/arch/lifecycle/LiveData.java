/*
 * Stand-in for LiveData of android.arch.lifecycle:livedata-core 1.1.1, which no Maven registry
 * serves: the support library 28.0.0 (LoaderManagerImpl.LoaderInfo) extends it through
 * MutableLiveData and uses observe, removeObserver, setValue, postValue, getValue,
 * hasActiveObservers, onActive and onInactive.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A value holder whose observers get each new value while their lifecycle is at least STARTED.
 * An observer that becomes active gets the latest value it has not seen yet; an observer whose
 * lifecycle is destroyed is removed. Values are set on the main thread.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, BoundObserver> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;
    private int activeCount;

    /**
     * A repeated observer is ignored here even under another owner, where LiveData throws
     * IllegalArgumentException. No main-thread check is made either.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                || observers.containsKey(observer)) {
            return;
        }
        BoundObserver bound = new BoundObserver(owner, observer);
        observers.put(observer, bound);
        // The lifecycle replays its events up to the current state, which activates the observer.
        owner.getLifecycle().addObserver(bound);
    }

    public void removeObserver(Observer<? super T> observer) {
        BoundObserver bound = observers.remove(observer);
        if (bound == null) {
            return;
        }
        bound.owner.getLifecycle().removeObserver(bound);
        bound.setActive(false);
    }

    /** Sets the value from any thread; the main thread hands it on through setValue. */
    protected void postValue(final T value) {
        // Each post here delivers its own value, while LiveData delivers only the latest of the
        // posts pending together.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    /** Sets the value on the main thread and hands it to every active observer. */
    protected void setValue(T value) {
        data = value;
        version++;
        // A copy, as an observer may add or remove observers while it is notified.
        for (BoundObserver bound : new ArrayList<>(observers.values())) {
            if (observers.get(bound.observer) == bound) {
                bound.notifyIfNew();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /** Called when the number of active observers goes from 0 to 1. */
    protected void onActive() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    protected void onInactive() {
    }

    private class BoundObserver implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        BoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                setActive(state.isAtLeast(Lifecycle.State.STARTED));
            }
        }

        void setActive(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) {
                onActive();
            } else if (!active && activeCount == 0) {
                onInactive();
            }
            if (active) {
                notifyIfNew();
            }
        }

        @SuppressWarnings("unchecked")
        void notifyIfNew() {
            if (!active || lastVersion >= version) {
                return;
            }
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
