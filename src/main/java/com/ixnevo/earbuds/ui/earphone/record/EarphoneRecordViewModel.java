/*
 * Fetches recording groups and pages of recordings from the repository, deletes and uploads
 * recordings, and publishes each server reply through LiveData for the fragments that observe it.
 * Each method builds a request, subscribes with a MyDisposableObserver and posts the emitted value
 * with postValue, so the value reaches observers on the main thread whichever thread emits it. The
 * local recording list comes straight from the sound record DAO and needs no call. Only the two
 * upload methods bind their subscription to the lifecycle provider, and typeMLD carries a string
 * naming which upload completed.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.base.BasePageResponseData;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.model.Recording;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

@SuppressWarnings("ConstantConditions")
public class EarphoneRecordViewModel extends MyBaseViewModel {
    //录音本地数据库
    public final LiveData<List<SoundRecord>> mSoundRecordListMLD = DbHelper.getInstance().getSoundRecordDao().getRecordList();

    //录音分组List
    public final MutableLiveData<List<TranslateGroupListBean>> listMutableLiveData = new MutableLiveData<>();
    /**
     * Receives pages from both getList overloads, so an observer cannot tell which overload
     * produced a page.
     */
    public final MutableLiveData<BasePageResponseData<RecordBean>> mutableLiveData = new MutableLiveData<>();
    /**
     * Receives the reply string from deleteRecorde. RecordGroupListViewModel declares its own
     * field with this name, which hides this one, so code typed as that subclass observes its own
     * field and not the deleteRecorde result.
     */
    public final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();

    /**
     * Posted only after a successful upload: "updateRecordeDetails" from the one-argument overload
     * and "finsh" from the two-argument one.
     */
    public MutableLiveData<String> typeMLD = new MutableLiveData<>();


    public EarphoneRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public EarphoneRecordViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * 获取录音分组List
     */
    public void getListGroup() {
        model.getTransGroupList()
                .subscribe(new MyDisposableObserver<List<TranslateGroupListBean>>() {
                    @Override
                    public void onNext(List<TranslateGroupListBean> translateGroupListBeans) {
                        super.onNext(translateGroupListBeans);
                        listMutableLiveData.postValue(translateGroupListBeans);
                    }
                });
    }


    /**
     * 获取录音列表
     *
     * @param current 当前页
     * @param size    当前页显示数量
     */
    public void getList(int current, int size) {

        // The group id is fixed at 1 here; use the three-argument overload to page another group.
        // For example, current 2 with size 10 requests the second page of 10 recordings in group
        // 1.
        Recording recording = new Recording();
        recording.setGroupId(1);
        recording.setCurrent(current);
        recording.setSize(size);
        model.getRecordList(recording)
                .subscribe(new MyDisposableObserver<BasePageResponseData<RecordBean>>() {
                    @Override
                    public void onNext(BasePageResponseData<RecordBean> response) {
                        super.onNext(response);
                        mutableLiveData.postValue(response);
                    }
                });
    }

    /**
     * 获取分组内录音列表
     *
     * @param groupid 当前分组
     * @param current 当前页
     * @param size    当前页显示数量
     */
    public void getList(int groupid, int current, int size) {
        Recording recording = new Recording();
        recording.setGroupId(groupid);
        recording.setCurrent(current);
        recording.setSize(size);

        model.getRecordList(recording)
                .subscribe(new MyDisposableObserver<BasePageResponseData<RecordBean>>() {
                    @Override
                    public void onNext(BasePageResponseData<RecordBean> response) {
                        super.onNext(response);
                        mutableLiveData.postValue(response);
                    }
                });
    }

    /**
     * 删除录音
     */
    public void deleteRecorde(int id) {
        // The server reply string is forwarded unchanged; onError is not overridden here, so a
        // failed delete posts nothing.
        model.deleteRecording(id)
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String o) {
                        super.onNext(o);

                        stringMutableLiveData.postValue(o);
                    }

                });
    }

    /**
     * 提交音频详情给服务器
     */
    public void updateRecordeDetails(RecordBean updateRecordRequest) {
        //上传服务器
        model.addRecording(updateRecordRequest)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer o) {
                        // The upload counts as successful only when the server returns 1. Any
                        // other value is only logged and leaves typeMLD untouched, so nothing is
                        // posted for the observer.
                        if (o == 1) {
                            KLog.d("录音", "上传服务器成功");
                            typeMLD.postValue("updateRecordeDetails");
                        } else {
                            KLog.e("录音", "上传服务器失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLog.e("录音", "上传服务器失败");


                    }
                });
    }

    /**
     * 提交音频详情给服务器
     */
    public void updateRecordeDetails(RecordBean updateRecordRequest, int type) {
        //上传服务器
        model.addRecording(updateRecordRequest)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer o) {
                        // This uses the same success rule as the one-argument overload, but it
                        // posts the marker "finsh", so observers can tell the two callers apart.
                        if (o == 1) {
                            KLog.d("录音", "上传服务器成功");
                            typeMLD.postValue("finsh");
                        } else {
                            KLog.e("录音", "上传服务器失败");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLog.e("录音", "上传服务器失败");
                    }

                });

    }
}
