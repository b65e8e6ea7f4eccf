// Stand-in for the earbuds SDK's product-settings value (com.jieli.jl_http): one selectable value of
// a setting and its name.
package com.jieli.jl_http.bean;

public class ValueBean {
    private int value;
    private String name;

    public ValueBean() {
    }

    public ValueBean(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
