/*
 * Builds a ModifyPwdRequest from the two passwords and sends it through the repository, bound to
 * the view model's lifecycle. The server's answer is posted to modifyResultMLD for the screen to
 * observe.
 */
package com.ixnevo.earbuds.ui.main.mine;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.request.ModifyPwdRequest;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * Changes the account password: modifyResultMLD gets whether the server accepted it (a failed
 * request is reported by MyDisposableObserver).
 */
public class ModifyPwdViewModel extends MyBaseViewModel {
    /**
     * Holds only the latest result, so a new observer receives the last answer again.
     */
    public MutableLiveData<Boolean> modifyResultMLD = new MutableLiveData<>();

    public ModifyPwdViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    public void modifyPassword(String oldPassword, String newPassword) {
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
        model.modifyPassword(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean succeed) {
                        super.onNext(succeed);
                        // A null answer counts as false; postValue lets the result arrive from a
                        // background thread.
                        modifyResultMLD.postValue(Boolean.TRUE.equals(succeed));
                    }
                });
    }
}
