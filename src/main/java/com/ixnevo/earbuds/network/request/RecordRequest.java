/*
 * Carries one recording entry: its kind, title, creation time, address, file locations, duration,
 * group, text content and a source string. Three constructors fill different subsets. The no-arg
 * one presets the address, the longest one also sets content and the source, and the
 * eight-argument one leaves those two null.
 */
package com.ixnevo.earbuds.network.request;

public class RecordRequest {
    private int type; //录音或是相机
    private String title; //录音标题
    private String createdAt;  //创建时间
    private String address; //地址
    private String contentFile; //内容文件地址
    private String audioFile; //录音地址
    private String recordTime; //录音时长
    private int groupId; //组ID
    private String content;
    /**
     * The source string is kept in the field form but read and written through getFrom and
     * setFrom, so the accessor names differ from the field name.
     */
    private String form;

    /**
     * Only this constructor presets address to 未知. The other two take address from their
     * arguments, so a null argument stays null.
     */
    public RecordRequest() {
        address = "未知";
    }

    public String getFrom() {
        return form;
    }

    public void setFrom(String from) {
        form = from;
    }

    /**
     * Content comes before groupId here, unlike the field order, and the final argument is stored
     * in form.
     */
    public RecordRequest(int type, String title, String createdAt, String address, String contentFile, String audioFile, String recordTime, String content, int groupId, String from) {

        this.type = type;
        this.title = title;
        this.createdAt = createdAt;
        this.address = address;
        this.contentFile = contentFile;
        this.audioFile = audioFile;
        this.recordTime = recordTime;
        this.content = content;
        this.groupId = groupId;
        form = from;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Sets everything except content and form, which keep their default null.
     */
    public RecordRequest(int type, String title, String createdAt, String address, String contentFile, String audioFile, String recordTime, int groupId) {
        this.type = type;
        this.title = title;
        this.createdAt = createdAt;
        this.address = address;
        this.contentFile = contentFile;
        this.audioFile = audioFile;
        this.recordTime = recordTime;
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContentFile() {
        return contentFile;
    }

    public void setContentFile(String contentFile) {
        this.contentFile = contentFile;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Prints eight fields but leaves out content and form, so two requests that differ only in
     * those two print the same.
     */
    @Override
    public String toString() {
        return "RecordRequest{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", address='" + address + '\'' +
                ", contentFile='" + contentFile + '\'' +
                ", audioFile='" + audioFile + '\'' +
                ", recordTime='" + recordTime + '\'' +
                ", groupId=" + groupId +
                '}';
    }
}
