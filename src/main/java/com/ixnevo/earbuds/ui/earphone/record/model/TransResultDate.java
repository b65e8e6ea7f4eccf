package com.ixnevo.earbuds.ui.earphone.record.model;

import com.google.gson.annotations.SerializedName;

/**
 * The result of one text translation: the translated text under trans_result.
 */
public class TransResultDate {

    @SerializedName("trans_result")
    private TransResultBean transResult;

    public TransResultBean getTransResult() {
        return transResult;
    }

    public static class TransResultBean {
        @SerializedName("dst")
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
