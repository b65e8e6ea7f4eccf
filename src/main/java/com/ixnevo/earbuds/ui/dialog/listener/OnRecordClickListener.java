/*
 * Single callback that passes a click's string result to the listener.
 */
package com.ixnevo.earbuds.ui.dialog.listener;

/**
 * 点击事件
 */
public interface OnRecordClickListener {
    void onClick(String result);

}
