/*
 * Exposes the repository's device title and page-request LiveData to EarphoneMainActivity. The
 * title is read-only here, while the page request is mutable so the activity can clear it after
 * handling.
 */
package com.ixnevo.earbuds.ui.earphone;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

public class EarphoneMainViewModel extends MyBaseViewModel {

    public EarphoneMainViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    public LiveData<String> getDeviceCenterTitleMLD() {
        return model.deviceCenterTitleMLD;
    }

    public MutableLiveData<String> getIntentPageMLD() {
        return model.intentPageMLD;
    }

    public void getAdvertising() {
    }
}
