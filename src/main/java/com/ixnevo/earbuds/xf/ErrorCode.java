package com.ixnevo.earbuds.xf;

/**
 * Turns an AIUI error code into a hint for the log.
 */
public class ErrorCode {

    public static String getError(int code) {
        return "AIUI error " + code + ": check the network, the engine parameters and the app's authorization";
    }
}
