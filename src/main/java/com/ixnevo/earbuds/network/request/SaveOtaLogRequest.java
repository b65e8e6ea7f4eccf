/*
 * Request body of a log file, a device mac and a pid and vid pair, all given to the constructor.
 */
package com.ixnevo.earbuds.network.request;

public class SaveOtaLogRequest {

    private String logFile;
    private String mac;
    private int pid;
    private int vid;

    public SaveOtaLogRequest(String logFile, String mac, int pid, int vid) {
        this.logFile = logFile;
        this.mac = mac;
        this.pid = pid;
        this.vid = vid;
    }
}
