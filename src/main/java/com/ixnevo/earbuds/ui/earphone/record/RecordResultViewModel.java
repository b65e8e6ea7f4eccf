package com.ixnevo.earbuds.ui.earphone.record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.ui.earphone.bean.LanguageBean;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.webapi.WebOTS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * One recording: its server entry, its local copy, and the translation of its text. Groups,
 * update and delete come from EarphoneRecordViewModel.
 */
public class RecordResultViewModel extends EarphoneRecordViewModel {

    public final MutableLiveData<RecordBean> recordBeanMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<SoundRecord> soundRecordMLD = new MutableLiveData<>();
    public final MutableLiveData<String> transResultMLD = new MutableLiveData<>();
    /**
     * The languages a text can be translated into, as name and code.
     */
    public final List<LanguageBean> languageList = new ArrayList<>();
    /**
     * The code of the language the text is translated into.
     */
    public String TO = "en";

    public RecordResultViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        String[] names = application.getResources().getStringArray(R.array.Translae_language);
        String[] codes = application.getResources().getStringArray(R.array.Translae_language_values);
        for (int i = 0; i < names.length; i++) {
            languageList.add(new LanguageBean(names[i], codes[i]));
        }
    }

    /**
     * Posts the local recording made at time, or null when the phone has none.
     */
    public void querySoundRecord(long time) {
        mSoundRecordListMLD.observeForever(new Observer<List<SoundRecord>>() {
            @Override
            public void onChanged(List<SoundRecord> soundRecords) {
                mSoundRecordListMLD.removeObserver(this);
                SoundRecord found = null;
                if (soundRecords != null) {
                    for (SoundRecord soundRecord : soundRecords) {
                        if (soundRecord.getTime() == time) {
                            found = soundRecord;
                        }
                    }
                }
                soundRecordMLD.postValue(found);
            }
        });
    }

    /**
     * Posts the server's entry of the recording, or null when it can't be had.
     */
    public void getRecordeDetails(int id) {
        model.getRecording(id)
                .subscribe(new MyDisposableObserver<RecordBean>() {
                    @Override
                    public void onNext(RecordBean recordBean) {
                        recordBeanMutableLiveData.postValue(recordBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recordBeanMutableLiveData.postValue(null);
                    }
                });
    }

    /**
     * The language the text was found to be in, the source of later translations.
     */
    public void setFromString(String language) {
        WebOTS.setFromString(language);
    }

    /**
     * Translates content into the target language set on WebOTS and posts the result; blocks, so
     * it runs on a worker thread. A failed translation posts "".
     */
    public void translationXf(String content) {
        try {
            transResultMLD.postValue(WebOTS.translate(content));
        } catch (IOException e) {
            ToastUtils.showShort(R.string.network_error);
            transResultMLD.postValue("");
        }
    }
}
