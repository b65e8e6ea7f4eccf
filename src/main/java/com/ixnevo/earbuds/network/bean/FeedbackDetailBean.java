/*
 * Read-only record of one feedback entry: id, status, type name, contents, answer and two
 * timestamps, all exposed through getters without setters. The timestamps are kept as plain
 * strings, so any parsing or formatting is up to the caller.
 */
package com.ixnevo.earbuds.network.bean;

/**
 * status 0 is in progress, anything else processed.
 */
public class FeedbackDetailBean {
    private int id;

    /**
     * Compared as an int; only 0 carries its own meaning, and every other value is treated the
     * same.
     */
    private int status;
    private String typeName;
    private String contents;
    private String answer;
    private String createdAt;
    private String updatedAt;

    public int getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContents() {
        return contents;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getId() {
        return id;
    }
}
