/*
 * Runs live speech transcription and translation for earbud recordings through a single lazily
 * created instance. The recording state callback drives an Opus stream decoder: state 1 opens the
 * output record and starts decoding, state 2 feeds encoded blocks, and state 0 stops it. Each
 * decoded stereo PCM chunk is split by channel, and one half is sent to RTASRTest and kept in an
 * in-memory buffer. Results come back through two listeners: the WebSocket listener turns result
 * JSON into styled text posted on the static LiveData fields, and the AIUI listener handles
 * recognition, translation and speech playback events, with a queue so that replies play one after
 * another. getInstance sets up the AIUI agent, init() must run before any recording callback or
 * startRecord, and destory() releases the streams, callbacks and decoder.
 */
package com.ixnevo.earbuds.ui.earphone.record.utils;

import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.ui.earphone.record.RecordOpImpl;
import com.ixnevo.earbuds.ui.earphone.record.callback.OnRecordStateCallback;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordParam;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.ui.earphone.record.webapi.RTASRTest;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceDataModel;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.OnLocationInfoListener;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.xf.AiuiEngine;
import com.ixnevo.earbuds.xf.EngineConstants;
import com.ixnevo.earbuds.xf.ErrorCode;
import com.ixnevo.earbuds.xf.StreamingAsrUtil;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.jieli.jl_audio_decode.opus.model.OpusOption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 翻译
 *
 * @noinspection FieldCanBeLocal
 */
public class TranslateHelp {

    /**
     * These LiveData fields are static, so every screen sees the same values no matter which
     * instance posts them; getRestal posts from the socket thread with postValue.
     */
    public static final MutableLiveData<RecordState> mRecordStateMLD = new MutableLiveData<>();
    public static final MutableLiveData<String> realTimeResultMLD = new MutableLiveData<String>();
    public static final MutableLiveData<SpannableStringBuilder> realTimeResultMLDSpannable = new MutableLiveData<SpannableStringBuilder>();

    /**
     * Holds the committed transcript that is shown; each final result from getRestal is appended
     * to it, either directly or on top of sentenceType.
     */
    public static final MutableLiveData<SpannableStringBuilder> sentenceResultMLD = new MutableLiveData<SpannableStringBuilder>();
    /**
     * Holds only the final entries that have a translation (record type 4), copied without the
     * colour span on the translated text; it becomes the base for sentenceResultMLD on the next
     * such entry.
     */
    public static final MutableLiveData<SpannableStringBuilder> sentenceType = new MutableLiveData<SpannableStringBuilder>();
    /**
     * Receives the committed transcript, plus the current partial sentence while one is open,
     * after every parsed result.
     */
    public static final MutableLiveData<SpannableStringBuilder> savaResultMLD = new MutableLiveData<SpannableStringBuilder>();
    /**
     * Translation text from the AIUI itrans results is appended here on the main thread and is
     * never reset by this class.
     */
    public static final MutableLiveData<String> sentenceResultTranMLD = new MutableLiveData<String>();//翻译
    public static final MutableLiveData<SearchDeviceDataModel.LocationChangeBean> locationResultTranMLD = new MutableLiveData<SearchDeviceDataModel.LocationChangeBean>();//位置
    public static final MutableLiveData<DeviceConnectionData> mConnectionMLD = new MutableLiveData<>();
    /**
     * The volatile modifier lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile TranslateHelp INSTANCE = null;
    private List<RecordBean> list;
    private AIUIAgent mAIUIAgent;

    private FileOutputStream mOutputStream;
    private ByteArrayOutputStream byteArrayOutputStream;
    private String outputFilePath;
    private RecordState currentRecordStatus;
    public SoundRecord soundRecordData;
    public long timestamp = 0;


    private OpusManager mOpusManager;
    /**
     * Set while a partial result is handled and read when the next final result arrives; when
     * true, that final source text is coloured orange.
     */
    private static boolean isSign;

    /**
     * Creates the list on first access, so callers never get null unless setList stored null.
     */
    public List<RecordBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    public FileOutputStream getmOutputStream() {
        return mOutputStream;
    }

    public ByteArrayOutputStream getByteArrayOutputStream() {
        return byteArrayOutputStream;
    }

    public RecordState getCurrentRecordStatus() {
        return currentRecordStatus;
    }

    public SoundRecord getSoundRecordData() {
        return soundRecordData;
    }

    public void setSoundRecordData(SoundRecord soundRecordData) {
        this.soundRecordData = soundRecordData;
    }

    /**
     * 获取当前录音类型
     *
     * @return int
     */
    public int getCurrentRecordType() {
        return mRecordOp.getCurrentRecordType();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Field initializers run before this body, so mAIUIListener and mRecordOp already exist when
     * initSDK passes the listener to the engine.
     */
    private TranslateHelp() {
        initSDK();
    }

    /**
     * Empties the builders held by three LiveData fields in place without posting new values, so
     * observers are not notified until something posts again.
     */
    public void clear() {
        if (sentenceResultMLD.getValue() != null) {
            sentenceResultMLD.getValue().clear();
        }
        if (realTimeResultMLDSpannable.getValue() != null) {
            realTimeResultMLDSpannable.getValue().clear();
        }
        if (sentenceType.getValue() != null) {
            sentenceType.getValue().clear();
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static TranslateHelp getInstance() {
        if (INSTANCE == null) {
            synchronized (TranslateHelp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TranslateHelp();
                }
            }
        }
        return INSTANCE;
    }


    private static boolean isStartCountDownTimer;
    /**
     * Becomes true when playback starts (AIUI event 15, arg1 1) and false on completion (arg1 5);
     * getRestal reads it to decide whether a queued reply can be spoken at once.
     */
    private static volatile boolean isTtsSpeak;

    /**
     * Stores the current time in milliseconds; a partial result that arrives less than 10 whole
     * seconds later sets isSign, so the next final source text is highlighted.
     */
    public void startCountDownTimer() {
        CountDownTimer = System.currentTimeMillis();
    }


    /// 资源销毁处理
    public void destory() {
        // The record op is destroyed only inside the Opus branch, so it stays alive when init
        // never created a decoder. Nulling soundRecordData and currentRecordStatus means init()
        // must run again before the next recording.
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
        soundRecordData = null;
        currentRecordStatus = null;
        timestamp = 0;
        LocationHelper.getInstance().unregisterOnLocationInfoListener(mOnLocationInfoListener);
        LiveDataBus.get("initFlowTran").post(new SpannableStringBuilder());
    }

    /// 初始化
    public void init() {
        // An OpusException leaves mOpusManager null; handleRecordEvent then skips every state, so
        // no audio reaches RTASRTest.
        try {
            if (null == mOpusManager) {
                mOpusManager = new OpusManager();
            }
        } catch (OpusException exception) {
            exception.printStackTrace();
            KLog.e("zzc_record", "OpusManager error : " + exception.getMessage());
        }
        RCSPController.getInstance().addBTRcspEventCallback(btEventCallback);
        if (soundRecordData == null) {
            soundRecordData = new SoundRecord();
        }
        if (currentRecordStatus == null) {
            currentRecordStatus = new RecordState();
        }

    }

    /**
     * Runs for each state change from mRecordOp and needs currentRecordStatus, so init() must have
     * run first. setValue requires the callback to arrive on the main thread.
     */
    private final OnRecordStateCallback mStateCallback = (device, state) -> {
        // 更新录音状态数据
        currentRecordStatus.copyData(state);
        // 更新录音参数
        if (null != state.getRecordParam()) {
            // Copies the parameters into a new RecordParam so that the stored state does not share
            // the caller's object.
            currentRecordStatus.setRecordParam(new RecordParam(state.getRecordParam().getVoiceType(),
                    state.getRecordParam().getSampleRate(),
                    state.getRecordParam().getVadWay()));
        }
        // The decoder is started, fed or stopped before observers get the new state.
        handleRecordEvent(currentRecordStatus);
        mRecordStateMLD.setValue(currentRecordStatus);
    };


    /**
     * Declared after mStateCallback because field initializers run in textual order; the callback
     * must already be set when it is passed here.
     */
    private final RecordOpImpl mRecordOp = new RecordOpImpl(RCSPController.getInstance(), mStateCallback);

    public boolean isRecording() {
        return mRecordOp.isRecording();
    }

    public void setRecordType(int type) {
        mRecordOp.setRecordType(type);
    }

    /**
     * Clears the previous status before starting. It needs init() to have created
     * currentRecordStatus, and it always uses the same fixed RecordParam values.
     */
    public void startRecord(int recordTyp) {
        currentRecordStatus.resetData();
        RecordParam recordParam = new RecordParam(2, 16, 1);
        mRecordOp.startRecord(RCSPController.getInstance().getUsingDevice(), recordParam, null, recordTyp);
    }

    /**
     * Passes a raw voice block to the record op for the device that is in use.
     */
    public void worik(byte[] voiceData) {
        mRecordOp.cbRecordWorking(RCSPController.getInstance().getUsingDevice(), voiceData);
    }

    public void stopRecord(int stopType) {
        mRecordOp.stopRecord(RCSPController.getInstance().getUsingDevice(), stopType, null);
    }

    /// 录音回调处理
    private void handleRecordEvent(RecordState status) {
        // Does nothing without a decoder; any state other than 0, 1 or 2 is ignored.
        if (null != mOpusManager) {
            switch (status.getState()) {
                // saveFilePrepare runs before decoding starts so the output buffer exists before
                // the first PCM chunk reaches saveRawData.
                case 1: {
                    saveFilePrepare(status);
                    AiuiEngine.MSG_wakeup(1);
                    // Two channels at 16000 Hz with a header and a packet size of 80 bytes; the
                    // split below assumes this interleaved two-channel layout.
                    OpusOption opusOption = new OpusOption();
                    opusOption.setChannel(2);
                    opusOption.setHasHead(true);
                    opusOption.setSampleRate(16000);
                    opusOption.setPacketSize(40 * 2);
                    mOpusManager.startDecodeStream(opusOption, new OnDecodeStreamCallback() {
                        @Override
                        public void onDecodeStream(byte[] pcmData) {
                            // 拆分交错的双声道 16 位采样
                            int length = pcmData.length;
                            // Each 4-byte frame holds two 16-bit samples. For example, with 8
                            // bytes, i=0 copies bytes 0-1 to fromDeviceByte[0..1], i=1 copies
                            // bytes 2-3 to deviceByte[0..1], i=2 copies bytes 4-5 to
                            // fromDeviceByte[2..3], and i=3 copies bytes 6-7 to deviceByte[2..3].
                            byte[] fromDeviceByte = new byte[length / 2];
                            byte[] deviceByte = new byte[length / 2];
                            // The loop runs over 16-bit units, so the largest source index is
                            // 2*(length/2-1)+1, which stays inside pcmData for an even length.
                            for (int i = 0; i < length / 2; i++) {
                                if (i % 2 == 0) {
                                    System.arraycopy(pcmData, i * 2, fromDeviceByte, i, 2);
                                } else {
                                    System.arraycopy(pcmData, i * 2, deviceByte, i - 1, 2);
                                }
                            }
                            // Any type other than 1 to 4 keeps this zero-filled array of the same
                            // length, so silence is sent and saved.
                            byte[] dataBytes = new byte[pcmData.length / 2];
                            // status is the RecordState captured when the stream started, so the
                            // channel choice follows the type at the moment of each chunk.
                            switch (status.getType()) {
                                case 1:
                                case 2:
                                    dataBytes = deviceByte;
                                    break;
                                case 3:
                                case 4:
                                    dataBytes = fromDeviceByte;
                                    break;
                            }
                            // The same half-size mono chunk goes to recognition and then to the
                            // raw buffer, so the saved audio matches what was transcribed.
                            RTASRTest.send(dataBytes);
                            saveRawData(dataBytes);
                        }

                        @Override
                        public void onStart() {
                            KLog.e("zzc_record","翻译开始");
                        }

                        @Override
                        public void onComplete(String id) {
                            KLog.e("zzc_record","翻译完成：" + id);
                        }

                        @Override
                        public void onError(int operateCode, String errorMsg) {
                            KLog.e("zzc_record","错误码：" + operateCode + "  ,原因：" + errorMsg);
                        }
                    });
                }
                break;
                // Encoded blocks are written only while a decode stream is active, so blocks that
                // arrive before state 1 or after state 0 are dropped.
                case 2: {
                    if (mOpusManager.isDecodeStream()) {
                        mOpusManager.writeAudioStream(status.getVoiceDataBlock());
                    }
                }
                break;
                case 0: {
                    if (mOpusManager.isDecodeStream()) {
                        mOpusManager.stopDecodeStream();
                    }
                }
                break;
            }
        }
    }


    /**
     * Registered in init and removed in destory. setValue requires onConnection to be called on
     * the main thread, while the bus carries the same data to other listeners.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            DeviceConnectionData data = new DeviceConnectionData(device, status);
            mConnectionMLD.setValue(data);
            LiveDataBus.get("RecordmConnectionMLD").post(data);
        }
    };

    public void initSDK() {
        // Resets the shared engine flags before a new agent is created, so state left over from an
        // earlier session does not carry across.
        EngineConstants.isRecording = false;
        EngineConstants.isWriting = false;
        EngineConstants.saveAudio = false;

        // The serial number is a fixed prefix plus a Bluetooth address: the headset EDR address
        // for a D12 device, otherwise the address of the device in use, or a fixed address string
        // when no device is connected.
        if (D12Manager.getInstance().isD12Device(RCSPController.getInstance().getUsingDevice())) {
            EngineConstants.serialNumber = "smartwear-test" + D12Manager.getInstance().getD12Device().getHeadsetEdrDevice().getAddress();
        } else {
            EngineConstants.serialNumber = RCSPController.getInstance().getUsingDevice() == null ?
                    "smartwear-test00:00:00:00:00" :
                    "smartwear-test" + RCSPController.getInstance().getUsingDevice().getAddress();
        }

        // A null agent is only logged, so later engine calls proceed without it.
        mAIUIAgent = AiuiEngine.getInstance(mAIUIListener);
        if (mAIUIAgent != null) {
            KLog.e("zzc_record", "AIUI初始化成功" + EngineConstants.serialNumber);
        } else {
            KLog.e("zzc_record", "AIUI初始化失败");
        }


    }

    private void saveFilePrepare(RecordState status) {
        // 准备内容
        try {
            // Runs only while the record has no time yet, so a repeated state 1 on the same
            // SoundRecord keeps the first file and buffer.
            if (soundRecordData.getTime() <= 0) {
                soundRecordData.setTime(status.getTimestamp());
                soundRecordData.setTitle(status.getTitle());
                outputFilePath = status.getFilePath() + File.separator + status.getAudioFileName();
                KLog.d("录音", "录音文件存在 - " + new File(outputFilePath).exists());
                KLog.d("录音", "保存录音文件 - " + outputFilePath);
                soundRecordData.setFilePath(outputFilePath);
                // A FileNotFoundException leaves the buffer created but mOutputStream null, and
                // closeFileStream then skips closing.
                byteArrayOutputStream = new ByteArrayOutputStream();
                mOutputStream = new FileOutputStream(outputFilePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles recognition and translation results, errors, voice activity, engine state and
     * playback events from the AIUI agent.
     */
    private AIUIListener mAIUIListener = new AIUIListener() {
        @Override
        public void onEvent(AIUIEvent event) {
            switch (event.eventType) {
                case 1: { // 结果事件
                    // 解析结果
                    KLog.e("zzc_record", "实时识别结果info：" + new String(event.data.getByteArray("0"), StandardCharsets.UTF_8));
                    // 识别结果
                    if (event.info.contains("\"sub\":\"iat")) {
                        // The payload is read from the bundle key "0" as UTF-8 JSON, and its
                        // "text" object is passed to processIATResult.
                        JSONObject text = JSON.parseObject(new String(event.data.getByteArray("0"), StandardCharsets.UTF_8))
                                .getJSONObject("text");
                        String result = StreamingAsrUtil.processIATResult(text);
                        KLog.e("zzc_record", "实时识别结果：" + result);
                        // When ls is true, the result closes an utterance; the recognised text is
                        // appended to the current transcript and stored as the record's content,
                        // but nothing is posted.
                        if (text.getBoolean("ls")) {
                            String sentence = (sentenceResultMLD.getValue() != null ? sentenceResultMLD.getValue().toString() : "") + result;
                            currentRecordStatus.setContentText(sentence);
                            KLog.e("zzc_record", "完整句子识别结果：" + result);
                        }
                    } else if (event.info.contains("\"sub\":\"itrans")) {
                        // Only "dst" of trans_result is used; a payload without trans_result
                        // throws a NullPointerException inside the listener.
                        JSONObject itrans_result = JSON.parseObject(new String(event.data.getByteArray("0"), StandardCharsets.UTF_8))
                                .getJSONObject("trans_result");
                        String dst = itrans_result.getString("dst");
                        KLog.e("zzc_record", "实时识别结果itrans：" + dst);
                        // The listener may run on a background thread, so the append is posted to
                        // the main looper because setValue must run there.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            String current = sentenceResultTranMLD.getValue();
                            sentenceResultTranMLD.setValue((current != null ? current : "") + dst);
                        });
                    }
                }
                break;

                case 2: { // 错误事件
                    KLog.e("zzc_record", "错误码: " + event.arg1);
                    KLog.e("zzc_record", "错误信息:" + event.info);
                    KLog.e("zzc_record", "解决方案:" + ErrorCode.getError(event.arg1) + "\n  错误解决详情参考：https://www.yuque.com/iflyaiui/zzoolv/igbuol");
                }
                break;

                case 6: { // vad事件
                    switch (event.arg1) {
                        case 0: {// 找到语音前端点
                            KLog.e("zzc_record", "vad_bos,开始说话");
                        }
                        break;

                        case 2: {// 找到语音后端点
                            KLog.e("zzc_record", "vad eos,结束说话");
                        }
                        break;
                        case 3://超时
                            KLog.e("zzc_record", "vad timeout,不说话,前端点超时");
                            break;
                    }
                }
                break;

                case 3: { // 状态事件
                    // Stores the latest engine state in a shared static field for other code to
                    // read.
                    EngineConstants.mAIUIState = event.arg1;
                }
                break;

                case 15: // 语音合成播放事件
                    switch (event.arg1) {
                        case 1:
                            Log.e("mAIUIListener", ": 开始播放");
                            isTtsSpeak = true;
                            break;
                        case 2:
                            Log.e("mAIUIListener", "暂停播放");
                            break;
                        case 3:
                            Log.e("mAIUIListener", "恢复播放");
                            break;
                        case 4:
                            Log.e("mAIUIListener", "播放进度为" + event.data.getInt("percent"));
                            break;
                        case 5:
                            String poll;
                            // The queue is polled under the same lock getRestal uses to offer, so
                            // a reply cannot be added between clearing isTtsSpeak and taking the
                            // next item.
                            synchronized (queue) {
                                isTtsSpeak = false;
                                poll = queue.poll();
                            }
                            if (poll != null) {
                                startVoiceText(poll);
                            }
                            Log.e("mAIUIListener", "播放完成");
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * Pending translated sentences waiting for speech; every access is guarded by synchronized on
     * this queue.
     */
    Queue<String> queue = new LinkedList<>();
    /**
     * Start time in milliseconds set by startCountDownTimer; at 0 the elapsed time is always far
     * above 10 s, so isSign stays false.
     */
    long CountDownTimer = 0;


    /**
     * Writes only to the in-memory buffer, which is null until saveFilePrepare creates it; chunks
     * that arrive before then are dropped.
     */
    private void saveRawData(byte[] dataBytes) {
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.write(dataBytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so the choice applies to every instance; when false, getRestal leaves the translated
     * text out of the transcript.
     */
    private static boolean isTranslate;

    /**
     * These wrappers read and write static RTASRTest settings, so the values are shared and not
     * kept on this instance.
     */
    public void setTrage(String lang) {
        RTASRTest.setTarget(lang);
    }

    public void setRoleType(boolean roleType) {
        RTASRTest.setRoleType(roleType);
    }

    public boolean getRoleType() {
        return RTASRTest.getRoleType();
    }

    public void setTrage(String lang, String trageLang) {
        RTASRTest.setTarget(lang, trageLang);
    }

    public String getLang() {
        return RTASRTest.getLang();
    }

    public void cancelRTASRTest() {
        RTASRTest.cancel();
    }

    public void setIsTranslate(boolean isTranslate) {
        TranslateHelp.isTranslate = isTranslate;
    }

    public boolean isStartRTASRTest() {
        return RTASRTest.isStartRTASRTest();
    }

    /**
     * Record types 1 and 2 start RTASRTest with lang 2, and every other type with lang 1; types 1
     * and 2 are also the ones that send deviceByte.
     */
    public void startRTASRTest() {
        int lang = 1;
        if (currentRecordStatus.getType() == 1 ||
                currentRecordStatus.getType() == 2
        ) {
            lang = 2;
        }
        RTASRTest.start(WebSocketListenerRight, lang);
    }

    /**
     * Setting the field to null after closing lets a repeated call skip the close.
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

    /**
     * The agent is set to null even when destroy was not called, so initSDK must run again to get
     * a new one.
     */
    public void AIUIAgentDestroy() {
        if (mAIUIAgent != null) {
            mAIUIAgent.destroy();
        }
        mAIUIAgent = null;
    }

    /**
     * Passed to RTASRTest.start; for "result" messages the text is built and posted only as a side
     * effect of getContent, and the returned string is just logged.
     */
    WebSocketListener WebSocketListenerRight = new WebSocketListener() {
        public static final String TAG = "MyWebSocketClient";

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.e(TAG, "onOpen: \t连接建立成功！");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // A message without "action" matches none of the branches and is ignored.
            JSONObject jsonObject = JSON.parseObject(text);
            String action = jsonObject.getString("action");
            // 握手成功
            if (Objects.equals("started", action)) {
                Log.e(TAG, "onMessage: \t握手成功！sid: " + jsonObject.getString("sid"));
                // 转写结果
            } else if (Objects.equals("result", action)) {
                Log.e(TAG, "onMessage: \tresult原本: " + jsonObject);
                // The "data" field is a JSON string that getContent parses a second time.
                Log.e(TAG, "onMessage: \tresult: " + getContent(jsonObject.getString("data"), "1"));
                // 连接发生错误
            } else if (Objects.equals("error", action)) {
                Log.e(TAG, "onMessage: Error: " + text);
            }
        }


        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Log.e(TAG, "onMessage: webSocket: " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Log.e(TAG, "onMessage: onClosing: " + code + ":" + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.e(TAG, "onClosed: \t链接关闭！");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.e(TAG, "onFailure: \t连接发生错误：" + t.toString() + ", " + new Date());
        }
    };

    /**
     * Registered by start() and removed in destory. postValue is used because location updates may
     * arrive off the main thread.
     */
    private final OnLocationInfoListener mOnLocationInfoListener = new OnLocationInfoListener() {
        @Override
        public void onLocationInfoChange(Location location, BluetoothDevice device) {
            locationResultTranMLD.postValue(new SearchDeviceDataModel.LocationChangeBean(location, device));
        }
    };

    public void startLocation(BluetoothDevice device) {
        LocationHelper.getInstance().startLocation(device);
    }

    public void startVoiceText(String toSpeak) {
        // 设置参数
        StringBuffer param = new StringBuffer();
        // The parameters form one comma-separated key=value string: speed 55, pitch 50 and volume
        // 100, with a fixed voice name.
        param.append("vcn=" + "x4_lingxiaoxuan_chat");
        param.append(",speed=" + "55");
        param.append(",pitch=" + "50");
        param.append(",volume=" + "100");


        AiuiEngine.TTS_start(toSpeak, param);
    }

    public boolean isLocation() {
        return LocationHelper.getInstance().isStartLocation();
    }

    public void start() {
        LocationHelper.getInstance().registerOnLocationInfoListener(mOnLocationInfoListener);
    }

    /**
     * Concatenates every w of cn.st.rt[].ws[].cw[]; the errorCode argument is only passed on to
     * getRestal.
     */
    public String getContent(String jsonResultData, String errorCode) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        try {
            JSONObject jsonObj = JSON.parseObject(jsonResultData);
            // When data has no "cn" object, getJSONObject returns null and the chained call
            // throws. For example {"src":"a","dst":"b","type":0} falls through to getRestal.
            JSONArray jsonArray = jsonObj.getJSONObject("cn")
                    .getJSONObject("st").getJSONArray("rt");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray jsonjsonArray = jsonObject.getJSONArray("ws");
                for (int j = 0; j < jsonjsonArray.size(); j++) {
                    JSONObject jsonJsonObject = jsonjsonArray.getJSONObject(j);
                    JSONArray jsonArray1 = jsonJsonObject.getJSONArray("cw");
                    for (int k = 0; k < jsonArray1.size(); k++) {
                        JSONObject jsonobj1 = jsonArray1.getJSONObject(k);
                        String w = jsonobj1.getString("w");
                        stringBuilder.append(w);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, including malformed JSON, hands the raw data to getRestal, so
            // translation-format messages are handled there.
            return getRestal(jsonResultData, errorCode);
        }
        return stringBuilder.toString();
    }


    /**
     * Builds one styled block from src, dst, rl and type and posts it to the LiveData fields. The
     * ret buffer is never appended to, so a successful parse returns an empty string.
     */
    public String getRestal(String jsonResultData, String errorCode) {
        StringBuffer ret = new StringBuffer();
        StringBuffer spk = new StringBuffer();
        try {
            JSONObject jsonObject1 = JSON.parseObject(jsonResultData);
            String dst = jsonObject1.getString("dst");
            String src = jsonObject1.getString("src");
            // replace removes every "null" in src, not only the leading one; a missing "src"
            // throws and takes the exception path.
            if (src.startsWith("null")) {
                src = src.replace("null", "");
            }
            // getIntValue yields 0 when a key is missing, so a result without "type" is treated as
            // final.
            int rl = jsonObject1.getIntValue("rl");
            int type = jsonObject1.getIntValue("type");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Record type 1 gets a fixed orange label. Types 2 and 3 get a numbered speaker label
            // only when role separation is on, and type 4 gets no label.
            if (mRecordOp.getCurrentRecordType() == 1) {
                spk.append("对方：");
                stringBuilder.append(spk);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(R.color.orange));
                stringBuilder.setSpan(colorSpan, 0, spk.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("\n");
            } else if (mRecordOp.getCurrentRecordType() == 3 || mRecordOp.getCurrentRecordType() == 2) {
                if (getRoleType()) {
                    spk.append("说话人");
                    // rl 0 is shown as speaker 1, so rl 0 gives "说话人1 ：" and rl 2 gives "说话人2 ：".
                    spk.append(rl == 0 ? 1 : rl);
                    spk.append(" ：");
                    stringBuilder.append(spk);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(R.color.colorPrimary));
                    stringBuilder.setSpan(colorSpan, 0, spk.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append("\n");
                }
            }

            // Each entry is source text followed by a blank line, and then the translation and
            // another blank line when isTranslate is set.
            stringBuilder.append(src);
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            if (isTranslate) {
                stringBuilder.append(dst);
                stringBuilder.append("\n");
                stringBuilder.append("\n");
            }
            SpannableStringBuilder stringBuilderValue = new SpannableStringBuilder();
            SpannableStringBuilder postedSentence;
            // Type 0 commits the text to the transcript; any other type is an in-progress sentence
            // that only updates the live and save views.
            if (type == 0) {
                if (isSign) {
                    // indexOf finds the first match, so if the same text appears in the label, the
                    // span colours that earlier position.
                    int firstIndex = stringBuilder.toString().indexOf(src);
                    int lastIndex = stringBuilder.toString().indexOf(src) + src.length();
                    stringBuilder.setSpan(new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(R.color.orange)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Only record type 4 with translation on colours the translation, builds on
                // sentenceType and queues the text for speech; the other final results append to
                // sentenceResultMLD.
                if (mRecordOp.getCurrentRecordType() == 4 && isTranslate) {
                    int firstIndex = stringBuilder.toString().indexOf(dst);
                    int lastIndex = stringBuilder.toString().indexOf(dst) + dst.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(R.color.colorPrimary));
                    stringBuilder.setSpan(colorSpan, firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //完整翻译
                    if (sentenceResultMLD.getValue() != null && sentenceType.getValue() != null) {
                        // The base here is sentenceType, which holds only earlier type 4 entries,
                        // not the full current sentenceResultMLD.
                        sentenceResultMLD.postValue(postedSentence = new SpannableStringBuilder().append(sentenceType.getValue()).append(stringBuilder));
                    } else {
                        sentenceResultMLD.postValue(postedSentence = stringBuilder);
                    }
                    //进行保存
                    SpannableStringBuilder stringBuilderType = new SpannableStringBuilder();
                    // append copies the spans into the new builder along with the text, and the
                    // same span object is then removed from the copy so the stored entry loses
                    // only the translation colour.
                    stringBuilderType.append(stringBuilder);
                    // Any orange span added for isSign stays in the stored copy.
                    stringBuilderType.removeSpan(colorSpan);
                    if (sentenceType.getValue() != null) {
                        sentenceType.postValue(new SpannableStringBuilder().append(sentenceType.getValue()).append(stringBuilderType));
                    } else {
                        sentenceType.postValue(stringBuilderType);
                    }
                    realTimeResultMLD.postValue("");
                    String next = null;
                    synchronized (queue) {
                        queue.offer(dst);
                        // Speaks at once only when nothing is playing and this is the only queued
                        // item; otherwise the completion event in mAIUIListener plays it later.
                        if (!isTtsSpeak && queue.size() == 1) {
                            next = queue.poll();
                        }
                    }
                    if (next != null) {
                        startVoiceText(next);
                    }
                } else {
                    //保存内容
                    if (sentenceResultMLD.getValue() != null) {
                        sentenceResultMLD.postValue(postedSentence = new SpannableStringBuilder().append(sentenceResultMLD.getValue()).append(stringBuilder));
                    } else {
                        sentenceResultMLD.postValue(postedSentence = stringBuilder);
                    }
                    realTimeResultMLD.postValue("");
                }
                // postValue is applied later on the main thread, so the value just posted is used
                // here and below instead of getValue.
                currentRecordStatus.setContentText(postedSentence.toString());
                stringBuilderValue.append(postedSentence);
                LiveDataBus.get("initFlowTran").post(new SpannableStringBuilder());
                Log.e("initFlowTran", "end");
            } else {
                // Integer division floors the elapsed seconds, so 9,999 ms gives 9 and sets
                // isSign, while 10,000 ms gives 10 and clears it.
                if ((System.currentTimeMillis() - CountDownTimer) / 1000 < 10) {
                    isSign = true;
                } else {
                    isSign = false;
                }
                realTimeResultMLDSpannable.postValue(stringBuilder);
                LiveDataBus.get("initFlowTran").post(stringBuilder);
                // getValue may still miss a committed sentence whose postValue has not been
                // applied yet.
                if (sentenceResultMLD.getValue() != null) {
                    stringBuilderValue.append(sentenceResultMLD.getValue());
                }
                Log.e("initFlowTran", "addd");
                stringBuilderValue.append(stringBuilder);
            }
            // Posted for both final and partial results, holding either the committed transcript
            // or the committed text plus the current partial.
            savaResultMLD.postValue(stringBuilderValue);
        } catch (Exception e) {
            Log.e("aaaaaaaaa", e.toString());
            // Any failure, such as a missing src or a resource lookup error, returns the raw JSON
            // after whatever values were already posted.
            return jsonResultData;
        }
        // On success the built text has already gone out through LiveData, so only the empty ret
        // content is returned.
        return ret.toString();
    }

}
