/*
 * Paging request body of page index and page size; both stay 0 until set.
 */
package com.ixnevo.earbuds.network.request;

public class MyFeedbackListRequest {
    private int pageId;
    private int pageSize;

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
