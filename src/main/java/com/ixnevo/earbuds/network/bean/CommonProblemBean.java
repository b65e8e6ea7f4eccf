package com.ixnevo.earbuds.network.bean;

public class CommonProblemBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
