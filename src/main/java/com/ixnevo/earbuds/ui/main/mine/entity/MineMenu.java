package com.ixnevo.earbuds.ui.main.mine.entity;

/**
 * A row of the Mine menu: icon, name, trailing text and whether an arrow is shown.
 */
public class MineMenu {
    private final int resId;
    private final String name;
    private final String tailString;
    private final boolean showNext;

    public MineMenu(int resId, String name, String tailString, boolean showNext) {
        this.resId = resId;
        this.name = name;
        this.tailString = tailString;
        this.showNext = showNext;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getTailString() {
        return tailString;
    }

    public boolean isShowNext() {
        return showNext;
    }
}
