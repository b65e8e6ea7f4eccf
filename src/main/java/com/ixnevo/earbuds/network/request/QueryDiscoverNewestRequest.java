/*
 * Paged query body with an optional filter; filter stays null unless setFilter is called. toString
 * nests the filter's own toString, so a log reads QueryDiscoverNewestRequest{pageId=1,
 * pageSize=20, filter=FilterBean{country='US'}}, or filter=null when none is set.
 */
package com.ixnevo.earbuds.network.request;

public class QueryDiscoverNewestRequest {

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
        return "QueryDiscoverNewestRequest{" +
                "pageId=" + pageId +
                ", pageSize=" + pageSize +
                ", filter=" + filter +
                '}';
    }

    /**
     * Filter with a single country, fixed at construction; a null country prints as country='null'
     * in toString.
     */
    public static class FilterBean {

        private String country;

        public FilterBean(String country) {
            this.country = country;
        }

        @Override
        public String toString() {
            return "FilterBean{" +
                    "country='" + country + '\'' +
                    '}';
        }
    }
}
