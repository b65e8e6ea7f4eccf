/*
 * Plain holder of three strings with a getter and a setter each; nothing checks or converts them,
 * so a field never set, or missing from the source, reads as null.
 */
package com.ixnevo.earbuds.network.bean;

/**
 * The newest firmware: its version, release notes and download link.
 */
public class OtaFileMsgBean {

    private String version;
    private String description;
    private String linkUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
