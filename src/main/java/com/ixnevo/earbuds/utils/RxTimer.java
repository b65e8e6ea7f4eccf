/*
 * Runs a callback on the Android main thread, once after a delay or repeatedly at a fixed period,
 * using RxJava timers. Each subscription stores its handle in the shared mDisposable, so cancel()
 * stops only the most recently started one. Starting a new timer does not stop an earlier one.
 */
package com.ixnevo.earbuds.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    private Disposable mDisposable;

    public void timer(long milliSeconds, final RxAction rxAction)
    {
        // Observable.timer emits a single 0 after the delay and then completes.
        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps this timer's own handle so that onComplete can tell whether
                    // mDisposable still refers to it.
                    private Disposable mOwnDisposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mOwnDisposable = disposable;
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null)
                            rxAction.action(number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // If another timer or interval has started since, mDisposable belongs to
                        // it and must not be disposed by this completion.
                        if (mDisposable == mOwnDisposable)
                            cancel();
                    }
                });
    }

    public void interval(long delay, long milliSeconds, final RxAction rxAction)
    {
        // Emits 0, 1, 2 and so on, the first after delay and then every milliSeconds, until
        // cancel() disposes it; errors are ignored.
        Observable.interval(delay, milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null)
                            rxAction.action(number);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    public interface RxAction {
        public void action(long number);
    }
}
