/*
 * Mutable snapshot of one recording session: its state code, raw voice buffers, volume, timing,
 * group, and the local and uploaded locations of its .wav audio and .txt text files. Setters
 * return this so calls can be chained. setTimestamp derives the save directory and both file names
 * from the timestamp, while the path and name getters fill any empty value lazily. copyData and
 * resetData let one object be reused: the first overwrites fields from another instance, the
 * second returns fields to their start values.
 */
package com.ixnevo.earbuds.ui.earphone.record.model;

import android.text.TextUtils;

import java.util.Locale;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.utils.DateUtil;

public class RecordState {

    /* 当前空闲状态 */
    public static final int RECORD_STATE_IDLE = 0;
    /* 新的录音启动 */
    public static final int RECORD_STATE_START = 1;
    /* 录音正在录中   */
    public static final int RECORD_STATE_WORKING = 2;
    /* 录音录制音量   */
    public static final int RECORD_STATE_WORKING_VOLOME = 3;

    /**
     * Reason codes stored in reason; REASON_NORMAL is the default and resetData restores it.
     */
    public static final int REASON_NORMAL = 0;
    public static final int REASON_STOP = 1;

    private int state = RECORD_STATE_IDLE;
    private RecordParam recordParam;
    /**
     * The voice arrays are held by reference: setters and copyData share the arrays rather than
     * copying them.
     */
    private byte[] voiceDataBlock;
    private int reason = REASON_NORMAL;
    private byte[] voiceData;
    private String message;

    private int volom = 0;
    private int type = 0;
    private String filePath;//保存路径
    private String audioFileName;//保存音频文件名称
    private String contentFileName;//保存文本文件名称
    private String audioFileOssUrl;//保存音频文件网络地址
    private String contentFileOssUrl = "";//保存文本文件网络地址
    private long timestamp;//创建时间
    private long recordTime;//录音时长
    private String contentText;//文本内容
    private String contentAbbreviations;//内容缩写
    private String FileName;
    /**
     * Group defaults to 1, the same value resetData restores.
     */
    private int groupId = 1;
    private String address = "";

    public RecordState() {
    }

    public int getVolom() {
        return volom;
    }

    public void setVolom(int volom) {
        this.volom = volom;
    }

    public String getContentAbbreviations() {
        return contentAbbreviations;
    }

    public RecordState setContentAbbreviations(String contentAbbreviations) {
        this.contentAbbreviations = contentAbbreviations;
        return this;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public int getState() {
        return state;
    }

    public RecordState setState(int state) {
        this.state = state;
        return this;
    }

    public RecordParam getRecordParam() {
        return recordParam;
    }

    public RecordState setRecordParam(RecordParam recordParam) {
        this.recordParam = recordParam;
        return this;
    }

    public byte[] getVoiceDataBlock() {
        return voiceDataBlock;
    }

    public RecordState setVoiceDataBlock(byte[] voiceDataBlock) {
        this.voiceDataBlock = voiceDataBlock;
        return this;
    }

    public byte[] getVoiceData() {
        return voiceData;
    }

    public RecordState setVoiceData(byte[] voiceData) {
        this.voiceData = voiceData;
        return this;
    }

    public int getReason() {
        return reason;
    }

    public RecordState setReason(int reason) {
        this.reason = reason;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public RecordState setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getType() {
        return type;
    }

    public RecordState setType(int type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        // The title is the formatted timestamp, which setTimestamp also uses as the base of both
        // file names.
        return DateUtil.longToYMDHMS(timestamp);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCreatedAt() {
        return "" + timestamp;
    }

    public RecordState setTimestamp(long timestamp) {
        // Setting the timestamp also rewrites filePath, audioFileName and contentFileName,
        // replacing any names set earlier. Custom names must therefore be set after this call.
        this.timestamp = timestamp;
        setFilePath(FileUtil.createFilePath(AppApplication.getInstance(), "record"));
        setAudioFileName(getTitle() + ".wav");
        setContentFileName(getTitle() + ".txt");
        return this;
    }

    public String getFilePath() {
        // Lazily fills the directory when none is set, so even a fresh object returns a path.
        if (TextUtils.isEmpty(filePath)) {
            filePath = FileUtil.createFilePath(AppApplication.getInstance(), "record");
        }
        return filePath;
    }

    public RecordState setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getAudioFileName() {
        // When no name was set, one is built from the current time and stored. Later calls then
        // return that same name even after the clock moves on.
        if (TextUtils.isEmpty(audioFileName)) {
            audioFileName = DateUtil.longToYMDHMS(System.currentTimeMillis()) + ".wav";
        }
        return audioFileName;
    }

    public RecordState setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
        return this;
    }

    public String getContentFileName() {
        // Same lazy rule as getAudioFileName. The two names come from separate clock reads, so
        // they are certain to share a base only when set through setTimestamp.
        if (TextUtils.isEmpty(contentFileName)) {
            contentFileName = DateUtil.longToYMDHMS(System.currentTimeMillis()) + ".txt";
        }
        return contentFileName;
    }

    public RecordState setContentFileName(String contentFileName) {
        this.contentFileName = contentFileName;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public RecordState setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public String getAudioFileOssUrl() {
        return audioFileOssUrl;
    }

    public RecordState setAudioFileOssUrl(String audioFileOssUrl) {
        this.audioFileOssUrl = audioFileOssUrl;
        return this;
    }

    public String getContentFileOssUrl() {
        return contentFileOssUrl;
    }

    public RecordState setContentFileOssUrl(String contentFileOssUrl) {
        this.contentFileOssUrl = contentFileOssUrl;
        return this;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getRecordTime2S() {
        // Formats the millisecond duration as hours:minutes:seconds. For example, 3,725,000 ms is
        // 3725 s, printed as 01:02:05. Hours are not capped at 24, and Locale.US keeps the digits
        // ASCII.
        long totalSeconds = recordTime / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }

    public RecordState setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    public RecordState setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RecordState setAddress(String address) {
        this.address = address;
        return this;
    }

    public void copyData(RecordState recordState) {
        // Because the source's getters fill an empty path or names lazily, copying can make the
        // source generate and keep names, which are then copied here too.
        state = recordState.getState();
        recordParam = recordState.getRecordParam();
        voiceDataBlock = recordState.getVoiceDataBlock();
        reason = recordState.getReason();
        voiceData = recordState.getVoiceData();
        message = recordState.getMessage();
        volom = recordState.getVolom();
        type = recordState.getType();
        timestamp = recordState.getTimestamp();

        filePath = recordState.getFilePath();
        audioFileName = recordState.getAudioFileName();
        contentFileName = recordState.getContentFileName();
        audioFileOssUrl = recordState.getAudioFileOssUrl();
        contentFileOssUrl = recordState.getContentFileOssUrl();
        recordTime = recordState.getRecordTime();

        groupId = recordState.getGroupId();
        address = recordState.getAddress();

        // Existing text is kept when the source has none, so an update without text does not wipe
        // earlier text. contentAbbreviations and FileName are not copied at all.
        if (!TextUtils.isEmpty(recordState.getContentText())) {
            contentText = recordState.getContentText();
        }
    }

    public void resetData() {
        // Returns the listed fields to their start values, but rebuilds the directory instead of
        // clearing it. contentAbbreviations and FileName are left as they were.
        state = RECORD_STATE_IDLE;
        recordParam = null;
        voiceDataBlock = null;
        reason = REASON_NORMAL;
        voiceData = null;
        message = null;
        volom = 0;
        type = 0;
        timestamp = 0;

        filePath = FileUtil.createFilePath(AppApplication.getInstance(), "record");
        // Empty names make the next getAudioFileName or getContentFileName call generate fresh
        // ones.
        audioFileName = "";
        contentFileName = "";
        contentText = "";
        audioFileOssUrl = "";
        contentFileOssUrl = "";
        recordTime = 0;

        groupId = 1;
        address = "";
    }

    /**
     * Prints the voice arrays as their lengths, or as empty text when an array is null.
     */
    @Override
    public String toString() {
        return "RecordState{" +
                "state=" + state +
                ", type=" + type +
                ", filePath=" + filePath +
                ", audioFileName=" + audioFileName +
                ", contentFileName=" + contentFileName +
                ", recordParam=" + recordParam +
                ", voiceDataBlock=" + (voiceDataBlock != null ? voiceDataBlock.length : "") +
                ", reason=" + reason +
                "\n" +
                ", voiceData=" + (voiceData != null ? voiceData.length : "") +
                "\n" +
                ", message=" + message +
                ", timestamp=" + timestamp +
                ", recordTime=" + recordTime +
                ", groupId=" + groupId +
                ", address=" + address +
                "\n" +
                ", contentText=" + contentText +
                "\n" +
                ", audioFileOssUrl=" + audioFileOssUrl +
                ", contentFileOssUrl=" + contentFileOssUrl +
                '\'' +
                '}';
    }
}
