/*
 * Read-only entry with a numeric id and a title; neither field has a setter.
 */
package com.ixnevo.earbuds.network.bean;

public class CommonProblemBean {
    private int id;

    private String title;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
