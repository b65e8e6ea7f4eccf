/*
 * Shows device color choices as 54dp images with a check box, where selection follows view focus
 * rather than the check box. The host seeds the selection with setCurrentColor. Each bind checks
 * the row whose color equals it and asks that row's image for focus. After that, a row's image
 * gaining focus checks its box, records its color in currentColor and forwards the event to the
 * optional FocusChangeListener; losing focus unchecks it. Tapping a row's container only requests
 * focus, so taps take the same path.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ItemModifyColorBinding;
import com.ixnevo.earbuds.network.bean.DeviceColorsBean;
import com.jieli.component.utils.ValueUtil;

import java.util.List;

public class ModifyColorAdapter extends RecyclerView.Adapter<ModifyColorAdapter.ModifyColorViewHolder> {

    private final Context mContext;
    /**
     * Selected color, compared with equals against each item's getColor(); focus alone overwrites
     * it, so it holds the most recently focused row's color.
     */
    private String currentColor;
    private final List<DeviceColorsBean> dataList;
    private FocusChangeListener mListener;

    public ModifyColorAdapter(RecyclerView recyclerView, List<DeviceColorsBean> list) {
        mContext = recyclerView.getContext();
        dataList = list;
    }

    @NonNull
    @Override
    public ModifyColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_modify_color, parent, false);
        return new ModifyColorViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ModifyColorViewHolder holder, int position) {
        // Decodes at 54dp square, which is 162px at density 3.0, and DiskCacheStrategy.DATA caches
        // the original source bytes on disk rather than the resized result.
        Glide.with(AppApplication.getInstance())
                .asBitmap()
                .load(dataList.get(position).getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(ValueUtil.dp2px(holder.itemView.getContext(), 54), ValueUtil.dp2px(holder.itemView.getContext(), 54))
                .into(holder.binding.ivDevice);

        // With currentColor null or empty, no row is checked. The matching row also takes focus;
        // a recycled holder's listener from its previous row is dropped first, so that focus
        // stores no other row's color.
        holder.binding.ivDevice.setOnFocusChangeListener(null);
        if (!TextUtils.isEmpty(currentColor) && currentColor.equals(dataList.get(position).getColor())) {
            holder.binding.cbCheck.setChecked(true);
            holder.binding.ivDevice.requestFocus();
        } else {
            holder.binding.cbCheck.setChecked(false);
        }

        // 焦点监听
        holder.binding.ivDevice.setOnFocusChangeListener((v, hasFocus) -> {
            // The check state follows focus both ways, but only gaining focus writes currentColor,
            // so losing focus keeps the last color until another row gains focus.
            holder.binding.cbCheck.setChecked(hasFocus);
            if (hasFocus){
                currentColor = dataList.get(position).getColor();
            }
            if (mListener != null){
                mListener.onFocusChangeListener(v,hasFocus, position);
            }
        });
        holder.binding.clDevice.setOnClickListener(v -> {
            holder.binding.ivDevice.requestFocus();
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Affects only rows bound afterwards, because the adapter does not notify itself; visible rows
     * keep their check state until rebound.
     */
    public void setCurrentColor(String currentColor){
        this.currentColor = currentColor;
    }

    public void setFocusChangeListener(FocusChangeListener listener){
        this.mListener = listener;
    }

    // 设置选项框的焦点监听器
    public interface FocusChangeListener{
        void onFocusChangeListener(View v, boolean hasFocus, int position);
    }

    public static class ModifyColorViewHolder extends RecyclerView.ViewHolder {
        private final ItemModifyColorBinding binding;
        public ModifyColorViewHolder(View itemView) {
            super(itemView);
            binding  = DataBindingUtil.bind(itemView);
        }
    }

}
