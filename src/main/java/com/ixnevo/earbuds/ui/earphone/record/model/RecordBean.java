/*
 * Holds one saved recording as mapped from JSON by the Gson names: audio and text file references,
 * times, group, type and owner. Times are kept as numeric strings and parsed on demand with
 * Long.parseLong, so the date getters throw when the string is null or not a number. The path
 * helpers take the part after the last slash of a stored file reference and place it under the
 * directory FileUtil.createFilePath gives for "record". That way a remote reference and its local
 * copy share a file name.
 */
package com.ixnevo.earbuds.ui.earphone.record.model;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.utils.DateUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordBean implements Serializable {

    @SerializedName("address")
    private String address;
    @SerializedName("audioFile")
    private String audioFile;
    @SerializedName("content")
    private String content;
    @SerializedName("contentFile")
    private String contentFile;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("groupId")
    private Integer groupId;
    @SerializedName("id")
    private Integer id;
    @SerializedName("recordTime")
    private String recordTime;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private Integer type;
    @SerializedName("userid")
    private String userid;

    private String form = "";

    public String getFrom() {
        return form;
    }

    public void setFrom(String from) {
        this.form = from;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getContentFile() {
        return contentFile;
    }

    public void setContentFile(String contentFile) {
        this.contentFile = contentFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtData() {
        // Parses createdAt as a long, then formats it through DateUtil.
        return DateUtil.longToYMDHMS(getCreatedAtTime());
    }

    public Long getCreatedAtTime() {
        return Long.parseLong(createdAt);
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getRerordTimeDate() {
        // Same parse-and-format as getCreatedAtData, applied to recordTime.
        return DateUtil.longToYMDHMS(Long.parseLong(recordTime));
    }

    public Long getRerordTimeLong() {
        return Long.parseLong(recordTime);
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    public String getAudioFilePath() {
        // Maps the audio reference to a local path. For "a/b/x.wav" the part after the last slash,
        // "x.wav", is appended to the record directory. With no slash at all the result is the
        // empty string rather than a path, and a null audioFile throws.
        String filePath = "";
        int lastLine = audioFile.lastIndexOf("/");
        if (lastLine != -1) {
            String staticPath = FileUtil.createFilePath(AppApplication.getInstance(), "record");
            filePath = staticPath + "/" + audioFile.substring(lastLine + 1, audioFile.length());

        }
        return filePath;
    }


    public String getConnetFilePath() {
        // Same mapping as getAudioFilePath for contentFile; an empty result means contentFile had
        // no slash.
        String filePath = "";
        int lastLine = contentFile.lastIndexOf("/");
        if (lastLine != -1) {
            String staticPath = FileUtil.createFilePath(AppApplication.getInstance(), "record");
            filePath = staticPath + "/" + contentFile.substring(lastLine + 1, contentFile.length());

        }
        return filePath;
    }


    public String getConnetFileName() {
        // Returns only the name after the last slash, without any directory, or an empty string
        // when contentFile has no slash.
        String filePath = "";
        int lastLine = contentFile.lastIndexOf("/");
        if (lastLine != -1) {
            filePath = contentFile.substring(lastLine + 1, contentFile.length());

        }
        return filePath;

    }


}
