/*
 * Room entity for sound_record. Room fills rows through the implicit no-argument constructor and
 * the setters, and the field types set the columns that AppDataBase_Impl creates and validates.
 */
package com.ixnevo.earbuds.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recording kept on the phone, keyed by its creation time.
 */
@Entity(tableName = "sound_record")
public class SoundRecord {

    /**
     * An unset time stays 0, so every record saved without setTime shares the key 0 and only one
     * can be stored.
     */
    @PrimaryKey
    private long time;
    private String title;
    private String filePath;
    private String content;
    private String groupId;
    /**
     * int maps to a NOT NULL INTEGER column defaulting to 0, while the String fields map to
     * nullable TEXT columns.
     */
    private int duration;
    private String location;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
