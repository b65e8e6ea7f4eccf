/*
 * Loads the device type list from the repository and publishes it through feedbackTypeListMLD for
 * the list fragment to observe.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.DeviceTypeBean;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.RxUtils;

public class DeviceTypeListViewModel extends MyBaseViewModel {

    public MutableLiveData<ArrayList<DeviceTypeBean>> feedbackTypeListMLD = new MutableLiveData<>();

    public DeviceTypeListViewModel(Application application, MyRepository model) {
        super(application, model);
    }


    public void getFeedbackTypeList() {
        // The request is bound to the view model's lifecycle provider so it ends with it, and
        // postValue lets the result arrive from any thread; only delivered results are handled
        // here.
        model.getDeviceByType(1).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<ArrayList<DeviceTypeBean>>() {
            @Override
            public void onNext(ArrayList<DeviceTypeBean> feedbackTypeBeans) {
                feedbackTypeListMLD.postValue(feedbackTypeBeans);
            }
        });
    }
}
