/*
 * Holds a single uid, set once by the constructor, with no setter.
 */
package com.ixnevo.earbuds.network.request;

public class ResetPopRequest {

    private String uid;

    public ResetPopRequest(String uid) {
        this.uid = uid;
    }
}
