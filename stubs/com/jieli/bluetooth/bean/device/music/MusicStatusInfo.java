// Stand-in for the earbuds SDK's play-state report (com.jieli.bluetooth).
package com.jieli.bluetooth.bean.device.music;

public class MusicStatusInfo {
    private final boolean play;

    public MusicStatusInfo(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
