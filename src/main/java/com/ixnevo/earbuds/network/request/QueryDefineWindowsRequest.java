/*
 * Describes a paged query for custom windows: pageId and pageSize choose the page, and the nested
 * FilterBean carries one windowsStatus number. DefinePopStatus maps each of its four states to a
 * page index and an id, which are equal for every constant. Its lookups turn either number back
 * into a state and fall back to draft.
 */
package com.ixnevo.earbuds.network.request;

public class QueryDefineWindowsRequest {

    private int pageId;
    private int pageSize;
    /**
     * filter is null until setFilter runs, and toString then prints filter=null.
     */
    private FilterBean filter;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public FilterBean getFilter() {
        return filter;
    }

    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }


    @Override
    public String toString() {
        return "QueryDefineWindowsRequest{" +
                "pageId=" + pageId +
                ", pageSize=" + pageSize +
                ", filter=" + filter +
                '}';
    }

    public static class FilterBean {

        private int windowsStatus;

        public FilterBean(int windowsStatus) {
            this.windowsStatus = windowsStatus;
        }

        public int getWindowsStatus() {
            return windowsStatus;
        }

        public void setWindowsStatus(int windowsStatus) {
            this.windowsStatus = windowsStatus;
        }

        @Override
        public String toString() {
            return "FilterBean{" +
                    "windowsStatus=" + windowsStatus +
                    '}';
        }
    }

    public enum DefinePopStatus {
        STATUS_DEFINE_POP_DRAFT(0, 0),//'草稿',
        STATUS_DEFINE_POP_UNDER_REVIEW(1, 1),//'审核中',
        STATUS_DEFINE_POP_DECLINED(2, 2),//'审核不通过',
        STATUS_DEFINE_POP_PUBLISHED(3, 3);//'已发布',

        /**
         * pageId and id run from 0 to 3 in declaration order and match for each constant, so the
         * two lookups below return the same state for the same number.
         */
        public final int pageId;
        public final int id;

        DefinePopStatus(int pageId, int id) {
            this.id = id;
            this.pageId = pageId;
        }

        /**
         * Scans every constant for the largest pageId, so it returns 3 whichever constant it is
         * called on.
         */
        public int getMaxPage(){
            int maxPage = 0;
            DefinePopStatus[] values = DefinePopStatus.values();
            for (DefinePopStatus status : values) {
                if (status.pageId > maxPage){
                    maxPage = status.pageId;
                }
            }
            return maxPage;
        }

        /**
         * Tests under review, declined and published in turn and returns draft for anything else,
         * so 0 and an unknown value such as 7 both give draft.
         */
        public static DefinePopStatus getStatusById(int id) {
            if (id == STATUS_DEFINE_POP_UNDER_REVIEW.id) {
                return STATUS_DEFINE_POP_UNDER_REVIEW;
            }
            if (id == STATUS_DEFINE_POP_DECLINED.id) {
                return STATUS_DEFINE_POP_DECLINED;
            }
            if (id == STATUS_DEFINE_POP_PUBLISHED.id) {
                return STATUS_DEFINE_POP_PUBLISHED;
            }
            return STATUS_DEFINE_POP_DRAFT;
        }

        /**
         * Mirrors getStatusById over pageId; for example, 2 matches DECLINED, while -1 falls
         * through to draft.
         */
        public static DefinePopStatus getStatusByPageId(int pageId) {
            if (pageId == STATUS_DEFINE_POP_UNDER_REVIEW.pageId) {
                return STATUS_DEFINE_POP_UNDER_REVIEW;
            }
            if (pageId == STATUS_DEFINE_POP_DECLINED.pageId) {
                return STATUS_DEFINE_POP_DECLINED;
            }
            if (pageId == STATUS_DEFINE_POP_PUBLISHED.pageId) {
                return STATUS_DEFINE_POP_PUBLISHED;
            }
            return STATUS_DEFINE_POP_DRAFT;
        }

    }
}
