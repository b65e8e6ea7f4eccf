/*
 * Counts every setValue in version and wraps each observer in a Fresh that records the count at
 * registration; Fresh passes a value on only once the count has grown past that, so the held value
 * replayed on registering is dropped. The wrappers map links each caller's observer to its Fresh
 * so removeObserver can take off the right one.
 */
package com.ixnevo.earbuds.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A LiveData that every holder may post to and that does not flow back: an observer gets only the
 * values set after it started observing, never the one already held (getValue still reads it).
 */
public class UnFlowLiveData<T> extends MutableLiveData<T> {
    private int version;
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    private class Fresh implements Observer<T> {
        private final Observer<? super T> observer;
        /**
         * Read when the wrapper is built, during observe, before the superclass can replay the
         * current value.
         */
        private final int since = version;

        Fresh(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            if (version > since) observer.onChanged(value);
        }
    }

    @Override
    public void setValue(T value) {
        // Bumped before dispatch so each Fresh sees the new count in onChanged; postValue ends in
        // setValue, so it counts too.
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Fresh fresh = new Fresh(observer);
        wrappers.put(observer, fresh);
        super.observe(owner, fresh);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        Fresh fresh = new Fresh(observer);
        wrappers.put(observer, fresh);
        super.observeForever(fresh);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Accepts either a Fresh wrapper itself or the caller's own observer, whose wrapper is
        // looked up.
        if (observer instanceof UnFlowLiveData.Fresh) {
            wrappers.remove(((Fresh) observer).observer);
            super.removeObserver(observer);
            return;
        }
        Observer<T> fresh = wrappers.remove(observer);
        super.removeObserver(fresh != null ? fresh : observer);
    }
}
