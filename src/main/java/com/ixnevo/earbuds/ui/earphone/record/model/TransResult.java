/*
 * Wraps one TransResultDate in a field named result, the outer layer of a nested object.
 */
package com.ixnevo.earbuds.ui.earphone.record.model;

public class TransResult {


    TransResultDate result;

    public TransResultDate getResult() {
        return result;
    }

    public void setResult(TransResultDate result) {
        this.result = result;
    }
}
