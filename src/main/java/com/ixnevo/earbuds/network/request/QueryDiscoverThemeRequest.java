/*
 * Paged query body whose optional filter carries both a country and a theme id; filter stays null
 * unless setFilter is called, and toString prints it nested, or filter=null.
 */
package com.ixnevo.earbuds.network.request;

public class QueryDiscoverThemeRequest {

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
        return "QueryDiscoverThemeRequest{" +
                "pageId=" + pageId +
                ", pageSize=" + pageSize +
                ", filter=" + filter +
                '}';
    }

    /**
     * Both values are fixed at construction, and either may be null. toString quotes each one, for
     * example FilterBean{country='US', themeId='12'}.
     */
    public static class FilterBean {

        private String country;
        private String themeId;

        public FilterBean(String country, String themeId) {
            this.country = country;
            this.themeId = themeId;
        }

        @Override
        public String toString() {
            return "FilterBean{" +
                    "country='" + country + '\'' +
                    ", themeId='" + themeId + '\'' +
                    '}';
        }
    }
}
