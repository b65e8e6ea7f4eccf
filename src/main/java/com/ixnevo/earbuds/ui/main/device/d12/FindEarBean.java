/*
 * Records which earbud a find request targets. setFindStatus maps a side code to four mutually
 * exclusive flags, while the plain setters change one flag at a time without clearing the others.
 * cmd is a raw byte kept beside the inherited command fields, and toString prints all of them with
 * the same event labels as the other beans.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

/**
 * 查找耳机行为控制类
 *
 */

public class FindEarBean extends CommonBean {
    byte cmd;
    boolean isFindAll = false;
    boolean isFindLeft = false;
    boolean isFindRight = false;
    boolean cancelSeek = false;

    /**
     * Each known code sets exactly one flag and clears the other three: 0x01 is left, 0x02 is
     * right, 0x03 is all, and 0x04 is cancel. Any other code, such as 0x00, leaves the flags as
     * they were.
     */
    public void setFindStatus(int index) {
        switch (index) {
            case 0x03:
                isFindAll = true;
                isFindLeft = false;
                isFindRight = false;
                cancelSeek = false;
                break;
            case 0x01:
                isFindAll = false;
                isFindLeft = true;
                isFindRight = false;
                cancelSeek = false;
                break;
            case 0x02:
                isFindAll = false;
                isFindLeft = false;
                isFindRight = true;
                cancelSeek = false;
                break;
            case 0x04:
                isFindAll = false;
                isFindLeft = false;
                isFindRight = false;
                cancelSeek = true;
                break;
            default:
                break;
        }
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public boolean isFindAll() {
        return isFindAll;
    }

    /**
     * This setter and the other flag setters leave the remaining flags untouched, so two flags can
     * be true at once unless setFindStatus is used.
     */
    public void setFindAll(boolean findAll) {
        isFindAll = findAll;
    }

    public boolean isFindLeft() {
        return isFindLeft;
    }

    public void setFindLeft(boolean findLeft) {
        isFindLeft = findLeft;
    }

    public boolean isFindRight() {
        return isFindRight;
    }

    public void setFindRight(boolean findRight) {
        isFindRight = findRight;
    }

    public boolean isCancelSeek() {
        return cancelSeek;
    }

    public void setCancelSeek(boolean cancelSeek) {
        this.cancelSeek = cancelSeek;
    }

    @Override
    public String toString() {
        return "FindEarControl{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" :
                eventType == -15 ? "上报" :
                        "unknown[" + eventType + "]") +
                ", cmd=" + cmd +
                ", isFindAll=" + isFindAll +
                ", isFindLeft=" + isFindLeft +
                ", isFindRight=" + isFindRight +
                ", cancelSeek=" + cancelSeek +
                '}';
    }
}
