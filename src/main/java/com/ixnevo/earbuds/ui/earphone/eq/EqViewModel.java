/*
 * Gives the EQ screens the cached preset list and asks the device whether high and bass adjustment
 * should be offered. getEqListData reads the cache on every call and returns an empty list when
 * nothing is cached. getHighAndBassValue posts true to MLDHighAndBassStatus only when a reply
 * arrives for a still-connected device that supports volume sync; in any other case it posts
 * nothing.
 */
package com.ixnevo.earbuds.ui.earphone.eq;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.EqCacheUtil;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.util.ArrayList;
import java.util.List;

public class EqViewModel extends MyBaseViewModel {
    private final RCSPController mRCSPController = RCSPController.getInstance();
    /**
     * This class only ever posts true, never false; postValue allows setting it from the callback
     * thread.
     */
    public MutableLiveData<Boolean> MLDHighAndBassStatus = new MutableLiveData<>();

    public EqViewModel(Application application, MyRepository model) {
        super(application, model);
    }
    public List<EqInfo> getEqListData() {
        EqPresetInfo presetEqInfo = EqCacheUtil.getPresetEqInfo();    //缓存的EQ设置页面数据--当前模式
        // An empty list rather than null, so callers can check size directly.
        if (presetEqInfo == null) return new ArrayList<>();
        return presetEqInfo.getEqInfos();
    }

    public void getHighAndBassValue() {
        //手机音量控制耳机音量，是否显示高低频的调节
        mRCSPController.getHighAndBassValue(mRCSPController.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean aBoolean) {
                // A reply for a device that has since disconnected is dropped before its device
                // info is read.
                if (!mRCSPController.isDeviceConnected(device)) return;
                if (mRCSPController.getDeviceInfo(device).isSupportVolumeSync())
                    MLDHighAndBassStatus.postValue(true);
            }

            // Errors are ignored, which leaves MLDHighAndBassStatus unchanged.
            @Override
            public void onError(BluetoothDevice device, BaseError error) {

            }
        });
    }
}
