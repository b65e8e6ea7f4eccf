/*
 * Pairs a log file and a device string with a description of the phone the app runs on, captured
 * once when the object is created.
 */
package com.ixnevo.earbuds.network.request;

import android.os.Build;

public class SaveBlueToothLogRequest {

    /**
     * Built from Build fields as manufacturer, space, model, comma, SDK level; manufacturer M and
     * model X on API level 33 give "M X,33". setIphoneModel can overwrite it.
     */
    String iphoneModel = Build.MANUFACTURER + " " + Build.MODEL + "," + Build.VERSION.SDK_INT;
    String logFile;
    String device;

    @Override
    public String toString() {
        return "SaveBlueToothLogRequest{" +
                "iphoneModel='" + iphoneModel + '\'' +
                ", logFile='" + logFile + '\'' +
                ", device='" + device + '\'' +
                '}';
    }

    public String getIphoneModel() {
        return iphoneModel;
    }

    public void setIphoneModel(String iphoneModel) {
        this.iphoneModel = iphoneModel;
    }

    public String getLogFile() {
        return logFile;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }


}
