/*
 * Exposes recording, live transcription, translation and location features to the UI by forwarding
 * nearly every call to the shared TranslateHelp singleton and re-publishing its static LiveData
 * objects. The one flow it drives itself is saving. It takes the bytes buffered by TranslateHelp,
 * writes a WAV header and those bytes to TranslateHelp's output stream, and writes the transcript
 * text file. It then uploads the audio file, then the text file, then registers the recording with
 * the server, reporting each outcome through mSaveResultMLD. It also builds the language lists for
 * the translation pickers.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.request.RecordRequest;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateTextBean;
import com.ixnevo.earbuds.ui.earphone.record.utils.TranslateHelp;
import com.ixnevo.earbuds.ui.earphone.record.utils.WaveHeader;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceDataModel;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.DateUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class RecordProcesTextViewModel extends MyBaseViewModel {
    /**
     * Runs the file-writing and upload step of saveRecordFile off the calling thread.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Codes posted to mSaveResultMLD: no buffered audio, server rejection or upload failure,
     * success, and local file write failure, in that order.
     */
    public static final int RESULT_DATA_NONE = 0;
    public static final int RESULT_SAVE_ERROR = 1;
    public static final int RESULT_SAVE_SUCCESS = 2;
    public static final int RESULT_SAVE_NULL = 3;

    /**
     * These fields point at TranslateHelp's static LiveData instances rather than new ones. Values
     * posted by TranslateHelp reach observers of this ViewModel, and every instance of this
     * ViewModel shares the same objects.
     */
    public final MutableLiveData<RecordState> mRecordStateMLD = TranslateHelp.mRecordStateMLD;
    //实时转写结果
    public final MutableLiveData<String> realTimeResultMLD = TranslateHelp.realTimeResultMLD;
    public final MutableLiveData<SpannableStringBuilder> realTimeResultMLDSpannable = TranslateHelp.realTimeResultMLDSpannable;
    //单句转写结果
    public final MutableLiveData<SpannableStringBuilder>  sentenceResultMLD = TranslateHelp.sentenceResultMLD;

    public final MutableLiveData<SpannableStringBuilder> savaResultMLD = TranslateHelp.savaResultMLD;
    //单句机器翻译结果
    public final MutableLiveData<String>  sentenceResultTranMLD = TranslateHelp.sentenceResultTranMLD;

    //所有语言选择
    public final MutableLiveData<List<TranslateFromToBean>> listMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<TranslateTextBean>> listMutableTextLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> mSaveResultMLD = new MutableLiveData<>();

    private ExecutorService send = Executors.newSingleThreadExecutor();

    public final MutableLiveData<SearchDeviceDataModel.LocationChangeBean> locationResultTranMLD =  TranslateHelp.locationResultTranMLD;

    public final MutableLiveData<DeviceConnectionData> mConnectionMLD = TranslateHelp.mConnectionMLD;


    public RecordProcesTextViewModel(Application application, MyRepository model) {
        super(application, model);
        // Initialises the shared singleton each time this ViewModel is constructed; later
        // delegating calls assume this has run.
        TranslateHelp.getInstance().init();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }


    /**
     * Releases TranslateHelp's state; onDestroy does not call this, so the screen must call it
     * itself.
     */
    public void destory(){
        TranslateHelp.getInstance().destory();
    }

    public void startCountDownTimer() {
        TranslateHelp.getInstance().startCountDownTimer();
    }

    public boolean isRecording() {
       return TranslateHelp.getInstance().isRecording();
    }

    public void setRecordType(int recordType) {
        TranslateHelp.getInstance().setRecordType(recordType);
    }

    public void startRecord(int oration) {
        TranslateHelp.getInstance().startRecord(oration);
    }

    public void worik(byte[] bytes) {
        TranslateHelp.getInstance().worik(bytes);
    }

    public void stopRecord(int errorCode){
        TranslateHelp.getInstance().stopRecord(errorCode);
    }


    public void setTrage(String traslaText) {
        TranslateHelp.getInstance().setTrage(traslaText);
    }

    public void setRoleType(boolean role) {
        TranslateHelp.getInstance().setRoleType(role);
    }

    public boolean   getRoleType(){
       return TranslateHelp.getInstance().getRoleType();
    }

    public void setTrage(String traslaText,String traslaTo) {
        TranslateHelp.getInstance().setTrage(traslaText,traslaTo);
    }

    public String getLang(){
       return TranslateHelp.getInstance().getLang();
    }

    public void cancelRTASRTest(){
        TranslateHelp.getInstance().cancelRTASRTest();
    }

    public void setIsTranslate(boolean isChecked){
        TranslateHelp.getInstance().setIsTranslate(isChecked);
    }

    public boolean isStartRTASRTest(){
       return TranslateHelp.getInstance().isStartRTASRTest();
    }

    public void startRTASRTest(){
        TranslateHelp.getInstance().startRTASRTest();
    }

    public SoundRecord getSoundRecordData(){
        return TranslateHelp.getInstance().getSoundRecordData();
    }

    public RecordState getCurrentRecordStatus() {
        return TranslateHelp.getInstance().getCurrentRecordStatus();
    }

    /**
     * 保存音频文件 建议子线程调用
     */
    public void saveRecordFile(RecordState mRecordState) {
        // Saving only proceeds when TranslateHelp has an open output stream; otherwise nothing is
        // posted and the observer receives no result.
        if (TranslateHelp.getInstance().getmOutputStream() != null) {
            byte[] bb = TranslateHelp.getInstance().getByteArrayOutputStream().toByteArray();
            int length = bb.length;
            // An empty recording ends here with RESULT_DATA_NONE before any database row or file
            // is written.
            if (length <= 0) {
                mSaveResultMLD.postValue(RESULT_DATA_NONE);
                return;
            }
            // The database row is inserted on the calling thread before the files are written, so
            // it exists whether or not the later save and upload succeed.
            DbHelper.getInstance().getSoundRecordDao().insertRecord(getSoundRecordData());
            cachedThreadPool.execute(() -> {
                // The && short-circuits, so the transcript file is only written when the WAV write
                // succeeded. Upload starts with the audio file; the callback uploads the text file
                // after it.
                if (saveWAVFile(length,bb) && saveTxtFile(mRecordState.getFilePath()+File.separator + mRecordState.getContentFileName(),mRecordState.getContentText())) {
                    upload(mRecordState, "translat/audioFile", mRecordState.getAudioFileName(), mRecordState.getFilePath());
                } else {
                    mSaveResultMLD.postValue(RESULT_SAVE_NULL);
                }
            });
        }
    }

    /**
     * Chains the uploads by the returned URL's suffix. A .wav URL stores the audio link and
     * uploads the content file; a .txt URL stores the text link and posts the record to the
     * server. A URL with any other suffix posts no result.
     */
    private final OssServerPresenter.OssServerCallback<RecordState> mOssServerCallback = new OssServerPresenter.OssServerCallbackImpl<RecordState>() {
        @Override
        public void onSuccess(RecordState argument, String result) {
            super.onSuccess(argument, result);
            KLog.d("录音", "RecordState - " + argument.toString());
            KLog.d("录音", "OSS Server return url : " + result);

            if (result.endsWith(".wav")) {
                argument.setAudioFileOssUrl(result);
                upload(argument, "translat/contentFile", argument.getContentFileName(), argument.getFilePath());
            } else if (result.endsWith(".txt")) {
                argument.setContentFileOssUrl(result);

                StringBuilder summary = new StringBuilder();
                // Limits the summary to 20 characters plus "..."; for example a 25-character
                // abbreviation becomes 23 characters, while one of exactly 20 is kept whole.
                if (argument.getContentAbbreviations().length() > 20) {
                    summary.append(argument.getContentAbbreviations().substring(0, 20)).append("...");
                } else {
                    summary.append(argument.getContentAbbreviations());
                }

                String date = DateUtil.longToMD(argument.getTimestamp());
                String fileName = argument.getFileName();

                // The title is the month/day from the timestamp followed by a space and the file
                // name.
                RecordRequest request = new RecordRequest(argument.getType(), date + " " + fileName, argument.getCreatedAt(),
                        argument.getAddress(), argument.getContentFileOssUrl(), argument.getAudioFileOssUrl(),
                        String.valueOf(argument.getRecordTime()), summary.toString(), argument.getGroupId(),TranslateHelp.getInstance().getLang());
                model.addRecording(request)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribe(new MyDisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                // The server reply counts as success only when it equals 1; any
                                // other value posts RESULT_SAVE_ERROR.
                                if (integer == 1) {
                                    KLog.d("录音", "上传服务器成功");
                                    mSaveResultMLD.postValue(RESULT_SAVE_SUCCESS);
                                } else {
                                    KLog.e("录音", "上传服务器失败");
                                    mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                KLog.e("录音", "上传服务器失败" + e.toString());
                                mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
                            }
                        });
            }
        }

        @Override
        public void onFailed(RecordState argument, String error) {
            super.onFailed(argument, error);
            KLog.e("录音", "RecordState - " + argument.toString());
            KLog.e("录音", "error - " + error);
            mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
        }
    };

    /**
     * fileName is used both as the remote object name under ossServerDir and, joined to filePath,
     * as the local file to read.
     */
    private void upload(RecordState obj, String ossServerDir, String fileName, String filePath) {
        OssServerPresenter.getInstance().uploadOssServer(obj, ossServerDir, fileName,
                filePath +File.separator + fileName, mOssServerCallback);
    }

    /**
     * 保存音频文件
     */
    private boolean saveWAVFile(int totalAudioLen, byte[] bb) {
        try {
            WaveHeader wh = new WaveHeader();
            wh.fileLength = totalAudioLen + 36;
            wh.FmtHdrLeth = 16;
            wh.BitsPerSample = 16;
            wh.Channels = 1;
            wh.FormatTag = 0x0001;
            wh.SamplesPerSec = 16000;
            wh.BlockAlign = (short) (wh.Channels * wh.BitsPerSample / 8);
            wh.AvgBytesPerSec = wh.BlockAlign * wh.SamplesPerSec;
            wh.DataHdrLeth = totalAudioLen;

            byte[] headers = wh.getHeader();

            // A canonical PCM WAV header is 44 bytes; any other size aborts the save without
            // writing.
            if (headers.length != 44) {
                return false;
            }
            // The header goes in before the sample bytes so the written file begins with its WAV
            // header.
            TranslateHelp.getInstance().getmOutputStream().write(headers, 0, headers.length);
            TranslateHelp.getInstance().getmOutputStream().write(bb);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean saveTxtFile(String path,String contentText) {
        return FileUtil.strToFile(path,contentText);
    }

    /**
     * 生成所有源语言与目标语言的组合
     */
    public void getTransList(Activity activity, String[] languageEquipmentStrings, String[] languageEquipmentStringsValues) {
        List<TranslateFromToBean> list = new ArrayList<>();
        int idex = 1;
        for (int i = 0;i < languageEquipmentStrings.length;i++){
            for (int j = 0;j< languageEquipmentStringsValues.length;j++){
                if (i!=j){
                    TranslateFromToBean bean = new TranslateFromToBean();
                    bean.setId(idex);
                    bean.setSourceCode(languageEquipmentStringsValues[i]);
                    bean.setSourceLanguage(languageEquipmentStrings[i]);
                    bean.setTargetCode(languageEquipmentStringsValues[j]);
                    bean.setTargetLanguage(languageEquipmentStrings[j]);
                     list.add(bean);
                     idex++;
                }
            }
        }
        listMutableLiveData.postValue(list);
    }

    /**
     * Unlike getTransList, ids here start at 0 and each entry is one language rather than a pair.
     * The two resource arrays are matched by index.
     */
    public void getTransTextList() {
        List<TranslateTextBean> list = new ArrayList<>();
        String[] languageEquipmentStrings = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language);
        String[] languageEquipmentStringsValues = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language_values);

        for (int i = 0;i < languageEquipmentStrings.length;i++){
            TranslateTextBean bean = new TranslateTextBean();
            bean.setId(i);
            bean.setCode(languageEquipmentStringsValues[i]);
            bean.setLanguage(languageEquipmentStrings[i]);
            list.add(bean);
        }

        listMutableTextLiveData.postValue(list);
    }

    public void startLocation(BluetoothDevice device) {
        TranslateHelp.getInstance().startLocation(device);
    }

    public void startVoiceText(String newtext) {
        TranslateHelp.getInstance().startVoiceText(newtext);
    }

    public boolean isLocation() {
        return TranslateHelp.getInstance().isLocation();
    }

    public void start() {
        TranslateHelp.getInstance().start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // shutdownNow interrupts any task still running on this executor; the executor that runs
        // saves is not shut down here.
        send.shutdownNow();
    }
}
