/*
 * Turns one EqInfo into a list that holds the same object once per band, so a row's layout
 * position doubles as the band index into its gain array. Slider moves write straight into that
 * shared array. Only the end of a touch calls the listener, with the band and the whole EqInfo.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.VerticalSeekBarView;
import com.jieli.bluetooth.bean.device.eq.EqInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One vertical slider per band of an EqInfo. Dragging writes the band's gain into that EqInfo;
 * letting go reports it to the listener.
 */
public class EqSeekBarAdapter extends BaseQuickAdapter<EqInfo, BaseViewHolder> {
    /**
     * Labels for a ten-band equalizer; any other band count is labelled by 1-based band number.
     */
    private static final String[] FREQS = {"31", "62", "125", "250", "500", "1k", "2k", "4k", "8k", "16k"};

    private final OnEqChangeListener mListener;

    public EqSeekBarAdapter(List<EqInfo> data, OnEqChangeListener listener) {
        super(R.layout.item_eq_seekbar, data);
        this.mListener = listener;
    }

    /**
     * Shows the bands of eqInfo, one row each; the rows share the one EqInfo.
     */
    public void updateSeekBar(EqInfo eqInfo) {
        List<EqInfo> list = new ArrayList<>();
        // A null EqInfo or a null gain array gives an empty list, which clears all sliders.
        if (eqInfo != null && eqInfo.getValue() != null) {
            for (int i = 0; i < eqInfo.getValue().length; i++) {
                list.add(eqInfo);
            }
        }
        setList(list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EqInfo eqInfo) {
        int band = holder.getLayoutPosition();
        VerticalSeekBarView seekBar = holder.getView(R.id.vsb_eq);
        // The old listener is removed before setting the progress, so the listener of a recycled
        // row is not called for this band's value.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(eqInfo.getValue()[band]);
        seekBar.setFreqText(eqInfo.getValue().length == FREQS.length ? FREQS[band] : String.valueOf(band + 1));
        seekBar.setOnSeekBarChangeListener(new VerticalSeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalSeekBarView view, int progress, boolean fromUser) {
                if (fromUser) {
                    // The cast keeps only the low eight bits, so progress must fit in a byte. A
                    // progress of 6 is stored as 6, but 200 would be stored as -56.
                    eqInfo.getValue()[band] = (byte) progress;
                }
            }

            @Override
            public void onStopTrackingTouch(VerticalSeekBarView view, int progress) {
                // Written again on release, so the array holds the final position even if the last
                // change was not marked as coming from the user.
                eqInfo.getValue()[band] = (byte) progress;
                if (mListener != null) {
                    mListener.onChange(band, eqInfo, true);
                }
            }
        });
    }

    public interface OnEqChangeListener {
        void onChange(int position, EqInfo eqInfo, boolean isChanged);
    }
}
