/*
 * Lists the wallpapers stored locally by the app in a two-column grid, and shows a separate card
 * for the most recent custom popup. On every resume it asks the activity-scoped view model for the
 * list and the in-use id. The list observer then refills the grid, switches the empty layout on or
 * off, and finds the custom popup either in the local list or through a detail request. The custom
 * popup and the in-use wallpaper id live in the ProductPicHelper singleton, which the card, its
 * button and the status display all read. Detail screens are opened with request code 26214, and
 * the list is reloaded when one returns.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.databinding.FragmentLocalWallpaperBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.OldLocalWallpaperAdapter;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * 本地-壁纸（弹窗）
 */
public class LocalWallpaperFragment extends MyBaseFragment<FragmentLocalWallpaperBinding, PopupWindowViewModel> {

    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {

        }
        return true;
    });
    private OldLocalWallpaperAdapter oldLocalWallpaperAdapter;
    private static final int MSG_REQUEST_SERVER_RESOURCE = 6025;

    //自定义弹窗id
    private int lastCustomDialogId;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_local_wallpaper;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public PopupWindowViewModel initViewModel() {
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(PopupWindowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        initWallpaperAdapter();
        setListener();
        //隐藏“制作弹窗”button
        binding.layoutEmptyWallpaper.tvMakePop.setVisibility(View.GONE);
        binding.layoutEmptyWallpaper.tvNotData.setVisibility(View.VISIBLE);
        binding.layoutEmptyWallpaper.tvNotData.setText(getString(R.string.local_be_empty));

        // Captured here so that onResume fetches details only when the cached id later differs.
        lastCustomDialogId = CacheUtil.getLastCustomDialogId();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The data is requested again on every resume, so coming back from another screen shows
        // current data.
        viewModel.getUid();
        viewModel.getUserPopupWindowInfoByAppLocal();
        viewModel.refreshUsingPopupWindowsId(CacheUtil.getDeviceDialogId());

        if (lastCustomDialogId != CacheUtil.getLastCustomDialogId()) {//有新的自定义弹窗保存
            lastCustomDialogId = CacheUtil.getLastCustomDialogId();
            // The result arrives in customCallback, which stores it in the singleton and redraws
            // the card.
            viewModel.getPopupWindowDetail(lastCustomDialogId, customCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the code used for the detail-screen launches below. resultCode is not
        // checked, so the list reloads even when the screen was cancelled.
        if (requestCode == 26214) {
            viewModel.getUserPopupWindowInfoByAppLocal();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getExistWallpaperListMLD().observe(getViewLifecycleOwner(), popupWindowBeans -> {
            oldLocalWallpaperAdapter.getData().clear();
            oldLocalWallpaperAdapter.getData().addAll(popupWindowBeans);
            oldLocalWallpaperAdapter.notifyDataSetChanged();

            // The in-use id may have changed along with the list, so the custom card button is
            // restyled on each emission.
            updateCustomPopBtnStatus();

            if (oldLocalWallpaperAdapter.getData().isEmpty()) {
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.GONE);
            }

            // The local copy is preferred when it exists. A detail request is made only if the id
            // is not found in the app-local list.
            if (lastCustomDialogId > 0) {
                if (viewModel.itExistsAppLocal(lastCustomDialogId)) {
                    // Stored in the singleton so that the card and button click handlers act on
                    // this same bean.
                    ProductPicHelper.getInstance().customPop = viewModel.getAppLocalPopByWindowsId(lastCustomDialogId);
                    refreshCustomWindows(ProductPicHelper.getInstance().customPop);
                } else {
                    viewModel.getPopupWindowDetail(lastCustomDialogId, customCallback);
                }
            }
        });
    }

    /**
     * Null input is ignored. Otherwise lastCustomDialogId is set to the bean's own id, so a later
     * resume with the same cached id does not fetch again.
     */
    private void refreshCustomWindows(PopupWindowBean popData) {
        if (popData != null) {
            lastCustomDialogId = popData.getId();
            //自定义弹窗
            updateCustomPopImg(popData.getLoadUrl());
            // Only strings starting with '#' are tried. If Color.parseColor rejects a malformed
            // value such as "#12", the exception is swallowed and the title keeps its current
            // color.
            if (!StringUtils.isEmpty(popData.getTitleColor()) && popData.getTitleColor().startsWith("#")) {
                try {
                    binding.tvCustomPopTitle.setTextColor(Color.parseColor(popData.getTitleColor()));
                } catch (IllegalArgumentException ignored) {
                }
            }
            updateCustomPopBtnStatus();
        }
    }

    private void initWallpaperAdapter() {
        // Two columns. The divider decoration adds 15dp and 20dp spacing between cells.
        binding.rvLocalWallpaper.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        oldLocalWallpaperAdapter = new OldLocalWallpaperAdapter();
        binding.rvLocalWallpaper.setAdapter(oldLocalWallpaperAdapter);
        binding.rvLocalWallpaper.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(20)));
    }

    private void setListener() {
        oldLocalWallpaperAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PopupWindowBean bean = oldLocalWallpaperAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            if (view.getId() == R.id.tv_item_wallpaper_btn) {
                // Tapping the button on the wallpaper already in use does nothing. Any other
                // status makes that wallpaper the one in use.
                if (bean.getStatus() != PopupWindowBean.WALLPAPER_STATUS_USING) {
                    viewModel.refreshUsingPopupWindowsId(bean.getId());
                }
            } else if (view.getId() == R.id.iv_item_wallpaper_delete) {

            } else if (view.getId() == R.id.iv_item_wallpaper_img) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpaper_info", bean);
                // Launched for a result with 26214, so onActivityResult reloads the local list
                // when the detail screen closes.
                ContentActivity.startContentActivityForResult(this, WallpaperDetailFragment.class.getCanonicalName(), bundle, 26214);
            }
        });

        binding.rlCustomPopAdd.setOnClickListener(v -> {
            ContentActivity.startContentActivity(requireActivity(), MakePopStatusFragment.class.getCanonicalName());
        });
        binding.tvCustomPopBtn.setOnClickListener(v -> {
            PopupWindowBean popData = ProductPicHelper.getInstance().customPop;
            if (popData != null) {
                // A downloaded custom popup is applied directly. Any other status opens the detail
                // screen in offline mode instead.
                if (popData.getStatus() == PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED) {
                    viewModel.refreshUsingPopupWindowsId(ProductPicHelper.getInstance().customPop.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("wallpaper_info", popData);
                    bundle.putBoolean("wallpaper_online", false);
                    ContentActivity.startContentActivityForResult(LocalWallpaperFragment.this, WallpaperDetailFragment.class.getCanonicalName(), bundle, 26214);
                }
            }
        });
        binding.clCustomPop.setOnClickListener(v -> {
            if (ProductPicHelper.getInstance().customPop == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("wallpaper_info", ProductPicHelper.getInstance().customPop);
            bundle.putBoolean("wallpaper_online", false);
            ContentActivity.startContentActivityForResult(this, WallpaperDetailFragment.class.getCanonicalName(), bundle, 26214);
        });
    }


    private void updateCustomPopImg(String uri) {
        // Only URLs that end exactly in ".gif" load as animations. Every other URL is decoded as a
        // still bitmap. DATA caches the fetched source on disk.
        if (uri.endsWith(".gif")) {
            Glide.with(requireActivity())
                    .asGif()
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.ivCustomPopImg);
        } else {
            Glide.with(requireActivity())
                    .asBitmap()
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.ivCustomPopImg);
        }
    }

    private void updateCustomPopBtnStatus() {
        // With no custom popup, the button is left exactly as it is.
        if (ProductPicHelper.getInstance().customPop == null) {
            return;
        }
        // For example, with both ids equal to 12, the button reads "using" in white on the in-use
        // background. Any mismatch gives "use" in the base color.
        boolean usingWallpaper = ProductPicHelper.getInstance().usingWallpaperId == ProductPicHelper.getInstance().customPop.getId();
        binding.tvCustomPopBtn.setVisibility(View.VISIBLE);
        binding.tvCustomPopBtn.setText(getString(usingWallpaper ? R.string.text_using : R.string.text_use));
        binding.tvCustomPopBtn.setTextColor(getResources().getColor(usingWallpaper ? R.color.white : R.color.app_base_color, null));
        binding.tvCustomPopBtn.setBackgroundResource(usingWallpaper ?
                R.drawable.shape_dial_using_downloaded : R.drawable.shape_dial_use_download);
    }

    /**
     * Receives the detail-request result for both onResume and the list observer.
     */
    private final ProductPicHelper.HttpCallback<PopupWindowBean> customCallback = new ProductPicHelper.HttpCallback<PopupWindowBean>() {
        @Override
        public void onSuccess(PopupWindowBean data) {
            //更新自定义弹窗
            if (data != null) {
                ProductPicHelper.getInstance().customPop = data;
                refreshCustomWindows(ProductPicHelper.getInstance().customPop);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            // Clearing the popup makes the card click and the button click both return without
            // doing anything.
            ProductPicHelper.getInstance().customPop = null;
        }
    };

}
