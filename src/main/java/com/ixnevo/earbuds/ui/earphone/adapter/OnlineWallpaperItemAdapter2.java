/*
 * A plain RecyclerView adapter that keeps its own list of wallpaper items and binds each one into
 * a data-binding layout. checkItems creates the list lazily, and each mutator changes the list and
 * then sends the matching insert notice or full-change notice. Binding sets the title colour
 * directly and passes the title, the ItemClickCallback, the row position and the load url to the
 * layout's binding variables.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ItemOnlineWallpaper2Binding;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

public class OnlineWallpaperItemAdapter2 extends RecyclerView.Adapter<OnlineWallpaperItemAdapter2.ViewHolder> {

    private ItemClickCallback callback;
    /**
     * The context is held through a SoftReference, so getCtx can return null once the reference
     * has been cleared. onCreateViewHolder inflates with whatever getCtx returns.
     */
    private SoftReference<Context> context;

    private Context getCtx(){
        return context.get();
    }
    private List<PopupWindowItemsBean.ItemsBean> items;

    public OnlineWallpaperItemAdapter2(Context context, ItemClickCallback callback){
        this.context = new SoftReference<>(context);
        this.callback = callback;
        // The list starts out null, so checkItems must run before clear or addAll.
        checkItems();
        items.clear();
    }

    public OnlineWallpaperItemAdapter2(Context context, List<PopupWindowItemsBean.ItemsBean> datas, ItemClickCallback callback) {
        this.context = new SoftReference<>(context);
        this.callback = callback;
        checkItems();
        // The elements of datas are copied into the adapter's own list, so later changes to the
        // datas list itself do not reach the adapter.
        items.clear();
        items.addAll(datas);
    }

    /**
     * Creates the list if needed and returns the live list. Changes made through it send no
     * notice, so the caller must call refresh.
     */
    public List<PopupWindowItemsBean.ItemsBean> getData(){
        if (items == null) items = new ArrayList<>();
        return items;
    }

    public void checkItems() {
        if (items == null) items = new ArrayList<>();
    }

    public void addAll(List<PopupWindowItemsBean.ItemsBean> data) {
        checkItems();
        int start = items.size();
        items.addAll(data);
        // start is the old size, so the new rows are inserted at positions start to start +
        // data.size() - 1.
        notifyItemRangeInserted(start, data.size());
    }

    public void add(PopupWindowItemsBean.ItemsBean data) {
        checkItems();
        int start = items.size();
        items.add(data);
        // Appends one row at the old size; for example, a list of 3 gets the new row at position
        // 3.
        notifyItemRangeInserted(start, 1);
    }

    public void clear() {
        checkItems();
        items.clear();
        // Sends a full refresh because every row has been removed.
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOnlineWallpaper2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(getCtx()),R.layout.item_online_wallpaper2,parent,false);
        ViewHolder holder = new ViewHolder(binding, binding.getRoot());
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemOnlineWallpaper2Binding binding = holder.getBinding();
        PopupWindowItemsBean.ItemsBean bean = items.get(position);
        // The colour is set only for values starting with "#". A malformed value is caught and
        // leaves the current colour.
        if (!StringUtils.isEmpty(bean.getTitleColor()) && bean.getTitleColor().startsWith("#"))
            try {
                binding.tvItemWallpaperTitle.setTextColor(Color.parseColor(bean.getTitleColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        binding.setTitle(bean.getNameByAppLanguage());
        binding.setClick(callback);
        // The position is stored at bind time. Appending rows does not shift earlier rows, so
        // positions stored before an add or addAll stay correct.
        binding.setPosition(position);
        binding.setUrl(bean.getLoadUrl());
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list has not been created.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ItemOnlineWallpaper2Binding binding;

        public ViewHolder(ItemOnlineWallpaper2Binding binding, @NonNull View itemView) {
            super(itemView);
            this.binding = binding;
        }

        public ItemOnlineWallpaper2Binding getBinding() {
            return binding;
        }
    }

    public interface ItemClickCallback{
        /**
         * Receives a row position, the same value onBindViewHolder stores in the binding.
         */
        void itemClick(int position);
    }
}
