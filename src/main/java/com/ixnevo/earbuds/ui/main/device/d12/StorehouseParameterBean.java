/*
 * Holds a preview width and height for the storehouse screen. initPreview picks the size from a
 * fixed table, while initParameter reads it from the payload; whichever runs last decides the
 * size.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import com.jieli.bluetooth.utils.CHexConver;

import java.util.Arrays;

/**
 * 库存仓参数数据
 *
 */
@Deprecated
public class StorehouseParameterBean extends CommonBean {
    private int previewWidth;//屏幕的宽度
    private int previewHeight;//屏幕的高度

    private void defaultPreview() {
        previewWidth = 100;
        previewHeight = 46;
    }

    /**
     * 初始化宽高
     *
     * @param supportDpid  pid
     * @param supportVcpid vid
     */
    public void initPreview(int supportDpid, int supportVcpid) {
        // Two pid/vid pairs have their own size: 1 with 72 gives 132x60, and 28 with 112 gives
        // 86x70. Every other combination, such as 1 with 73, falls back to 100x46.
        if (supportDpid == 1) {
            if (supportVcpid == 72) {
                previewWidth = 132;
                previewHeight = 60;
            } else {
                defaultPreview();
            }
        } else if (supportDpid == 28) {
            if (supportVcpid == 112) {
                previewWidth = 86;
                previewHeight = 70;
            } else {
                defaultPreview();
            }
        } else {
            defaultPreview();
        }
    }

    public void initParameter() {
        if (customOriginalData == null) return;
        // A null payload or one shorter than six bytes leaves the current size. Otherwise byte 4
        // is the width and byte 5 the height, so bytes reading 120 and 50 give 120x50.
        if (customOriginalData.length >= 6) {
            previewWidth = CHexConver.byteToInt(customOriginalData[4]);
            previewHeight = CHexConver.byteToInt(customOriginalData[5]);
        }
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    @Override
    public String toString() {
        return "StorehouseParameterBean{" +
                "previewWidth=" + previewWidth +
                ", previewHeight=" + previewHeight +
                ", customOriginalData=" + Arrays.toString(customOriginalData) +
                '}';
    }
}
