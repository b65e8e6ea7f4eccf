/*
 * Wraps MyRepository calls for the help and feedback screens. Each call is composed with
 * RxUtils.bindToLifecycle, which ties the subscription to the view model's lifecycle provider.
 * Results are posted to a LiveData for the fragments to observe; postValue may be called from any
 * thread, and if several values are posted before the main thread runs, observers see only the
 * last. The shown fragments share one class: HelpAndFeedbackFragment reads problemListMLD,
 * ProblemDetailFragment reads problemDetailMLD and MyFeedbackFragment reads myFeedbackListMLD.
 * uploadFeedbackImg is the one call that reports to a callback the caller passes in.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.app.Application;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.base.BasePageResponseData;
import com.ixnevo.earbuds.network.bean.CommonProblemBean;
import com.ixnevo.earbuds.network.bean.FeedbackDetailBean;
import com.ixnevo.earbuds.network.request.MyFeedbackListRequest;
import com.ixnevo.earbuds.network.request.SaveAppFeedbackRequest;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * Help and feedback: the common problems and their answers, sending feedback with uploaded
 * pictures, and the user's own feedback with its details.
 */
public class HelpAndFeedbackViewModel extends MyBaseViewModel {
    /**
     * Only page 1 is requested with this size, so at most 100 feedback entries are loaded and any
     * beyond them are never fetched.
     */
    private static final int MY_FEEDBACK_PAGE_SIZE = 100;

    public MutableLiveData<List<CommonProblemBean>> problemListMLD = new MutableLiveData<>();
    public MutableLiveData<String> problemDetailMLD = new MutableLiveData<>();
    public MutableLiveData<List<FeedbackDetailBean>> myFeedbackListMLD = new MutableLiveData<>();
    public MutableLiveData<FeedbackDetailBean> feedbackDetailMLD = new MutableLiveData<>();
    public MutableLiveData<Boolean> submitResultMLD = new MutableLiveData<>();

    public HelpAndFeedbackViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    public void getAppProblemList() {
        // The list is asked for in the language CacheUtil.getCurrentLanguage() reports. Only
        // onNext is overridden, so a failed request posts nothing and problemListMLD keeps its
        // previous value.
        model.getAppProblemList(CacheUtil.getCurrentLanguage())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<CommonProblemBean>>() {
                    @Override
                    public void onNext(ArrayList<CommonProblemBean> list) {
                        problemListMLD.postValue(list);
                    }
                });
    }

    public void getAppProblemById(int id) {
        model.getAppProblemById(id)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String content) {
                        problemDetailMLD.postValue(content);
                    }
                });
    }

    public void getAPPMyFeedback() {
        MyFeedbackListRequest request = new MyFeedbackListRequest();
        request.setPageId(1);
        request.setPageSize(MY_FEEDBACK_PAGE_SIZE);
        model.getAPPMyFeedback(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<BasePageResponseData<FeedbackDetailBean>>() {
                    @Override
                    public void onNext(BasePageResponseData<FeedbackDetailBean> page) {
                        // A page whose items are null is posted as an empty list. Observers such
                        // as MyFeedbackFragment then loop over it without a null check.
                        myFeedbackListMLD.postValue(page.getItems() == null ? new ArrayList<>() : page.getItems());
                    }
                });
    }

    /**
     * The id comes in as text and is parsed here. Null, empty or non-numeric text such as "12a"
     * throws NumberFormatException, and the method returns without a request, leaving
     * feedbackDetailMLD unchanged.
     */
    public void getAPPMyFeedbackInfo(String id) {
        int feedbackId;
        try {
            feedbackId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return;
        }
        model.getAPPMyFeedbackInfo(feedbackId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<FeedbackDetailBean>() {
                    @Override
                    public void onNext(FeedbackDetailBean bean) {
                        feedbackDetailMLD.postValue(bean);
                    }
                });
    }

    /**
     * Hands the picture's URL to callback, or null when the upload failed.
     */
    public void uploadFeedbackImg(File file, Consumer<String> callback) {
        model.uploadFeedbackImg(file)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String url) {
                        callback.accept(url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps the base observer's error handling. The callback
                        // then gets null, so the caller hears back after a failed upload as well
                        // as after a successful one.
                        super.onError(e);
                        callback.accept(null);
                    }
                });
    }

    /**
     * Copies the form fields into one SaveAppFeedbackRequest. imgUrls carries picture URLs such as
     * those uploadFeedbackImg hands back.
     */
    public void saveAppFeedback(int typeId, String deviceName, String contents, String contact, List<String> imgUrls) {
        SaveAppFeedbackRequest request = new SaveAppFeedbackRequest();
        request.setTypeId(typeId);
        request.setDeviceName(deviceName);
        request.setContents(contents);
        request.setContact(contact);
        request.setImgUrls(imgUrls);
        model.saveAppFeedback(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean succeed) {
                        // Boolean.TRUE.equals turns a null response into false, so each value
                        // posted here is a plain true or false.
                        submitResultMLD.postValue(Boolean.TRUE.equals(succeed));
                    }
                });
    }
}
