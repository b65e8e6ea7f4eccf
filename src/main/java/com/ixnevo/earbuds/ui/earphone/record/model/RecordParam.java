package com.ixnevo.earbuds.ui.earphone.record.model;

/**
 * What the earbuds are asked to record: voice coding type, sample rate in kHz and the VAD way.
 */
public class RecordParam {

    private final int voiceType;
    private final int sampleRate;
    private final int vadWay;

    public RecordParam(int voiceType, int sampleRate, int vadWay) {
        this.voiceType = voiceType;
        this.sampleRate = sampleRate;
        this.vadWay = vadWay;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getVadWay() {
        return vadWay;
    }

    @Override
    public String toString() {
        return "RecordParam{voiceType=" + voiceType + ", sampleRate=" + sampleRate + ", vadWay=" + vadWay + '}';
    }
}
