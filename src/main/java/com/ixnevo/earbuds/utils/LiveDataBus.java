package com.ixnevo.earbuds.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels by name. Each channel keeps its last value, which a sticky observer
 * gets on registering.
 */
public class LiveDataBus {
    private static final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    public static BusLiveData<Object> get(String key) {
        return get(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> BusLiveData<T> get(String key, Class<T> type) {
        BusLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<>();
            channels.put(key, channel);
        }
        return (BusLiveData<T>) channel;
    }

    public static class BusLiveData<T> extends MutableLiveData<T> {

        /**
         * Delivers on the main thread; from another thread each value is posted on its own, so
         * none is dropped.
         */
        public void post(T value) {
            if (HandlerHelper.isUiThread()) {
                setValue(value);
            } else {
                HandlerHelper.post(() -> setValue(value));
            }
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observe(owner, observer);
        }

        public void observeStickyForever(@NonNull Observer<? super T> observer) {
            observeForever(observer);
        }
    }
}
