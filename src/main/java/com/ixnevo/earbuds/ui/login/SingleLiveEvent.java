/*
 * Turns a MutableLiveData into a one-shot event. A value set here reaches observers once, and a
 * repeat delivery of the same value is dropped, as when an observer is added later or its
 * lifecycle becomes active again.
 */
package com.ixnevo.earbuds.ui.login;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * True from setValue until the mediator has passed the value on. Wrapped observers forward
     * only while it is true.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private LiveData<T> liveDataToObserve;

    public SingleLiveEvent() {
        MediatorLiveData<T> mediatorLiveData = new MediatorLiveData<T>();
        // The mediator's setValue dispatches to its observers while the flag is still true, and
        // only afterwards is the flag cleared.
        mediatorLiveData.addSource(this, o -> {
            mediatorLiveData.setValue(o);
            mPending.set(false);
        });
        liveDataToObserve = mediatorLiveData;
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // 观察LiveData数据
        liveDataToObserve.observe(owner, t -> {
            if (mPending.get()) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // 设置标记为true
        mPending.set(true);
        super.setValue(t);
    }

}
