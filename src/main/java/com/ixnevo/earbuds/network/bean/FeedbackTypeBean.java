package com.ixnevo.earbuds.network.bean;

public class FeedbackTypeBean {

    private String name;

    public String getName() {
        return name;
    }
}
