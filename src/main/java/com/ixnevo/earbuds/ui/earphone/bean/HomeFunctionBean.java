/*
 * Describes one entry on the home function list. It holds a type code, one of the four
 * TYPE_FUNCTION constants, two int resource references for the icon and the background, and a
 * display label, all set through the constructor.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

public class HomeFunctionBean {
    public static final int TYPE_FUNCTION_EQ = 1;               //EQ
    public static final int TYPE_FUNCTION_KEY_SETTING = 2;      //按键设置
    public static final int TYPE_FUNCTION_SEARCH_DEVICE = 3;    //寻找设备
    public static final int TYPE_FUNCTION_OTHER_SETTING = 4;        //其他设置

    /**
     * The constructor does not check this value, so any int is accepted even if it matches no
     * TYPE_FUNCTION constant.
     */
    private int type;               //类型
    private int imageResources;     //图片
    private int bgResources;        //背景
    private String text;            //名称

    public HomeFunctionBean(int type, int imageResources, int bgResources, String text) {
        this.type = type;
        this.imageResources = imageResources;
        this.bgResources = bgResources;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageResources() {
        return imageResources;
    }

    public void setImageResources(int imageResources) {
        this.imageResources = imageResources;
    }

    public int getBgResources() {
        return bgResources;
    }

    public void setBgResources(int bgResources) {
        this.bgResources = bgResources;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
