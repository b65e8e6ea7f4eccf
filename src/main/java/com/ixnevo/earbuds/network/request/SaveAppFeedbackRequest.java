package com.ixnevo.earbuds.network.request;

import java.util.List;

/**
 * Feedback body of a type id, device name, text, contact and image URLs, each set on its own.
 */
public class SaveAppFeedbackRequest {
    private int typeId;
    private String deviceName;
    private String contents;
    private String contact;
    private List<String> imgUrls;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * The list is kept as given, not copied, so later changes the caller makes to it show up in
     * this request.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
