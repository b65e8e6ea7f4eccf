/*
 * Drives sending an SMS code through a counter state that lives in the repository. A request
 * starts only when op is 0 and shows op 2 while it runs. On success it shows op 3, then a
 * 60-second countdown as op 1 with the seconds left, then 0 again. A failure shows op 4 and then 0
 * carrying the error text. The LiveData belongs to the repository, so this state outlives the view
 * model, which is why onCleared resets it.
 */
package com.ixnevo.earbuds.ui.login;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.ui.base.viewmodel.ToolbarViewModel;
import com.ixnevo.earbuds.ui.login.bean.SmsCounter;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class SmsCodeViewModel extends ToolbarViewModel<MyRepository> {

    //校验结果
    public final static int CHECK_FAIL = 0;
    public final static int CHECK_SUCCESS = 1;

    /**
     * Sent as the code type with every request; it stays empty unless a caller sets it first.
     */
    public String codeType = "";

    //校验结果
    public MutableLiveData<Integer> smsCodeCheckResultLiveData = new MutableLiveData<>();

    public SmsCodeViewModel smsCodeViewModel = this;

    private CountDownTimer mCountDownTimer;

    /**
     * True from the start of a request until its onNext or onError runs. onCleared uses it to tell
     * whether op may still be 2.
     */
    private boolean mSmsSending;

    public MutableLiveData<SmsCounter> smsCounterMutableLiveData;

    public SmsCodeViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        // Takes the repository's LiveData rather than creating one, so anything else holding the
        // same repository sees the same counter.
        smsCounterMutableLiveData = model.smsCounterMutableLiveData;
    }

    public void sendSmsCode(String number){
        KLog.d("登录验证","sendSmsCode-"+smsCounterMutableLiveData.getValue().getOp());
        // getValue must already hold a counter. Any op other than 0 (sending, counting down, or
        // just succeeded or failed) refuses a new request.
        if ( smsCounterMutableLiveData.getValue().getOp() != 0){
            // sms not idle
            return;
        }

        getSmsCode(number);

    }

    private void getSmsCode(String number) {
        // Op 2 is posted and reaches observers later. mSmsSending is set at once, and that flag is
        // what onCleared checks.
        SmsCounter smsCounter = new SmsCounter(2,0);
        smsCounterMutableLiveData.postValue(smsCounter);
        mSmsSending = true;
        KLog.d("登录验证","getSmsCode-"+smsCounterMutableLiveData.getValue().getOp());
        KLog.d("登录验证","getSmsCode-codeType-"+codeType);
        // The request is bound to the lifecycle provider, so it is disposed together with it.
        model.sendCode("86",codeType,number)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String userInfoBeanResponseEntity) {
                        super.onNext(userInfoBeanResponseEntity);
                        mSmsSending = false;
                        SmsCounter smsCounter1 = new SmsCounter(3,0);
                        KLog.d("登录验证","onNext-"+smsCounterMutableLiveData.getValue().getOp());
                        // setValue delivers op 3 at once, before the countdown's posted op 1, so
                        // observers waiting for op 3 get to see it.
                        smsCounterMutableLiveData.setValue(smsCounter1);
                        startCountDownActual();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSmsSending = false;
                        SmsCounter smsCounter2 = new SmsCounter(4,0);
                        // Op 4 is set synchronously so observers see the failure first. The posted
                        // op 0 then returns to idle and carries e.getMessage().
                        smsCounterMutableLiveData.setValue(smsCounter2);
                        SmsCounter smsCounter3 = new SmsCounter(0,0);
                        smsCounter3.setMsg(e.getMessage());
                        smsCounterMutableLiveData.postValue(smsCounter3);

                    }
                });

    }

    private void startCountDownActual() {
        // Starts at 60, so the full count is shown before the first tick arrives.
        SmsCounter smsCounter = new SmsCounter(1,60);
        smsCounterMutableLiveData.postValue(smsCounter);
        mCountDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUnitFinished) {
                KLog.i("sms","-onTick");
                // Remaining time is truncated to whole seconds; for example, 59,400 ms left gives
                // 59.
                SmsCounter smsCounter0 = new SmsCounter(1,(int) (millisUnitFinished / 1000));
                smsCounterMutableLiveData.postValue(smsCounter0);
            }

            @Override
            public void onFinish() {
                KLog.i("sms","-onFinish- ");
                //重置状态
                SmsCounter smsCounter0 = new SmsCounter(0,0);
                // Back to op 0 so sendSmsCode accepts a new request. The timer field is then
                // cleared so onCleared finds nothing to cancel.
                smsCounterMutableLiveData.postValue(smsCounter0);

                //计时器置空
                mCountDownTimer = null;
            }
        }.start();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A still-running timer or request would leave the shared state at op 1 or 2; resetting
        // it to 0 keeps a later sendSmsCode from being refused.
        if (mCountDownTimer != null || mSmsSending) {
            KLog.i("sms","-onCleared- ");
            if (mCountDownTimer != null) {
                // Cancelling stops further ticks and onFinish from posting to the shared state
                // after this view model is gone.
                mCountDownTimer.cancel();
            }
            mSmsSending = false;
            SmsCounter smsCounter = new SmsCounter(0,0);
            smsCounterMutableLiveData.postValue(smsCounter);
        }
    }
}
