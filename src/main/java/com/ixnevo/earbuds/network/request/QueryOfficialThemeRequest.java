/*
 * Paged query body with an optional filter by theme id; filter stays null unless setFilter is
 * called, and toString prints it nested, or filter=null.
 */
package com.ixnevo.earbuds.network.request;

public class QueryOfficialThemeRequest {

    private int pageId;
    private int pageSize;
    private FilterBean filter;

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        return "QueryOfficialThemeRequest{" +
                "pageId=" + pageId +
                ", pageSize=" + pageSize +
                ", filter=" + filter +
                '}';
    }

    /**
     * Holds only the theme id, fixed at construction; toString quotes it, so a null id prints as
     * themeId='null'.
     */
    public static class FilterBean {

        private String themeId;

        public FilterBean(String themeId) {
            this.themeId = themeId;
        }

        @Override
        public String toString() {
            return "FilterBean{" +
                    "themeId='" + themeId + '\'' +
                    '}';
        }
    }
}
