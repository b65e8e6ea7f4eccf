package com.ixnevo.earbuds.ui.main.mine.entity;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A picked feedback attachment and its upload status: 0 uploading, 1 uploaded, 2 failed.
 */
public class UploadServerMedia {
    private final LocalMedia localMedia;
    private final int status;

    public UploadServerMedia(LocalMedia localMedia, int status) {
        this.localMedia = localMedia;
        this.status = status;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getStatus() {
        return status;
    }
}
