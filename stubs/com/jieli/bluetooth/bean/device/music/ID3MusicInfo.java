// Stand-in for the earbuds SDK's now-playing information (com.jieli.bluetooth).
package com.jieli.bluetooth.bean.device.music;

public class ID3MusicInfo {
    private final String title;
    private final boolean playStatus;

    public ID3MusicInfo(String title, boolean playStatus) {
        this.title = title;
        this.playStatus = playStatus;
    }

    public boolean isPlayStatus() {
        return playStatus;
    }

    @Override
    public String toString() {
        return "ID3MusicInfo{title='" + title + "', play=" + playStatus + "}";
    }
}
