/*
 * Fetches the feedback problem types for the cached current language and publishes them on
 * feedbackTypeListMLD for the page to observe. If that first answer is null or empty, the
 * no-argument method asks once more with the fixed code "US" through the one-argument overload.
 * That overload publishes whatever comes back, empty or null included. Both requests are bound to
 * the lifecycle provider, so they stop with it.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.FeedbackTypeBean;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * @desc 问题类型选择页面
 */
public class ProblemTypeListViewModel extends MyBaseViewModel {

    /**
     * Holds the latest list; postValue delivers it on the main thread, so the requests may finish
     * on any thread.
     */
    public MutableLiveData<ArrayList<FeedbackTypeBean>> feedbackTypeListMLD = new MutableLiveData();

    public ProblemTypeListViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    public void getFeedbackTypeList() {
        model.getFeedbackTypeList(CacheUtil.getCurrentLanguage())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<FeedbackTypeBean>>() {
                    @Override
                    public void onNext(ArrayList<FeedbackTypeBean> feedbackTypeBeans) {
                        if (feedbackTypeBeans != null && feedbackTypeBeans.size() != 0) {
                            feedbackTypeListMLD.postValue(feedbackTypeBeans);
                        } else {
                            // Fallback path: an empty list for the current language leads to
                            // exactly one "US" request; that overload never falls back again, so
                            // this cannot loop.
                            getFeedbackTypeList("US");
                        }
                    }
                });
    }

    public void getFeedbackTypeList(String Language) {
        model.getFeedbackTypeList(Language)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<FeedbackTypeBean>>() {
                    @Override
                    public void onNext(ArrayList<FeedbackTypeBean> feedbackTypeBeans) {
                        feedbackTypeListMLD.postValue(feedbackTypeBeans);
                    }
                });
    }
}
