/*
 * Request body carrying only a uid, fixed at construction.
 */
package com.ixnevo.earbuds.network.request;

public class UserPopupWindowInfoRequest {

    private String uid;

    public UserPopupWindowInfoRequest(String uid) {
        this.uid = uid;
    }
}
