// Stand-in for MVVMHabit's BaseViewModel (me.goldze.mvvmhabit.base): holds the model, the host's
// lifecycle provider for Rx binding, and posts the UI events its host acts on.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleEventObserver {
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private WeakReference<LifecycleProvider> lifecycle;

    public BaseViewModel(Application application) {
        this(application, null);
    }

    public BaseViewModel(Application application, M model) {
        super(application);
        this.model = model;
    }

    void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycle == null ? null : lifecycle.get();
    }

    UIChangeLiveData getUC() {
        return uc;
    }

    public void startActivity(Class<?> clz) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uc.startActivityEvent.setValue(clz);
        } else {
            uc.startActivityEvent.postValue(clz);
        }
    }

    /**
     * Runs when the host activity or fragment is destroyed.
     */
    public void onDestroy() {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    static final class UIChangeLiveData {
        final SingleLiveEvent<Class<?>> startActivityEvent = new SingleLiveEvent<>();
    }

    /**
     * Delivers each value once, so a new observer (e.g. a recreated view) does not act on it again.
     */
    static final class SingleLiveEvent<T> extends MutableLiveData<T> {
        private final AtomicBoolean pending = new AtomicBoolean();

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            super.observe(owner, t -> {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            });
        }

        @Override
        public void setValue(T value) {
            pending.set(true);
            super.setValue(value);
        }
    }
}
