package com.ixnevo.earbuds.ui.earphone.bean;

/**
 * One selectable function (key function, LED effect or setting value) on the settings detail page.
 */
public class FunctionBean {
    private final int funcId;
    private String function;
    private boolean selected;

    public FunctionBean(int funcId, String function, boolean selected) {
        this.funcId = funcId;
        this.function = function;
        this.selected = selected;
    }

    public int getFuncId() {
        return funcId;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
