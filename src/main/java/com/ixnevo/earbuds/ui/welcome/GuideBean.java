/*
 * Holds the image resource, title and text of one guide page; all three are final and set once in
 * the constructor.
 */
package com.ixnevo.earbuds.ui.welcome;

/**
 * A page of the first-run guide.
 */
public class GuideBean {
    private final int img;
    private final String title;
    private final String content;

    public GuideBean(int img, String title, String content) {
        this.img = img;
        this.title = title;
        this.content = content;
    }

    public int getImg() {
        return img;
    }
}
