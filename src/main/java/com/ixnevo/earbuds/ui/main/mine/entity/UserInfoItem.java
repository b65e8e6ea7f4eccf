package com.ixnevo.earbuds.ui.main.mine.entity;

/**
 * A row of the user info page: title, current value and whether an arrow is shown.
 */
public class UserInfoItem {
    private final String title;
    private String tailString;
    private final boolean showNext;

    public UserInfoItem(String title, String tailString, boolean showNext) {
        this.title = title;
        this.tailString = tailString;
        this.showNext = showNext;
    }

    public String getTitle() {
        return title;
    }

    public String getTailString() {
        return tailString;
    }

    public void setTailString(String tailString) {
        this.tailString = tailString;
    }

    public boolean isShowNext() {
        return showNext;
    }
}
