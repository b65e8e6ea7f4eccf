/*
 * Records audio from an earbud over RCSP, transcribes and translates it live, and saves and
 * uploads the result. RecordOpImpl reports state through mStateCallback, which copies each event
 * into the shared currentRecordStatus and passes it to handleRecordEvent. There the Opus stream is
 * decoded, one channel chosen by record type is streamed to RTASRTest, and the full stereo PCM is
 * buffered in memory. Replies from WebSocketListenerRight and the AIUI listener are formatted into
 * spannable text by getRestal and published through the LiveData fields, with translations queued
 * for speech synthesis. saveRecordFile turns the buffer into WAV and text files, uploads both,
 * registers them with the server and posts one RESULT_* code. initSDK must run before
 * getTransParams.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.request.RecordRequest;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.record.callback.OnRecordStateCallback;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordParam;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateTextBean;
import com.ixnevo.earbuds.ui.earphone.record.utils.TranslateHelp;
import com.ixnevo.earbuds.ui.earphone.record.utils.WaveHeader;
import com.ixnevo.earbuds.ui.earphone.record.webapi.RTASRTest;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceDataModel;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.OnLocationInfoListener;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.DateUtil;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.xf.AiuiEngine;
import com.ixnevo.earbuds.xf.EngineConstants;
import com.ixnevo.earbuds.xf.ErrorCode;
import com.ixnevo.earbuds.xf.StreamingAsrUtil;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.jieli.jl_audio_decode.opus.model.OpusOption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class RecordProcessViewModel extends MyBaseViewModel {

    /**
     * Result codes posted to mSaveResultMLD. NONE means the PCM buffer was empty at save time.
     * SUCCESS is posted only once the final server call returns status 1. SAVE_ERROR covers a
     * failed file write, a failed OSS upload and a failed server call alike.
     */
    public static final int RESULT_DATA_NONE = 0;  // 没找录音数据
    public static final int RESULT_SAVE_ERROR = 1; // 保存录音文件错误
    public static final int RESULT_SAVE_SUCCESS = 2; // 保存录音文件成功
    private static final String zzc_record = "zzc_record";
    private static final String audio_tag = "录音";
    /**
     * Null if its constructor threw or after destory(); handleRecordEvent then ignores every
     * record event.
     */
    private OpusManager mOpusManager;
    /**
     * File stream for the WAV output. It is opened in saveFilePrepare, written in saveWAVFile and
     * closed and nulled in closeFileStream. While it is null, saveRecordFile does nothing.
     */
    private FileOutputStream mOutputStream;
    private String outputFilePath;
    private final RecordOpImpl mRecordOp;
    /**
     * Runs the blocking WAV and text writes in saveRecordFile off the caller's thread.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Not given any tasks in this class; it is only shut down in onDestroy.
     */
    private ExecutorService send = Executors.newSingleThreadExecutor();
    /**
     * Always holds the same currentRecordStatus instance, so an observer sees a mutable object
     * that the next callback overwrites in place.
     */
    public final MutableLiveData<RecordState> mRecordStateMLD = new MutableLiveData<>();
    public final MutableLiveData<String> realTimeResultMLD = new MutableLiveData<>();
    public final MutableLiveData<SpannableStringBuilder> realTimeResultMLDSpannable = new MutableLiveData<>();

    /**
     * Finished sentences accumulated across the session. getRestal and getRestalLeft append to it,
     * and the AIUI listener reads it to build the content text.
     */
    public final MutableLiveData<SpannableStringBuilder> sentenceResultMLD = new MutableLiveData<>();
    /**
     * Accumulated translation text from AIUI results. Each "itrans" result is appended to it on
     * the main thread.
     */
    public final MutableLiveData<String> sentenceResultTranMLD = new MutableLiveData<>();

    public final MutableLiveData<List<TranslateFromToBean>> listMutableLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<TranslateTextBean>> listMutableTextLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> mSaveResultMLD = new MutableLiveData<>();
    public final MutableLiveData<SearchDeviceDataModel.LocationChangeBean> locationResultTranMLD = new MutableLiveData<>();
    public final MutableLiveData<DeviceConnectionData> mConnectionMLD = new MutableLiveData<>();
    /**
     * Metadata row for the recording. It is created once in the constructor, filled by
     * saveFilePrepare and inserted into the database by saveRecordFile.
     */
    public SoundRecord soundRecordData;
    /**
     * In-memory copy of every decoded interleaved stereo PCM block. Its size at save time is the
     * WAV data length.
     */
    private ByteArrayOutputStream byteArrayOutputStream;
    /**
     * Single shared state object. mStateCallback overwrites it on each event, and startRTASRTest
     * and the save path read its type and content text.
     */
    private RecordState currentRecordStatus;
    /**
     * Set only by initSDK. getTransParams dereferences it without a null check, so initSDK must
     * have run first.
     */
    private AIUIAgent mAIUIAgent;

    public RecordProcessViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);

        try {
            // If this throws, mOpusManager stays null and handleRecordEvent skips all audio
            // handling. The rest of the constructor still runs.
            mOpusManager = new OpusManager();
        } catch (OpusException e) {
            e.printStackTrace();
            KLog.e(zzc_record, "OpusManager error : " + e.getMessage());
        }
        // mStateCallback and btEventCallback are instance field initializers, so they already hold
        // their values when the constructor body passes them here.
        mRecordOp = new RecordOpImpl(RCSPController.getInstance(), mStateCallback);
        RCSPController.getInstance().addBTRcspEventCallback(btEventCallback);
        soundRecordData = new SoundRecord();
        currentRecordStatus = new RecordState();
    }

    /**
     * Static, so the flag is shared by every instance. getRestal and getRestalLeft append the
     * translated dst line only while it is true.
     */
    private static boolean isTranslate = false;

    @Override
    protected void onCleared() {
        super.onCleared();
        destory();
    }

    /**
     * Teardown called from onCleared. It unregisters the Bluetooth and location listeners, closes
     * the WAV stream and clears the record state. mRecordOp.destroy() runs only when the Opus
     * manager still exists, so a second call skips it.
     */
    public void destory() {
        RCSPController.getInstance().removeBTRcspEventCallback(btEventCallback);
        if (mAIUIListener != null) {
            mAIUIListener = null;
        }
        closeFileStream();
        if (mOpusManager != null) {
            mOpusManager.release();
            mOpusManager = null;
            mRecordOp.destroy();
        }
        currentRecordStatus.resetData();
        LocationHelper.getInstance().unregisterOnLocationInfoListener(mOnLocationInfoListener);
    }

    /* ********************************************** Record start ********************************************** */

    public boolean isRecording() {
        return mRecordOp.isRecording();
    }

    public void setRecordType(int type) {
        mRecordOp.setRecordType(type);
    }

    /**
     * Clears the shared state before asking the device to start. The START event that follows then
     * begins from default values.
     */
    public void startRecord(int currentRecordType) {
        //恢复默认值
        currentRecordStatus.resetData();
        // Arguments follow the (voiceType, sampleRate, vadWay) order used when the callback copies
        // a RecordParam, so this passes voiceType 2, sampleRate 16 and vadWay 1.
        RecordParam param = new RecordParam(2, 16, 1);
        mRecordOp.startRecord(RCSPController.getInstance().getUsingDevice(), param, null,currentRecordType);
    }

    /**
     * Pushes a data block through the op as if the device had sent it. It goes through the same
     * WORKING path as device audio.
     */
    public void worik(byte[] data) {
        mRecordOp.cbRecordWorking(RCSPController.getInstance().getUsingDevice(), data);
    }

    public void stopRecord(int type) {
        mRecordOp.stopRecord(RCSPController.getInstance().getUsingDevice(), type, null);
    }

    /**
     * Dispatches on the event state. START prepares the output file and opens a decode stream.
     * WORKING feeds encoded blocks into it only while a stream is open, so blocks that come before
     * START or after IDLE are dropped. IDLE closes the stream.
     */
    private void handleRecordEvent(RecordState data) {
        if (mOpusManager != null) {
            switch (data.getState()) {
                case RecordState.RECORD_STATE_START: // 开始录音
                    saveFilePrepare(data);
                    //唤醒一下
                    AiuiEngine.MSG_wakeup(1);
                    // Stereo, 16 kHz, header-prefixed Opus. The WAV header built in saveWAVFile
                    // uses the same 2 channels and 16000 Hz, so the buffered PCM plays back at the
                    // right rate.
                    OpusOption opusOption = new OpusOption();
                    opusOption.setChannel(2);
                    opusOption.setHasHead(true);
                    opusOption.setSampleRate(16000);
                    opusOption.setPacketSize(80);
                    mOpusManager.startDecodeStream(opusOption, new OnDecodeStreamCallback() {
                        @Override
                        public void onDecodeStream(byte[] bytes) {
                            // Splits interleaved 16-bit stereo into channels. This assumes the
                            // buffer holds whole 4-byte frames. For 8 bytes L0 R0 L1 R1, i=0
                            // copies L0 to left[0], i=1 copies R0 to right[0], i=2 copies L1 to
                            // left[2] and i=3 copies R1 to right[2].
                            int length = bytes.length;
                            byte[] left = new byte[length / 2];
                            byte[] right = new byte[length / 2];
                            for (int i = 0; i < length / 2; i++) {
                                if (i % 2 == 0) {
                                    System.arraycopy(bytes, i * 2, left, i, 2);
                                } else {
                                    System.arraycopy(bytes, i * 2, right, i - 1, 2);
                                }
                            }
                            byte[] nullData = new byte[left.length];
                            // The recording type picks the channel sent for recognition. Types 1
                            // and 2 send the right channel, types 3 and 4 the left, and any other
                            // type sends silence of the same length. The type is read per block
                            // from the shared state, so a later type change affects the stream
                            // already running.
                            switch (data.getType()) {
                                case 1:
                                case 2:
                                    left = right;
                                    break;
                                case 3:
                                case 4:
                                    break;
                                default:
                                    left = nullData;
                                    break;
                            }
                            RTASRTest.send(left);
                            // The full interleaved block is buffered, not just the channel sent
                            // for recognition, so the saved WAV keeps both channels.
                            saveRawData(bytes);
                        }

                        @Override
                        public void onStart() {
                            KLog.e(zzc_record, "翻译开始");
                        }

                        @Override
                        public void onComplete(String s) {
                            KLog.e(zzc_record, "翻译完成：" + s);
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            KLog.e(zzc_record, "错误码：" + errCode + "  ,原因：" + errMsg);
                        }
                    });
                    break;
                case RecordState.RECORD_STATE_WORKING: // 录音数据
                    // Write only while a stream is open. This prevents writes into a manager that
                    // never started or has already stopped decoding.
                    if (mOpusManager.isDecodeStream()) {
                        mOpusManager.writeAudioStream(data.getVoiceDataBlock());
                    }
                    break;
                case RecordState.RECORD_STATE_IDLE: // 停止录音
                    if (mOpusManager.isDecodeStream()) mOpusManager.stopDecodeStream();
                    break;
            }
        }
    }

    /**
     * Expects a connected device, because the serial number is built from the device address. For
     * a D12 device it uses the headset EDR address rather than the RCSP device address. The engine
     * flags are reset before the agent is fetched.
     */
    public void initSDK() {
        EngineConstants.isRecording = false;
        EngineConstants.isWriting = false;
        EngineConstants.saveAudio = false;
        if (D12Manager.getInstance().isD12Device(RCSPController.getInstance().getUsingDevice())) {
            EngineConstants.serialNumber = "smartwear-test" + D12Manager.getInstance().getD12Device().getHeadsetEdrDevice().getAddress();
        } else {
            EngineConstants.serialNumber = "smartwear-test" + RCSPController.getInstance().getUsingDevice().getAddress();
        }
        // mAIUIListener is an instance field initializer, so it is set here unless destory() has
        // already nulled it.
        mAIUIAgent = AiuiEngine.getInstance(mAIUIListener);
        if (mAIUIAgent != null) KLog.e(zzc_record, "AIUI初始化成功");
        else KLog.e(zzc_record, "AIUI初始化失败");
    }

    /**
     * Runs only while soundRecordData has no positive time. The first START therefore fixes the
     * timestamp, title and path and opens the file, and later START events keep the existing
     * stream and buffer. A FileNotFoundException leaves mOutputStream null, which makes
     * saveRecordFile a no-op.
     */
    private void saveFilePrepare(RecordState data) {
        try {
            if (soundRecordData.getTime() <= 0) {
                soundRecordData.setTime(data.getTimestamp());
                soundRecordData.setTitle(data.getTitle());
                outputFilePath = data.getFilePath() + File.separator + data.getAudioFileName();

                KLog.d(audio_tag, "录音文件存在 - " + new File(outputFilePath).exists());
                KLog.d(audio_tag, "保存录音文件 - " + outputFilePath);
                soundRecordData.setFilePath(outputFilePath);
                byteArrayOutputStream = new ByteArrayOutputStream();
                mOutputStream = new FileOutputStream(outputFilePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until saveFilePrepare has created the buffer. Blocks that arrive earlier are
     * not saved.
     */
    private void saveRawData(byte[] data) {
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Thin forwarders to RTASRTest's static recognition settings. They affect every user of
     * RTASRTest, not only this instance.
     */
    public void setTrage(String lang) {
        RTASRTest.setTarget(lang);
    }

    public void setRoleType(boolean type) {
        RTASRTest.setRoleType(type);
    }

    public boolean getRoleType() {
        return RTASRTest.getRoleType();
    }

    public void setTrage(String lang, String tranlapte) {
        RTASRTest.setTarget(lang, tranlapte);
    }

    public void cancelRTASRTest() {
        RTASRTest.cancel();
    }

    public void setIsTranslate(boolean is) {
        isTranslate = is;
    }

    public boolean isStartRTASRTest() {
        return RTASRTest.isStartRTASRTest();
    }

    /**
     * Picks the session type from the current record type. Types 1 and 2 map to 2 and every other
     * type, including the default, maps to 1. Replies go to WebSocketListenerRight.
     */
    public void startRTASRTest() {
        int type;
        switch (currentRecordStatus.getType()) {
            case 1:
            case 2:
                type = 2;
                break;
            default:
                type = 1;
                break;
        }
        RTASRTest.start(WebSocketListenerRight, type);
    }

    /**
     * Needs an open stream from saveFilePrepare. The database row is inserted on the calling
     * thread before any file is written, so it exists even if the later writes or uploads fail.
     * The background task then writes the WAV, then the text file, then starts the upload chain,
     * and stops with SAVE_ERROR at the first failure.
     */
    public void saveRecordFile(RecordState fileData) {
        if (mOutputStream != null) {
            // Snapshot taken before handing off to the pool, so the writer sees a fixed copy while
            // recording may still add to the buffer.
            byte[] pcmBytes = byteArrayOutputStream.toByteArray();
            int length = pcmBytes.length;
            if (length <= 0) {
                mSaveResultMLD.postValue(RESULT_DATA_NONE);
                return;
            }

            DbHelper.getInstance().getSoundRecordDao().insertRecord(soundRecordData);

            cachedThreadPool.execute(() -> {
                // 保存录音文件
                boolean result = saveWAVFile(length, pcmBytes);
                if (result) {
                    result = saveTxtFile(fileData.getFilePath() + File.separator + fileData.getContentFileName(), fileData.getContentText());
                    if (result) {
                        // First step of the upload chain. mOssServerCallback sees the ".wav" URL
                        // and then uploads the text file itself.
                        upload(fileData, "translat/audioFile", fileData.getAudioFileName(), fileData.getFilePath());
                    } else {
                        mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
                    }
                } else {
                    mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
                }
            });
        }
    }

    private void upload(RecordState data, String ossServerDir, String fileName, String filePath) {
        OssServerPresenter.getInstance().uploadOssServer(data, ossServerDir, fileName, filePath + File.separator + fileName,
                mOssServerCallback);
    }

    /**
     * Writes a 44-byte PCM WAV header followed by the data. fileLength is the data length plus 36,
     * as the RIFF size excludes its first 8 bytes. BlockAlign is 2 channels × 16 bits / 8 = 4
     * bytes, so AvgBytesPerSec is 4 × 16000 = 64000. A header of any other length aborts the write
     * with false.
     */
    private boolean saveWAVFile(int lenth, byte[] pcmBytes) {
        try {
            WaveHeader waveHeader = new WaveHeader();
            waveHeader.fileLength = lenth + 44 - 8;
            waveHeader.FmtHdrLeth = 16;
            waveHeader.BitsPerSample = 16;
            waveHeader.Channels = 2;
            waveHeader.FormatTag = 0x0001;
            waveHeader.SamplesPerSec = 16000;
            waveHeader.BlockAlign = (short) (waveHeader.Channels * waveHeader.BitsPerSample / 8);
            waveHeader.AvgBytesPerSec = waveHeader.BlockAlign * waveHeader.SamplesPerSec;
            waveHeader.DataHdrLeth = lenth;

            byte[] header;
            header = waveHeader.getHeader();

            if (header.length != 44)
                return false;

            mOutputStream.write(header, 0, header.length);
            mOutputStream.write(pcmBytes);
            return true;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    private boolean saveTxtFile(String filePath, String data) {
        return FileUtil.strToFile(filePath, data);
    }

    /**
     * Safe to call repeatedly. The field is nulled after closing, so a second call skips the
     * close.
     */
    private void closeFileStream() {
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutputStream = null;
        }
    }
    /* ************************************************ Record end ******************************************** */

    private void writeAudioTest(byte[] data) {
        AiuiEngine.MSG_writeAudio(data);
    }

    //写入音频调试
    public void writeFileTest() {
        // Reads the saved file back into the AIUI engine in 1280-byte chunks paced 40 ms apart. A
        // short final chunk is trimmed with copyOf so stale bytes from the previous read are not
        // sent. The Thread object is only used as a Runnable on the executor and is never started,
        // and shutdown lets that single task finish before the executor ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        byte[] audioData = new byte[1280];//40ms
        Thread thread = new Thread(() -> {
            try {
                InputStream inputStream = new FileInputStream(outputFilePath);
                //唤醒一下
                AiuiEngine.MSG_wakeup(1);
                int len;
                while ((len = inputStream.read(audioData)) != -1) {
                    AiuiEngine.MSG_writeAudio(len == audioData.length ? audioData : Arrays.copyOf(audioData, len));
                    Thread.sleep(40);
                }
                KLog.e(zzc_record, "音频读取完成");
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        executor.execute(thread);
        executor.shutdown();
    }

    /**
     * Builds every ordered pair of distinct languages, with ids starting at 1. For 3 languages
     * that gives 3 × 2 = 6 pairs with ids 1 to 6, and A→B and B→A are separate entries. The
     * display-name array and the code array are indexed together and must be the same length.
     */
    public void getTransList(Activity activity) {
        List<TranslateFromToBean> beanList = new ArrayList<>();
        int id = 1; // 起始ID
        String[] codeArray = activity.getResources().getStringArray(R.array.Translae_language);
        String[] langArray = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language_values);
        for (int i = 0; i < codeArray.length; i++) {
            for (int j = 0; j < langArray.length; j++) {
                if (i != j) {
                    TranslateFromToBean translateFromToBean = new TranslateFromToBean();
                    translateFromToBean.setId(id);
                    translateFromToBean.setSourceCode(langArray[i]);
                    translateFromToBean.setSourceLanguage(codeArray[i]);
                    translateFromToBean.setTargetCode(langArray[j]);
                    translateFromToBean.setTargetLanguage(codeArray[j]);
                    beanList.add(translateFromToBean);
                    id++; // 递增ID
                }
            }
        }
        listMutableLiveData.postValue(beanList);
    }

    /**
     * One entry per language in array order, with ids starting at 0, unlike getTransList. The code
     * and name arrays are paired by index.
     */
    public void getTransTextList(Activity activity) {
        List<TranslateTextBean> beanList = new ArrayList<>();
        String[] codeArray = activity.getResources().getStringArray(R.array.Translae_language);
        String[] langArray = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language_values);
        for (int i = 0; i < codeArray.length; i++) {
            TranslateTextBean translateTextBean = new TranslateTextBean();
            translateTextBean.setId(i);
            translateTextBean.setCode(langArray[i]);
            translateTextBean.setLanguage(codeArray[i]);
            beanList.add(translateTextBean);
        }
        listMutableTextLiveData.postValue(beanList);
    }

    //设置识别与翻译参数
    public void getTransParams(String sourceCode, String targetCode, String locale, String acent) {
        try {
            AIUIMessage msg_paramsTest = new AIUIMessage(10, 0, 0, "{\"global\":{\"scene\":\"TRANSLATORS_box\"}}", null);
            mAIUIAgent.sendMessage(msg_paramsTest);

            JSONObject param = new JSONObject();
            if (locale == null || locale.isEmpty()) {
                locale = "zh-cn";
            }
            if (acent == null || acent.isEmpty()) {
                acent = "mandarin";
            }
            param.put("language", locale);
            param.put("accent", acent);
            param.put("domain", "sms");
            param.put("isFar", "0");
            JSONObject transParam = new JSONObject();
            if (sourceCode == null || sourceCode.isEmpty()) {
                sourceCode = "cn";
            }
            if (targetCode == null || targetCode.isEmpty()) {
                targetCode = "en";
            }
            transParam.put("from", sourceCode);
            transParam.put("to", targetCode);

            JSONObject textParam = new JSONObject();
            // The inner objects are stored as JSON strings, not nested objects. With defaults the
            // payload is
            // {"attachparams":{"iat_params":"{\"language\":\"zh-cn\",...}","trs_params":"{\"from\":\"cn\",\"to\":\"en\"}"}}.
            textParam.put("iat_params", param.toString());
            textParam.put("trs_params", transParam.toString());

            JSONObject jsonParam = new JSONObject();
            jsonParam.put("attachparams", textParam);
            String result = jsonParam.toString();

            //发送参数配置消息
            AIUIMessage paramsMessage = new AIUIMessage(10,
                    0, 0, result, null);
            mAIUIAgent.sendMessage(paramsMessage);
        } catch (JSONException e) {
            e.printStackTrace();
            KLog.e(zzc_record, "getTransParams错误码: " + e.toString());
        }
    }

    /**
     * Pending texts for speech synthesis. getRestal adds translations, and the TTS completion
     * event (arg1 5) removes the next one, so synthesis plays them one at a time in arrival order.
     */
    Queue<String> queue = new ConcurrentLinkedQueue<>();

    /**
     * Copies the event into the shared state and then replaces its RecordParam with a new
     * instance, so later changes to the device object do not reach the stored one. Handling runs
     * before the LiveData update, so observers see the state after file and decoder setup.
     * setValue requires this callback to run on the main thread.
     */
    private final OnRecordStateCallback mStateCallback = (opRecordType, data) -> {
        currentRecordStatus.copyData(data);
        if (data.getRecordParam() != null) {
            currentRecordStatus.setRecordParam(new RecordParam(data.getRecordParam().getVoiceType(), data.getRecordParam().getSampleRate(), data.getRecordParam().getVadWay()));
        }
        handleRecordEvent(currentRecordStatus);
        mRecordStateMLD.setValue(currentRecordStatus);
    };

    /**
     * Handles AIUI engine events by eventType: 1 result, 2 error, 3 state, 6 VAD and 15 synthesis.
     * It is registered by initSDK through AiuiEngine.getInstance.
     */
    private AIUIListener mAIUIListener = (event) -> {
        switch (event.eventType) {
            case 1: // 结果事件
                KLog.e(zzc_record, "实时识别结果info：" + new String(event.data.getByteArray("0"), StandardCharsets.UTF_8));
                if (event.info.contains("\"sub\":\"iat")) {
                    JSONObject body = JSON.parseObject(new String(event.data.getByteArray("0"), StandardCharsets.UTF_8)).getJSONObject("text");
                    String result = StreamingAsrUtil.processIATResult(body);
                    KLog.e(zzc_record, "实时识别结果：" + result);
                    // On the last fragment of an utterance ("ls" true), the content text is set to
                    // the accumulated sentence history plus this result. An empty history counts
                    // as "".
                    if (body.getBoolean("ls")) {
                        String resultAll = (sentenceResultMLD.getValue() != null ? sentenceResultMLD.getValue().toString() : "") + result;
                        currentRecordStatus.setContentText(resultAll);
                        KLog.e(zzc_record, "完整句子识别结果：" + result);
                    }
                } else if (event.info.contains("\"sub\":\"itrans")) {
                    JSONObject jsonObject = JSON.parseObject(new String(event.data.getByteArray("0")
                            , StandardCharsets.UTF_8));
                    JSONObject trans_result = jsonObject.getJSONObject("trans_result");
                    String dst = trans_result.getString("dst");
                    KLog.e(zzc_record, "实时识别结果itrans：" + dst);
                    // LiveData getValue and setValue are used here for read-then-append, which is
                    // why this is posted to the main looper. Successive translations are
                    // concatenated without separators.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        String current = sentenceResultTranMLD.getValue();
                        sentenceResultTranMLD.setValue((current != null ? current : "") + dst);
                    });
                }
                break;
            case 2: // 错误事件
                KLog.e(zzc_record, "错误码: " + event.arg1);
                KLog.e(zzc_record, "错误信息:" + event.info);
                KLog.e(zzc_record, "解决方案:" + ErrorCode.getError(event.arg1) + "\n  错误解决详情参考：https://www.yuque.com/iflyaiui/zzoolv/igbuol");
                break;
            case 3:    // 状态事件
                // Stores the engine state globally in EngineConstants, not on this instance.
                EngineConstants.mAIUIState = event.arg1;
                break;
            case 6: // VAD事件
                if (0 == event.arg1) {
                    KLog.e(zzc_record, "vad_bos,开始说话");
                } else if (3 == event.arg1) {
                    KLog.e(zzc_record, "vad timeout,不说话,前端点超时");
                } else if (2 == event.arg1) {
                    KLog.e(zzc_record, "vad eos,结束说话");
                } else {
                    int vad = event.arg1;
                }
                break;
            case 15: // 语音合成事件
                switch (event.arg1) {
                    case 1:
                        // Static volatile flag shared across instances. getRestal checks it to
                        // decide whether to start speaking right away or leave the text queued.
                        isTtsSpeak = true;
                        Log.e("mAIUIListener", ": 开始播放");
                        break;
                    case 2:
                        Log.e("mAIUIListener", "暂停播放");
                        break;
                    case 3:
                        Log.e("mAIUIListener", "恢复播放");
                        break;
                    case 4:
                        int percent = event.data.getInt("percent");
                        Log.e("mAIUIListener", "播放进度为" + percent);
                        break;
                    case 5:
                        isTtsSpeak = false;
                        // On playback completion the next queued text, if any, is started. This is
                        // what drains the queue after getRestal has started only the first entry.
                        String poll = queue.poll();
                        if (poll != null) {
                            startVoiceText(poll);
                        }
                        Log.e("mAIUIListener", "播放完成");
                        break;
                }
                break;
            default:
                break;
        }
    };

    private static volatile boolean isTtsSpeak = false;

    //开始语音合成
    public void startVoiceText(String content) {
        StringBuffer params = new StringBuffer();
        params.append("vcn=x4_lingxiaoxuan_chat,speed=55,pitch=50,volume=55");
        AiuiEngine.TTS_start(content, params);
    }


    /**
     * Forwards every connection change from the RCSP controller to mConnectionMLD. It is added in
     * the constructor and removed in destory.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            mConnectionMLD.setValue(new DeviceConnectionData(device, status));
        }
    };


    /**
     * Joins every "w" word found along cn.st.rt[].ws[].cw[]. For
     * {"cn":{"st":{"rt":[{"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]}]}}} it returns "你好". Any
     * parse or missing-field exception sends the payload to getRestal, which treats it as a
     * translation result with src and dst.
     */
    public String getContent(String
                                     result, String type) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject cn = jsonObject.getJSONObject("cn");
            JSONObject st = cn.getJSONObject("st");
            JSONArray rt = st.getJSONArray("rt");
            for (int i = 0; i < rt.size(); i++) {
                JSONObject obj = rt.getJSONObject(i);
                JSONArray ws = obj.getJSONArray("ws");
                for (int j = 0; j < ws.size(); j++) {
                    obj = ws.getJSONObject(j);
                    JSONArray cw = obj.getJSONArray("cw");
                    for (int k = 0; k < cw.size(); k++) {
                        obj = cw.getJSONObject(k);
                        String w = obj.getString("w");
                        stringBuilder.append(w);
                    }
                }
            }
        } catch (Exception e) {
            return getRestal(result, type);
        }

        return stringBuilder.toString();
    }

    /**
     * Same cn.st.rt[].ws[].cw[] word walk as the String overload, gathered into a plain
     * StringBuffer.
     */
    public String getContent(String
                                     result, int type) {
        StringBuffer stringBuilder = new StringBuffer();
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject cn = jsonObject.getJSONObject("cn");
            JSONObject st = cn.getJSONObject("st");
            JSONArray rt = st.getJSONArray("rt");
            for (int i = 0; i < rt.size(); i++) {
                JSONObject obj = rt.getJSONObject(i);
                JSONArray ws = obj.getJSONArray("ws");
                for (int j = 0; j < ws.size(); j++) {
                    obj = ws.getJSONObject(j);
                    JSONArray cw = obj.getJSONArray("cw");
                    for (int k = 0; k < cw.size(); k++) {
                        obj = cw.getJSONObject(k);
                        String w = obj.getString("w");
                        stringBuilder.append(w);
                    }
                }
            }
        } catch (Exception e) {
            return " getRestalLeft(result, type)";
        }

        return stringBuilder.toString();
    }

    /**
     * Receives the real-time recognition stream started by startRTASRTest. Only "result" messages
     * do work: their data field is parsed through getContent and from there usually getRestal. The
     * "started" and "error" actions and all connection events are only logged.
     */
    WebSocketListener WebSocketListenerRight = new WebSocketListener() {
        private static final String TAG = "MyWebSocketClient";

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            Log.e(TAG, "onOpen: \t连接建立成功！");
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
            JSONObject jsonText = JSON.parseObject(text);
            String action = jsonText.getString("action");
            if (Objects.equals("started", action)) {
                String sid = jsonText.getString("sid");
                Log.e(TAG, "onMessage: \t握手成功！sid: " + sid);
            } else if (Objects.equals("result", action)) {
                Log.e(TAG, "onMessage: \tresult原本: " + jsonText);

                String content = getContent(jsonText.getString("data"), "1");
                Log.e(TAG, "onMessage: \tresult: " + content);
            } else if (Objects.equals("error", action)) {
                Log.e(TAG, "onMessage: Error: " + text);
            }
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
            Log.e(TAG, "onMessage: webSocket: " + bytes);
        }

        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            Log.e(TAG, "onMessage: onClosing: " + code + ":" + reason);
        }

        @Override
        public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            Log.e(TAG, "onClosed: \t链接关闭！");
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
            Log.e(TAG, "onFailure: \t连接发生错误：" + t.toString() + ", " + new Date());

        }
    };


    /**
     * Handles the same protocol but acts only on "started" and "error", and only by logging. No
     * result messages are processed here.
     */
    WebSocketListener webSocketListenerLeft = new WebSocketListener() {
        private static final String TAG = "MyWebSocketClientLeft";

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            Log.e(TAG, "onOpen: \t连接建立成功！");
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
            JSONObject jsonText = JSON.parseObject(text);
            String action = jsonText.getString("action");
            if (Objects.equals("started", action)) {
                String sid = jsonText.getString("sid");
                Log.e(TAG, "onMessage: \t握手成功！sid: " + sid);
            } else if (Objects.equals("error", action)) {
                Log.e(TAG, "onMessage: Error: " + text);
            }
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
            Log.e(TAG, "onMessage: webSocket: " + bytes);
        }

        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            Log.e(TAG, "onMessage: onClosing: " + code + ":" + reason);
        }

        @Override
        public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            Log.e(TAG, "onClosed: \t链接关闭！");
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
            Log.e(TAG, "onFailure: \t连接发生错误：" + t.toString() + ", " + new Date());
        }
    };


    /**
     * Formats one translation result and publishes it. The return value is not the text: it is an
     * empty string on success and the raw input if parsing throws. The speaker label depends on
     * the record type. Type 1 shows a fixed orange label, and types 2 and 3 show a numbered
     * speaker from "rl" when role separation is on. After that come src, a blank line, and dst
     * with its own blank line when translation is enabled.
     */
    public String getRestal(String result, String type) {
        StringBuffer stringBuilder = new StringBuffer();
        StringBuffer textLabel = new StringBuffer();
        try {
            JSONObject objects = JSON.parseObject(result);
            String dst = objects.getString("dst");
            String src = objects.getString("src");
            // When src begins with the literal text "null", replace removes every occurrence of it
            // in the string, not just the leading one.
            if (src.startsWith("null")) {
                src = src.replace("null", "");
            }
            int rl = objects.getIntValue("rl");
            int type_jls = objects.getIntValue("type");

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (mRecordOp.getCurrentRecordType() == 1) {
                textLabel.append("对方：");
                builder.append(textLabel);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getApplication().getResources().getColor(R.color.orange));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                }, 0, textLabel.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("\n");
            } else if (mRecordOp.getCurrentRecordType() == 3 || mRecordOp.getCurrentRecordType() == 2) {
                if (getRoleType()) {
                    textLabel.append("说话人" + "：" + rl);
                    builder.append(textLabel);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getApplication().getResources().getColor(R.color.colorPrimary));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                        }
                    }, 0, textLabel.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("\n");
                }
            }


            builder.append(src);
            builder.append("\n");
            builder.append("\n");
            if (isTranslate) {
                builder.append(dst);
                builder.append("\n");
                builder.append("\n");
            }

            // A "type" of 0 appends the block to the sentence history and clears the real-time
            // preview. Any other value only updates the spannable preview and leaves the history
            // unchanged.
            if (type_jls == 0) {
                if (mRecordOp.getCurrentRecordType() == 4 && isTranslate) {
                    // Colors the first occurrence of dst in the block. If the same text also
                    // appears earlier in src, that earlier position is the one colored.
                    int start = builder.toString().indexOf(dst);
                    int end = builder.toString().indexOf(dst) + dst.length();
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getApplication().getResources().getColor(R.color.colorPrimary));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (sentenceResultMLD.getValue() != null) {
                        // This branch rebuilds the history from toString, so spans already in the
                        // history are dropped. The other branch appends the Spannable itself and
                        // keeps them.
                        sentenceResultMLD.postValue(new SpannableStringBuilder().append(sentenceResultMLD.getValue().toString()).append(builder));
                    } else
                        sentenceResultMLD.postValue(builder);
                    queue.offer(dst);
                    // Speech starts here only when nothing is playing and this item is the only
                    // one queued. Otherwise it waits for the completion event to poll it.
                    if (!isTtsSpeak) {
                        if (queue.size() == 1) {
                            startVoiceText(queue.poll());
                        }
                    }
                } else {
                    if (sentenceResultMLD.getValue() != null) {
                        sentenceResultMLD.postValue(new SpannableStringBuilder().append(sentenceResultMLD.getValue()).append(builder));
                    } else
                        sentenceResultMLD.postValue(builder);
                }
                realTimeResultMLD.postValue("");
                // postValue takes effect on a later main-thread pass, so getValue here still
                // returns the previous history, and previous plus builder is the new full text.
                currentRecordStatus.setContentText((sentenceResultMLD.getValue() != null ? sentenceResultMLD.getValue().toString() : "") + builder.toString());
            } else {
                realTimeResultMLDSpannable.postValue(builder);
            }

            // The same previous-history-plus-block text is also broadcast on the "initFlowTran"
            // bus channel, for both final and preview results.
            SpannableStringBuilder total = new SpannableStringBuilder();
            if (sentenceResultMLD.getValue() != null) {
                total.append(sentenceResultMLD.getValue());
            }
            SpannableStringBuilder appendStr = new SpannableStringBuilder();
            appendStr.append(builder);
            total.append(appendStr);
            LiveDataBus.get("initFlowTran").post(total);
        } catch (Exception e) {
            return result;
        }
        return stringBuilder.toString();
    }

    /**
     * Simpler formatter for a single-speaker stream. For record type 1 the label is "说话人" followed
     * by the given type number. A "type" of 0 adds the block to the history, and any other value
     * posts it as a plain-string preview. It returns an empty string on success and the raw input
     * on any exception.
     */
    public String getRestalLeft(String result, int type) {
        StringBuffer stringBuilder = new StringBuffer();
        StringBuffer textLabel = new StringBuffer("说话人");

        try {
            JSONObject objects = JSON.parseObject(result);
            String dst = objects.getString("dst");
            String src = objects.getString("src");
            if (src.startsWith("null")) {
                src = src.replace("null", "");
            }
            objects.getIntValue("rl");
            int type_jls = objects.getIntValue("type");

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (mRecordOp.getCurrentRecordType() == 1) {
                textLabel.append(type + "：");
                builder.append(textLabel);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getApplication().getResources().getColor(R.color.orange));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                }, 0, textLabel.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("\n");
            }

            builder.append(src);
            builder.append("\n");
            builder.append("\n");
            if (isTranslate) {
                builder.append(dst);
                builder.append("\n");
                builder.append("\n");
            }

            if (type_jls == 0) {
                if (sentenceResultMLD.getValue() != null) {
                    // Appends into the existing builder in place instead of posting, so observers
                    // are not notified of this change.
                    sentenceResultMLD.getValue().append(builder);
                } else
                    sentenceResultMLD.postValue(builder);
                currentRecordStatus.setContentText(sentenceResultMLD.getValue().toString());
            } else {
                realTimeResultMLD.postValue(builder.toString());
            }


        } catch (Exception e) {
            return result;
        }
        return stringBuilder.toString();
    }


    /**
     * Thin wrappers over the LocationHelper singleton. start() registers the listener that feeds
     * locationResultTranMLD, and destory() unregisters it.
     */
    public void startLocation(BluetoothDevice device) {
        LocationHelper.getInstance().startLocation(device);
    }

    public boolean isLocation() {
        return LocationHelper.getInstance().isStartLocation();
    }

    public void start() {
        LocationHelper.getInstance().registerOnLocationInfoListener(mOnLocationInfoListener);
    }

    /**
     * Continues the upload chain from saveRecordFile, choosing the step by the returned URL's
     * extension. A ".wav" URL is stored and triggers the text-file upload. A ".txt" URL is stored
     * and triggers the server registration.
     */
    private final OssServerPresenter.OssServerCallback<RecordState> mOssServerCallback =
            new OssServerPresenter.OssServerCallbackImpl<RecordState>() {
                @Override
                public void onSuccess(RecordState argument, String ossServerReturnUrl) {
                    super.onSuccess(argument, ossServerReturnUrl);
                    KLog.d(audio_tag, "RecordState - " + argument.toString());
                    KLog.d(audio_tag, "OSS Server return url : " + ossServerReturnUrl);
                    if (ossServerReturnUrl.endsWith(".wav")) {
                        // 录音文件上传成功
                        // 更新录音文件地址
                        argument.setAudioFileOssUrl(ossServerReturnUrl);
                        // 上传文字文件
                        upload(argument, "translat/contentFile", argument.getContentFileName(),
                                argument.getFilePath());
                    } else if (ossServerReturnUrl.endsWith(".txt")) {
                        // 文字文件上传成功
                        // 更新文字文件地址
                        argument.setContentFileOssUrl(ossServerReturnUrl);

                        StringBuilder sb = new StringBuilder();

                        // Shortens the abbreviation shown in the server record. A 25-character
                        // text becomes its first 20 characters plus "...", and text of 20
                        // characters or fewer is sent unchanged.
                        if (argument.getContentAbbreviations().length() > 20) {
                            sb.append(argument.getContentAbbreviations().substring(0, 20));
                            sb.append("...");
                        } else {
                            sb.append(argument.getContentAbbreviations());
                        }
                        // The record title is the month-day date from the timestamp, a space, and
                        // the file name.
                        String translatdate = DateUtil.longToMD(argument.getTimestamp());
                        String translatlength = argument.getFileName();
                        RecordRequest recordRequest;
                        recordRequest = new RecordRequest(argument.getType(),
                                translatdate + " " + translatlength,
                                argument.getCreatedAt(),
                                argument.getAddress(),
                                argument.getContentFileOssUrl(),
                                argument.getAudioFileOssUrl(),
                                String.valueOf(argument.getRecordTime()),
                                sb.toString(),
                                argument.getGroupId(),
                                TranslateHelp.getInstance().getLang()
                        );

                        // 上传到服务器
                        model.addRecording(recordRequest)
                                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                                .subscribe(new MyDisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer status) {
                                        // The server reports success only as status 1. Any other
                                        // value, or a thrown error, ends the chain with
                                        // SAVE_ERROR.
                                        if (status == 1) {
                                            KLog.d(audio_tag, "上传服务器成功");
                                            mSaveResultMLD.postValue(RESULT_SAVE_SUCCESS);
                                        } else {
                                            KLog.e(audio_tag, "上传服务器失败");
                                            mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        KLog.e(audio_tag, "上传服务器失败" + e.toString());
                                        mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
                                    }
                                });
                    }
                }

                @Override
                public void onFailed(RecordState argument, String errorMsg) {
                    super.onFailed(argument, errorMsg);
                    KLog.e(audio_tag, "RecordState - " + argument.toString());
                    KLog.e(audio_tag, "error - " + errorMsg);
                    mSaveResultMLD.postValue(RESULT_SAVE_ERROR);
                }
            };

    private final OnLocationInfoListener mOnLocationInfoListener = new OnLocationInfoListener() {
        @Override
        public void onLocationInfoChange(Location location, BluetoothDevice currentDevice) {
            locationResultTranMLD.postValue(new SearchDeviceDataModel.LocationChangeBean(location, currentDevice));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        send.shutdownNow();
        if (mAIUIAgent != null) {
            mAIUIAgent.destroy();
        }
        mAIUIAgent = null;
    }
}
