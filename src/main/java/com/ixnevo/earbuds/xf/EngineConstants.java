package com.ixnevo.earbuds.xf;

/**
 * State shared with the AIUI engine: the serial number it is set up with, the flags the record
 * screens reset and the last engine state reported.
 */
public class EngineConstants {

    public static String serialNumber = "";
    public static boolean isRecording = false;
    public static boolean isWriting = false;
    public static boolean saveAudio = false;
    public static int mAIUIState = 0;
}
