/*
 * Holds a device's dial size and preview image size, keyed by a pid/vid pair, plus a flag for a
 * firmware reply. initPreview fills only the preview size from a small fixed table and leaves the
 * stored pid and vid untouched. resetParameter clears every field when the given pair differs from
 * the stored one. refreshParameter overwrites every field from another instance. Both reset and
 * refresh clear the firmware-reply flag. The class is Serializable, so it can travel in Intents or
 * Bundles.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import java.io.Serializable;

import me.goldze.mvvmhabit.utils.KLog;

public class DeviceFaceSizeBean implements Serializable {
    private int id;                //数据库自增id
    private int length;            //表盘尺寸 - 长
    private int wide;              //表盘尺寸 - 宽
    private int previewLength;    //表盘预览图 - 长
    private int previewWide;      //表盘预览图 - 宽
    private String note;           //备注
    /**
     * Together with vid, this is the key that resetParameter compares against.
     */
    private int pid;
    private int vid;
    private int shape;             //形状 【传递给固件 - 以该值判断表盘形状】
    private boolean receiveFirmwareReply;//蓝牙接收到固件回复表盘尺寸则为true


    /**
     * 保底预览图尺寸
     */
    private void defaultPreview() {
        // This fallback size is used by initPreview for any pid/vid pair it does not list.
        previewLength = 100;
        previewWide = 46;
    }

    /**
     * Only two pairs are listed: pid 1 with vid 72 gives 132x60, and pid 28 with vid 112 gives
     * 86x70. Any other pair, such as pid 1 with vid 73 or pid 5 with any vid, falls back to
     * 100x46. The arguments are not stored.
     */
    public void initPreview(int pid,int vid){
        if (pid == 1) {
            if (vid == 72) {
                previewLength = 132;
                previewWide = 60;
            } else {
                defaultPreview();
            }
        } else if (pid == 28) {
            if (vid == 112) {
                previewLength = 86;
                previewWide = 70;
            } else {
                defaultPreview();
            }
        } else {
            defaultPreview();
        }
        // The log prints the stored this.pid and this.vid, not the arguments, so it shows 0:0 on a
        // freshly reset object.
        KLog.e("屏保功能", "保底获取 - pid:vid - 预览图宽x高 : " + this.pid + ":" + this.vid + " - " + previewLength + "x" + previewWide);
    }

    /**
     * The clear happens only when the stored pair differs from the given one. For example, stored
     * 1:72 with a call of (28,112) sets everything to zero, including pid and vid. A call of (0,0)
     * on a cleared object then does nothing.
     */
    public void resetParameter(int pid, int vid) {
        if (this.pid != pid || this.vid != vid) {
            this.id = 0;                //数据库自增id
            this.length = 0;            //表盘尺寸 - 长
            this.wide = 0;              //表盘尺寸 - 宽
            this.previewLength = 0;    //表盘预览图 - 长
            this.previewWide = 0;      //表盘预览图 - 宽
            // After a reset, note holds an empty string rather than null.
            this.note = "";           //备注
            this.pid = 0;
            this.vid = 0;
            this.shape = 0;             //形状 【传递给固件 - 以该值判断表盘形状】
            this.receiveFirmwareReply = false;
            KLog.w("屏保功能", "重置参数");
        }
    }

    /**
     * All values are taken from the source object, except receiveFirmwareReply, which is always
     * cleared. A fresh firmware reply must therefore set it again after a refresh.
     */
    public void refreshParameter(DeviceFaceSizeBean newDeviceFaceSizeBean) {
        this.id = newDeviceFaceSizeBean.getId();                //数据库自增id
        this.length = newDeviceFaceSizeBean.getLength();            //表盘尺寸 - 长
        this.wide = newDeviceFaceSizeBean.getWide();              //表盘尺寸 - 宽
        this.previewLength = newDeviceFaceSizeBean.getPreviewLength();    //表盘预览图 - 长
        this.previewWide = newDeviceFaceSizeBean.getPreviewWide();      //表盘预览图 - 宽
        this.note = newDeviceFaceSizeBean.getNote();           //备注
        this.pid = newDeviceFaceSizeBean.getPid();
        this.vid = newDeviceFaceSizeBean.getVid();
        this.shape = newDeviceFaceSizeBean.getShape();             //形状 【传递给固件 - 以该值判断表盘形状】
        this.receiveFirmwareReply = false;
        KLog.w("屏保功能", "线上获取 - pid:vid - 预览图宽x高 : " + this.pid + ":" + this.vid + " - " + previewLength + "x" + previewWide);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getPreviewLength() {
        return previewLength;
    }

    public void setPreviewLength(int previewLength) {
        this.previewLength = previewLength;
    }

    public int getPreviewWide() {
        return previewWide;
    }

    public void setPreviewWide(int previewWide) {
        this.previewWide = previewWide;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getShape() {
        return shape;
    }

    public boolean isReceiveFirmwareReply() {
        return receiveFirmwareReply;
    }

    @Override
    public String toString() {
        return "DeviceFaceSizeBean{" +
                "id=" + id +
                ", length=" + length +
                ", wide=" + wide +
                ", previewLength=" + previewLength +
                ", previewWide=" + previewWide +
                ", note='" + note + '\'' +
                ", pid=" + pid +
                ", vid=" + vid +
                ", isReceiveFirmwareReply=" + receiveFirmwareReply +
                '}';
    }
}
