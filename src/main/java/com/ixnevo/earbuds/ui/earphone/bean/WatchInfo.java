/*
 * Pairs a dial's device-side FatFile, face name and uuid, which are fixed at construction, with a
 * server file url and a preview uri. Those two are filled in later through setters and stay null
 * until then.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import com.jieli.jl_fatfs.model.FatFile;

/**
 * A dial stored on the device: its file there, its OTA face name and uuid, and the preview image
 * found for it.
 */
public class WatchInfo {
    private final FatFile watchFile;
    private final String otaFaceName;
    private final String uuid;
    private String fileUrl;
    private String bitmapUri;

    public WatchInfo(FatFile watchFile, String otaFaceName, String uuid) {
        this.watchFile = watchFile;
        this.otaFaceName = otaFaceName;
        this.uuid = uuid;
    }

    public FatFile getWatchFile() {
        return watchFile;
    }

    /**
     * Returns the same watchFile as getWatchFile.
     */
    public FatFile getmWatchFile() {
        return watchFile;
    }

    public String getOtaFaceName() {
        return otaFaceName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getBitmapUri() {
        return bitmapUri;
    }

    public void setBitmapUri(String bitmapUri) {
        this.bitmapUri = bitmapUri;
    }

    /**
     * Builds a debug string; a null watchFile prints its path as null instead of throwing.
     */
    @Override
    public String toString() {
        return "WatchInfo{otaFaceName='" + otaFaceName + "', uuid='" + uuid + "', path='"
                + (watchFile == null ? null : watchFile.getPath()) + "', fileUrl='" + fileUrl
                + "', bitmapUri='" + bitmapUri + "'}";
    }
}
