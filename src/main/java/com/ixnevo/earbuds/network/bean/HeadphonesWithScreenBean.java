package com.ixnevo.earbuds.network.bean;

/**
 * Immutable pair of pid and vid values, fixed by the constructor and exposed only through getters.
 */
public class HeadphonesWithScreenBean {

    private int pid;
    private int vid;

    public HeadphonesWithScreenBean(int pid, int vid) {
        this.pid = pid;
        this.vid = vid;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }
}
