package com.ixnevo.earbuds.ui.custormview.video;

/**
 * Progress of a video trim: started, progress in percent, finished with the output path,
 * cancelled by the user, or failed.
 */
public interface VideoTrimListener {
    void onStartTrim();

    void onProgress(Integer value);

    void onFinishTrim(String url);

    void onCancel();

    void onFail(String message);
}
