/*
 * A VideoView that adds nothing but the constructor used when it is inflated from a layout.
 */
package com.ixnevo.earbuds.ui.custormview.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view of the trimmer screen.
 */
public class ZVideoView extends VideoView {
    public ZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
