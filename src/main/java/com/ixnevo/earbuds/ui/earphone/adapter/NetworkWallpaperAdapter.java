/*
 * Lists wallpaper themes, each row a localized theme name over a horizontal nested list of that
 * theme's windows drawn by InsideWatchDialAdapter. Child-view clicks in the nested list go up
 * through CustomClickListener with the clicked view's id and the tapped PopupWindowBean, so the
 * host handles them without reaching into the inner adapter.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.NetworkPopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;

public class NetworkWallpaperAdapter extends BaseQuickAdapter<NetworkPopupWindowBean, BaseViewHolder> {


    public NetworkWallpaperAdapter() {
        super(R.layout.item_network_wallpaper);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NetworkPopupWindowBean networkPopupWindowBean) {
        // Themes without windows get an empty row.
        if (networkPopupWindowBean.getSuperWindows() == null || networkPopupWindowBean.getSuperWindows().size() == 0){
            baseViewHolder.setText(R.id.tv_theme_name, "");
            RecyclerView emptyRecyclerView = baseViewHolder.getView(R.id.item_recyclerview);
            // Removing the adapter keeps a recycled row from still showing another theme's
            // windows.
            emptyRecyclerView.setAdapter(null);
            return;
        }
        // Only the exact code "zh" shows getThemeName; every other language shows getUsName.
        if (CacheUtil.getCurrentLanguage().equals("zh")){
            baseViewHolder.setText(R.id.tv_theme_name, networkPopupWindowBean.getThemeName());
        }else {
            baseViewHolder.setText(R.id.tv_theme_name, networkPopupWindowBean.getUsName());
        }
        // Each bind creates a new inner adapter and layout manager, so nothing from a recycled
        // row's nested list carries over.
        InsideWatchDialAdapter watchDialAdapter = new InsideWatchDialAdapter();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.item_recyclerview);
        recyclerView.setAdapter(watchDialAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        watchDialAdapter.setList(networkPopupWindowBean.getSuperWindows());
        watchDialAdapter.setOnItemClickListener((baseQuickAdapter,view, i) -> {


        });
        // The position indexes the same getSuperWindows list passed to setList, so it maps
        // straight back to the tapped item.
        watchDialAdapter.setOnItemChildClickListener((adapter,iconView,position) -> customClickListener.OnCustomClickListener(iconView.getId(),networkPopupWindowBean.getSuperWindows().get(position)));

    }
    private CustomClickListener customClickListener;
    public interface CustomClickListener{
        void OnCustomClickListener(int viewId,PopupWindowBean item);
    }

    public void setOnCustomClickListener(CustomClickListener customClickListener){
        this.customClickListener = customClickListener;
    }
}
