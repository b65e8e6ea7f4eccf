package com.ixnevo.earbuds.network.request;

public class NetPopupWindowListRequest {

    private int pageId;
    private int pageSize;
    /**
     * Stays null unless setThemeId is called, so the list is then not narrowed to a theme.
     */
    private Filter filter;

    public NetPopupWindowListRequest(int pageId, int pageSize) {
        this.pageId = pageId;
        this.pageSize = pageSize;
    }

    public void setThemeId(String themeId) {
        if (filter == null) {
            filter = new Filter();
        }
        filter.setThemeId(themeId);
    }
}
