package com.ixnevo.earbuds.ui.custormview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the music lists; their adapters reveal each row's delete button.
 */
public class SwipeDeleteRecyclerView extends RecyclerView {
    public SwipeDeleteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
