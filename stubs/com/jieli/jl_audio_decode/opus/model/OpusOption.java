// Stand-in for the earbuds SDK's decoder settings (com.jieli.jl_audio_decode): channels, sample rate,
// packet size and whether packets carry a head.
package com.jieli.jl_audio_decode.opus.model;

public class OpusOption {
    private int channel = 1;
    private int sampleRate = 16000;
    private int packetSize;
    private boolean hasHead;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    public void setHasHead(boolean hasHead) {
        this.hasHead = hasHead;
    }
}
