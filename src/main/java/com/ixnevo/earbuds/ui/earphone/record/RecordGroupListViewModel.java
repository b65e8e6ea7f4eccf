/*
 * Adds calls to create, rename and delete groups to the record view model. Each call forwards the
 * server's reply string to stringMutableLiveData, which the group list screen observes in order to
 * reload. An error only goes to the base observer, so the list is not reloaded after a failed
 * call.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;

public class RecordGroupListViewModel extends EarphoneRecordViewModel{

    /**
     * Hides the inherited field with the same name, so these posts are separate from the result of
     * deleteRecorde in the parent.
     */
    public final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();

    public RecordGroupListViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }
    public void newGroup(String title) {
        model.addGroup(title)
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Log.e("addGroup","onNext: "+s);
                        stringMutableLiveData.postValue(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void editGroup(TranslateGroupListBean bean) {
        // The bean already carries the new title set by the caller, and the whole bean is sent.
        model.editGroup(bean)
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Log.e("editGroup","onNext: "+s);
                        stringMutableLiveData.postValue(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void deleteGroup( int id) {
        // Only the id is sent; the group list is refreshed by the observer, not by this method.
        model.deleteGroup(id)
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Log.e("deleteGroup","onNext: "+s);
                        stringMutableLiveData.postValue(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
