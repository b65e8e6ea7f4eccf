package com.ixnevo.earbuds.network.bean;

/**
 * Read-only pair of a feedback type id and its name.
 */
public class FeedbackTypeBean {
    private int id;

    private String name;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
