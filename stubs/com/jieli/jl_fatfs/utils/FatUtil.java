// Stand-in for the earbuds SDK's FAT helpers (com.jieli.jl_fatfs): the case's path for a phone file
// and the text for a file-operation result. Results 0..19 are the FatFs library's FRESULT codes;
// the stand-in adds ERR_PARAMETER, ERR_DEVICE_NOT_CONNECTED and ERR_NO_SPACE.
package com.jieli.jl_fatfs.utils;

public class FatUtil {
    public static final int FR_OK = 0;
    public static final int FR_NO_FILE = 4;
    public static final int FR_INVALID_NAME = 6;
    public static final int ERR_PARAMETER = 4097;
    public static final int ERR_DEVICE_NOT_CONNECTED = 4114;
    /** The case's storage has no room for the file; freeing the old file and sending again helps. */
    public static final int ERR_NO_SPACE = 12292;

    private static final String[] FR_MESSAGES = {
            "Succeeded.",
            "A hard error occurred in the low level disk I/O layer.",
            "Assertion failed.",
            "The physical drive cannot work.",
            "Could not find the file.",
            "Could not find the path.",
            "The path name format is invalid.",
            "Access denied due to prohibited access or directory full.",
            "Access denied due to prohibited access.",
            "The file/directory object is invalid.",
            "The physical drive is write protected.",
            "The logical drive number is invalid.",
            "The volume has no work area.",
            "There is no valid FAT volume.",
            "The f_mkfs() aborted due to any problem.",
            "Could not get a grant to access the volume within defined period.",
            "The operation is rejected according to the file sharing policy.",
            "LFN working buffer could not be allocated.",
            "Number of open files > FF_FS_LOCK.",
            "Given parameter is invalid."
    };

    /** "/data/.../screensaver/watch003" becomes "/WATCH003": the file name, upper case, at the root. */
    public static String getFatFilePath(String filePath) {
        if (filePath == null) return null;
        String name = filePath.substring(Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\')) + 1);
        return "/" + name.toUpperCase();
    }

    public static String getFatFsErrorCodeMsg(int code) {
        if (code >= 0 && code < FR_MESSAGES.length) return FR_MESSAGES[code];
        switch (code) {
            case ERR_PARAMETER:
                return "Invalid parameter.";
            case ERR_DEVICE_NOT_CONNECTED:
                return "Device is not connected.";
            case ERR_NO_SPACE:
                return "Not enough space on the device.";
            default:
                return "Unknown error (" + code + ").";
        }
    }
}
