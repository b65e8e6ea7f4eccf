/*
 * Shows the equalizer settings reported by the device as a grid of square cards and passes card
 * taps to an OnItemClickListener. Preset names come from a fixed table indexed by mode, and custom
 * entries are numbered from 1. setEqSettings and setCurrentEqSetting re-run checkSettings, which
 * finds the first entry whose mode and gains both match the current setting and highlights it.
 * setCurrentEqSetting may first replace a list entry with the incoming setting. There is no add
 * card and no select mode, so the item count always equals the list size.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.CardEqBinding;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RemoteEqAdapter extends RecyclerView.Adapter<RemoteEqAdapter.ViewHolder> {

    private Context mContext;
    private int mSpanCount;
    private int mParentWidth;
    private List<RemoteEqSetting> mEqSettings;
    private RemoteEqSetting mCurrentEqSetting;
    private int matchIndex;
    /**
     * Indexed by the mode of non-custom settings, so preset modes must lie in 0..5. Any other mode
     * throws ArrayIndexOutOfBoundsException during binding.
     */
    private final String[] presetEqName = {"Default", "Pop", "Rock", "Jazz", "Classic", "Country"};

    private OnItemClickListener mOnItemClickListener;

    public RemoteEqAdapter(Context context, List<RemoteEqSetting> eqSettings, int spanCount) {
        mContext = context;
        mSpanCount = spanCount;
        mEqSettings = eqSettings;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The width is captured once per new holder. Binding divides it by the span count to get
        // each square card's side.
        mParentWidth = parent.getWidth();
        CardEqBinding binding = CardEqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //设置大小
        int sizeRate = 1;
        holder.containerView.getLayoutParams().width = mParentWidth / mSpanCount * sizeRate;
        holder.containerView.getLayoutParams().height = mParentWidth / mSpanCount * sizeRate;

        holder.containerView.setOnClickListener(this::onClickCard);

        RemoteEqSetting eqSetting = mEqSettings.get(position);
        if (eqSetting.isCustom()) {
            byte customIndex = eqSetting.getCustomIndex();
            // The stored index starts at zero, so customIndex 0 shows "Custom 1" and customIndex 2
            // shows "Custom 3".
            String name = String.format(Locale.getDefault(), "Custom %d", customIndex + 1);
            holder.eqNameTextView.setText(name);
        } else {
            String name = presetEqName[eqSetting.getMode()];
            holder.eqNameTextView.setText(name);
        }

        holder.containerView.setTag(eqSetting);

        holder.eqNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.eq_setting_name_default));

        // matchIndex is -1 when nothing matches, so in that case every card gets the transparent
        // background.
        if (position == matchIndex) {
            holder.contentView.setBackgroundResource(R.color.app_base_color);
        } else {
            holder.contentView.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        return mEqSettings != null ? mEqSettings.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;

        notifyDataSetChanged();
    }

    /**
     * A match needs both mode and gains equal; nothing matches until the current setting is set.
     */
    private void checkSettings() {
        matchIndex = -1;
        if (mEqSettings != null && mCurrentEqSetting != null) {
            for (int i = 0; i < mEqSettings.size(); i++) {
                byte mode = mEqSettings.get(i).getMode();
                byte[] gains = mEqSettings.get(i).getGains();
                if (mode == mCurrentEqSetting.getMode() && Arrays.equals(gains, mCurrentEqSetting.getGains())) {
                    matchIndex = i;
                    break;
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEqSettings(List<RemoteEqSetting> eqSettings) {
        this.mEqSettings = eqSettings;

        checkSettings();

        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCurrentEqSetting(RemoteEqSetting eqSetting) {
        // The incoming setting must not be null when the list is non-empty, because the filter
        // below reads its mode.
        this.mCurrentEqSetting = eqSetting;

        if (mEqSettings != null) {
            // first is null if no entry has the incoming mode; then nothing is replaced.
            RemoteEqSetting first = mEqSettings.stream()
                    .filter(setting -> setting.getMode() == eqSetting.getMode()).findFirst().orElse(null);
            // Only an entry with mode 0x20 or above is replaced, and the replacement writes into
            // the same list object the caller passed in. Entries with a lower mode keep their
            // stored gains.
            if (first != null && first.getMode() >= 0x20) {
                int index = mEqSettings.indexOf(first);
                mEqSettings.set(index, eqSetting);
            }
        }

        // This runs after the replacement, so a replaced entry now holds the incoming mode and
        // gains and is found as the match.
        checkSettings();

        notifyDataSetChanged();
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        View containerView;

        View contentView;

        TextView eqNameTextView;

        ImageButton deleteButton;

        public ViewHolder(final CardEqBinding binding) {
            super(binding.getRoot());
            containerView = binding.getRoot();

            contentView = binding.contentView;

            eqNameTextView = binding.eqNameTextView;

            deleteButton = binding.deleteButton;
        }
    }

    private void onClickCard(View view) {
        if (mOnItemClickListener != null) {
            RemoteEqSetting eqSetting = (RemoteEqSetting) view.getTag();
            mOnItemClickListener.OnItemClick(eqSetting);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(RemoteEqSetting eqSetting);
    }
}
