/*
 * Shows the equalizer settings as a grid of square cards and reports taps, long presses and delete
 * taps to an OnItemClickListener. The caller pushes the setting list, the active gains and the
 * select mode in through setters. Each setter stores the value and redraws the whole grid. The
 * list and gain setters also re-run checkSettings, which finds the card whose gains equal the
 * active gains and highlights it. When nothing matches and select mode is off, an extra "add" card
 * follows the last setting.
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
import com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.EqSetting;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.PresetEqSetting;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EqAdapter extends RecyclerView.Adapter<EqAdapter.ViewHolder> implements View.OnLongClickListener {

    private Context mContext;
    private int mSpanCount;
    private int mParentWidth;
    private List<EqSetting> mEqSettings;
    /**
     * Gains currently applied; checkSettings compares each setting's gains against these bytes.
     */
    private byte[] mCurrentEqSetting;
    private boolean settingMatches;
    /**
     * Index of the first setting whose gains match, or -1 when none does. With -1 no card is
     * highlighted and no custom card is protected from deletion.
     */
    private int matchIndex;
    private boolean mSelectMode;

    private OnItemClickListener mOnItemClickListener;

    public EqAdapter(Context context, List<EqSetting> eqSettings, int spanCount) {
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
        // The parent's width is sampled only when a new holder is created. A later change of span
        // count reuses this stored width.
        mParentWidth = parent.getWidth();
        CardEqBinding binding = CardEqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //设置大小
        int sizeRate = 1;
        // Cards are square with side parentWidth / spanCount, using integer division. For example,
        // 1080 / 3 gives 360 px. A span count of 0 throws ArithmeticException.
        holder.containerView.getLayoutParams().width = mParentWidth / mSpanCount * sizeRate;
        holder.containerView.getLayoutParams().height = mParentWidth / mSpanCount * sizeRate;

        holder.containerView.setOnClickListener(this::onClickCard);
        holder.containerView.setOnLongClickListener(this);

        holder.deleteButton.setOnClickListener(this::onClickDelete);

        // Holders are recycled, so the delete button is hidden first and shown again only for the
        // cases below.
        holder.deleteButton.setVisibility(View.GONE);
        // With no match and select mode off, getItemCount adds one slot at index size. Only that
        // slot falls to the else branch. In every other case the count equals the size, so every
        // position is a real setting.
        if (isSelectMode() || settingMatches || position != mEqSettings.size()) {
            EqSetting eqSetting = mEqSettings.get(position);
            if (eqSetting.isCustom()) {
                holder.eqNameTextView.setText(eqSetting.getName());

                //选择状态下且不是当前匹配项才显示删除键
                if (isSelectMode() && position != matchIndex) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.eqNameTextView.setText(eqSetting.getNameResId());
            }
            holder.containerView.setTag(eqSetting);
            holder.deleteButton.setTag(eqSetting);

            holder.eqNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.eq_setting_name_default));

            if (position == matchIndex) {
                holder.contentView.setBackgroundResource(R.color.app_base_color);
            } else {
                holder.contentView.setBackgroundResource(R.color.transparent);
            }
        } else {
            //创建新的均衡器
            holder.eqNameTextView.setText(R.string.function_equalizer_custom_add);
            // This tag is what onClickCard and onLongClick hand to the listener when the add card
            // is tapped.
            holder.containerView.setTag(PresetEqSetting.EQ_SETTING_ADD);
            holder.deleteButton.setTag(PresetEqSetting.EQ_SETTING_ADD);

            holder.eqNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.eq_setting_name_add));
        }
    }

    @Override
    public int getItemCount() {
        if (mEqSettings != null) {
            // Example: with 4 settings, no match and select mode off, the count is 5, and position
            // 4 is the add card.
            return mEqSettings.size() + ((isSelectMode() || settingMatches) ? 0 : 1);
        }
        return 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;

        notifyDataSetChanged();
    }

    /**
     * Stops at the first equal gain array, so if two settings share the same gains only the
     * earlier one is highlighted.
     */
    private void checkSettings() {
        settingMatches = false;
        matchIndex = -1;
        if (mEqSettings != null) {
            for (int i = 0; i < mEqSettings.size(); i++) {
                if (Arrays.equals(mEqSettings.get(i).getGains(), mCurrentEqSetting)) {
                    settingMatches = true;
                    matchIndex = i;
                    break;
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEqSettings(List<EqSetting> eqSettings) {
        this.mEqSettings = eqSettings;

        // The match is recomputed before the redraw so that getItemCount and the highlight both
        // see the new list.
        checkSettings();

        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCurrentEqSetting(byte[] currentEqSetting) {
        this.mCurrentEqSetting = currentEqSetting;

        checkSettings();

        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return mSelectMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectMode(boolean selectMode) {
        // The match is not recomputed here, but getItemCount changes with the mode, so the add
        // card appears or disappears.
        this.mSelectMode = selectMode;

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
        // Taps are ignored in select mode; there only the delete button acts.
        if (mOnItemClickListener != null && !isSelectMode()) {
            EqSetting eqSetting = (EqSetting) view.getTag();
            mOnItemClickListener.OnItemClick(eqSetting);
        }
    }

    private void onClickDelete(View view) {
        if (mOnItemClickListener != null && isSelectMode()) {
            EqSetting eqSetting = (EqSetting) view.getTag();
            mOnItemClickListener.onItemWillBeDeleted(eqSetting);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long press reaches the listener in any mode, including on the add card. Returning true
        // consumes the press so no click follows.
        if (mOnItemClickListener != null) {
            EqSetting eqSetting = (EqSetting) view.getTag();
            mOnItemClickListener.onItemLongClick(eqSetting);
            return true;
        }

        return false;
    }

    private String byteArrayToHexString(byte[] bytes) {
        final int byteArrayLength = bytes.length;
        final StringBuilder hexStringBuilder = new StringBuilder(2 * byteArrayLength);

        for (int i = 0; i < byteArrayLength; i++) {
            int v = bytes[i] & 0xFF;
            if (v < 16) {
                hexStringBuilder.append('0');
            }
            hexStringBuilder.append(Integer.toHexString(v));
        }

        return hexStringBuilder.toString().toUpperCase(Locale.US);
    }

    public interface OnItemClickListener {
        void OnItemClick(EqSetting eqSetting);

        void onItemLongClick(EqSetting eqSetting);

        /**
         * Called only while select mode is on, from the delete button of a custom card.
         */
        void onItemWillBeDeleted(EqSetting eqSetting);
    }
}
