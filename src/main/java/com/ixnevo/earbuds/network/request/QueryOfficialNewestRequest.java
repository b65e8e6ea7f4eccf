/*
 * Paged query body with only a page index and a page size, both 0 until set; toString prints them
 * as QueryOfficialNewestRequest{pageId=1, pageSize=20}.
 */
package com.ixnevo.earbuds.network.request;

public class QueryOfficialNewestRequest {

    private int pageId;
    private int pageSize;

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "QueryOfficialNewestRequest{" +
                "pageId=" + pageId +
                ", pageSize=" + pageSize +
                '}';
    }
}
