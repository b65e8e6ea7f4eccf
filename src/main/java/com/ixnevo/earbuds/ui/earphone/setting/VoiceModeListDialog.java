/*
 * Shows a dialog that lists a device's noise-control modes as multiple-choice rows. mModes gives
 * the rows and their order, and mSelected holds the ticked mode numbers. setModes and
 * setSelectModes may be called before or after the view exists: they fill the lists and refresh
 * the adapter only when there is one. onCreateView builds the rows from whatever the lists hold.
 * Tapping a row toggles its mode, and confirm hands the listener the ticked modes as bytes.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.BaseDialogFragment;
import com.ixnevo.earbuds.ui.earphone.bean.VoiceModeItem;
import com.jieli.bluetooth.bean.base.VoiceMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The noise-control modes a key cycles through: every mode of the device with a tick for the
 * selected ones. Confirm reports the ticked modes, in list order.
 */
public class VoiceModeListDialog extends BaseDialogFragment {
    private final List<VoiceMode> mModes = new ArrayList<>();
    /**
     * Holds mode numbers, not positions. It is filled from setSelectModes' bytes and toggled by
     * taps.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private OnVoiceModeListListener mListener;
    /**
     * Null before onCreateView and after onDestroyView, so refresh does nothing while there is no
     * view.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(0.9f, Gravity.CENTER);
        View rootView = inflater.inflate(R.layout.dialog_choose_list, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.noise_control);
        RecyclerView recyclerView = rootView.findViewById(R.id.rg_choose);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                int mode = mModes.get(position).getMode();
                CheckedTextView textView = (CheckedTextView) holder.itemView;
                textView.setText(VoiceModeItem.getVoiceModeName(textView.getContext(), mode));
                textView.setChecked(mSelected.contains(mode));
                textView.setOnClickListener(v -> {
                    // The Integer cast makes this remove(Object), which removes the value;
                    // remove(int) would remove by index instead. A false result means the mode was
                    // not ticked, so it is added.
                    if (!mSelected.remove((Integer) mode)) {
                        mSelected.add(mode);
                    }
                    // The binding position is read at click time, because the row may have moved
                    // since it was bound.
                    notifyItemChanged(holder.getBindingAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return mModes.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mListener == null) return;
            ByteArrayOutputStream selectModes = new ByteArrayOutputStream();
            // Walking mModes gives list order, not tap order. With modes 0, 1, 2 and taps on 2
            // then 0, the listener gets {0, 2}. A ticked value that is no longer in mModes is left
            // out.
            for (VoiceMode voiceMode : mModes) {
                if (mSelected.contains(voiceMode.getMode())) {
                    // write keeps only the low eight bits of the int.
                    selectModes.write(voiceMode.getMode());
                }
            }
            mListener.onVoiceModeList(selectModes.toByteArray());
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
    }

    public void setModes(List<VoiceMode> modes) {
        mModes.clear();
        if (modes != null) {
            mModes.addAll(modes);
        }
        refresh();
    }

    public void setSelectModes(byte[] selectModes) {
        mSelected.clear();
        if (selectModes != null) {
            for (byte mode : selectModes) {
                mSelected.add((int) mode);
            }
        }
        refresh();
    }

    private void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnVoiceModeListListener(OnVoiceModeListListener listener) {
        this.mListener = listener;
    }

    public interface OnVoiceModeListListener {
        void onVoiceModeList(byte[] selectModes);
    }
}
