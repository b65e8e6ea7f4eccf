package com.ixnevo.earbuds.ui.earphone.bean;

import java.util.List;

/**
 * One page of system screensavers from the server.
 */
public class ScreensaversBean {
    private List<ScreensaverBean> screensavers;

    public List<ScreensaverBean> getScreensavers() {
        return screensavers;
    }
}
