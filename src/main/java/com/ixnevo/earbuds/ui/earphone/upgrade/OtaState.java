/*
 * Mutable holder for one snapshot of a firmware update. Every setter returns the same object, so a
 * snapshot can be built in one chained call such as new
 * OtaState().setState(5).setStopResult(2).setError(error). Nothing ties the fields together, so a
 * reader checks state first and only then reads the fields that state gives meaning to.
 */
package com.ixnevo.earbuds.ui.earphone.upgrade;

import com.ixnevo.earbuds.network.bean.OtaFileMsgBean;
import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * Firmware update state: 0 idle, 1 new version found, 2 ready, 3 checking file, 4 updating,
 * 5 finished (stop result 1 success, 2 failed with error, 3 cancelled), 6 downloading.
 */
public class OtaState {
    private int state;
    /**
     * Read only when state is 5; setState does not reset it, so a reused object keeps the last
     * result.
     */
    private int stopResult;
    private float otaProgress;
    private int otaType;
    private String otaFilePath;
    private OtaFileMsgBean message;
    /**
     * Nothing here clears it, so a reused object keeps an earlier error until setError(null) is
     * called.
     */
    private BaseError error;

    public int getState() {
        return state;
    }

    public OtaState setState(int state) {
        this.state = state;
        return this;
    }

    public int getStopResult() {
        return stopResult;
    }

    public OtaState setStopResult(int stopResult) {
        this.stopResult = stopResult;
        return this;
    }

    public float getOtaProgress() {
        return otaProgress;
    }

    public OtaState setOtaProgress(float otaProgress) {
        this.otaProgress = otaProgress;
        return this;
    }

    public int getOtaType() {
        return otaType;
    }

    public OtaState setOtaType(int otaType) {
        this.otaType = otaType;
        return this;
    }

    public String getOtaFilePath() {
        return otaFilePath;
    }

    public OtaState setOtaFilePath(String otaFilePath) {
        this.otaFilePath = otaFilePath;
        return this;
    }

    public OtaFileMsgBean getMessage() {
        return message;
    }

    public OtaState setMessage(OtaFileMsgBean message) {
        this.message = message;
        return this;
    }

    public BaseError getError() {
        return error;
    }

    public OtaState setError(BaseError error) {
        this.error = error;
        return this;
    }
}
