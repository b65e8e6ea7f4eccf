/*
 * Shows the user's downloaded popup wallpapers in a two-column grid, plus a separate custom popup
 * card. The view model is shared at activity scope with sibling fragments. initData sets up the
 * adapter and listeners, then asks the view model for the local list and the uid. Each new local
 * list refreshes the grid and, 100 ms later, starts a server query; any query still pending is
 * dropped first, so a burst of updates collapses into one query. The custom card reads its state
 * from the ProductPicHelper singleton, whose customPop and usingWallpaperId decide the button's
 * text, color and background.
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
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.databinding.FragmentLocalWallpaperOldBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.OldLocalWallpaperAdapter;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class OldLocalWallpaperFragment extends MyBaseFragment<FragmentLocalWallpaperOldBinding, OldPopupWindowViewModel> {
    /**
     * Returning from the add-custom screen with this code re-queries the uid. The detail screen
     * uses the literal 26214 instead, so the two codes must stay distinct.
     */
    public static final int REQUEST_CODE_CUSTOM_POP_OP = 6000 + 144;// 新增自定义弹窗

    private OldLocalWallpaperAdapter localWallpaperAdapter;
    /**
     * Used only as the what of mHandler's delayed message.
     */
    private static final int MSG_REQUEST_SERVER_RESOURCE = 6025;

    /**
     * Runs on the main looper, so the view model call happens on the UI thread. It returns true
     * for every message, marking each one handled.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_REQUEST_SERVER_RESOURCE) {
            // 查询服务器资源
            if (viewModel != null) {
                viewModel.queryNetworkPopupWindowList(-1);
            }
        }

        return true;
    });

    @Override
    public OldPopupWindowViewModel initViewModel() {
        // Scoped to the activity, so OldNetworkWallpaperFragment gets this same instance and sees
        // the same lists.
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(OldPopupWindowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The adapter must exist before setListener attaches to it and before the observers call
        // setList.
        initWallpaperAdapter();
        setListener();
        // 查询本地自定义弹窗
        viewModel.getUserPopupWindowInfo();
        // 查询uid向服务器
        viewModel.getUid();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_local_wallpaper_old;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so any return from the detail screen reloads the
        // local list.
        if (requestCode == 26214) {
            // 查询本地自定义弹窗
            viewModel.getUserPopupWindowInfo();
        } else if (requestCode == REQUEST_CODE_CUSTOM_POP_OP) {
            // 查询uid向服务器
            viewModel.getUid();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.existWallpaperListMLD.observe(getViewLifecycleOwner(), popupWindowBeans -> {
            localWallpaperAdapter.setList(popupWindowBeans);

            updateCustomPopBtnStatus();

            // Removing before sending works as a debounce: three lists arriving within 100 ms lead
            // to a single server query.
            mHandler.removeMessages(MSG_REQUEST_SERVER_RESOURCE);
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SERVER_RESOURCE, 100);
        });

        viewModel.editModeMLD.observe(getViewLifecycleOwner(), aBoolean -> {
            if (localWallpaperAdapter != null) {
                localWallpaperAdapter.setEditMode(aBoolean);
            }
        });

        // getFileUrl must be non-null, because updateCustomPopImg calls endsWith on it.
        viewModel.customPopMLD.observe(getViewLifecycleOwner(), popupWindowBean -> {
            // 自定义弹窗
            updateCustomPopImg(popupWindowBean.getFileUrl());
            // 标题颜色
            if (!StringUtils.isEmpty(popupWindowBean.getTitleColor())
                    && popupWindowBean.getTitleColor().startsWith("#")) {
                // Color.parseColor throws IllegalArgumentException for malformed values such as
                // "#12". That exception is swallowed, so the title keeps its previous color.
                try {
                    binding.tvCustomPopTitle.setTextColor(Color.parseColor(popupWindowBean.getTitleColor()));
                } catch (IllegalArgumentException ignored) {
                }
            }
            // 使用按钮
            binding.tvCustomPopBtn.setVisibility(View.VISIBLE);
            // The button is shown before styling, and updateCustomPopBtnStatus then sets its text
            // and colors from the singleton.
            updateCustomPopBtnStatus();
        });
    }

    private void initWallpaperAdapter() {
        // Two columns. The divider added below uses 15 dp and 20 dp converted to pixels.
        binding.rvLocalWallpaper.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        localWallpaperAdapter = new OldLocalWallpaperAdapter();
        binding.rvLocalWallpaper.setAdapter(localWallpaperAdapter);
        //添加item之间的边距
        binding.rvLocalWallpaper.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(20)));
    }

    private void setListener() {
        // 点击壁纸：使用、删除、详情
        localWallpaperAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A null bean, for example from a stale position, is ignored.
            PopupWindowBean bean = localWallpaperAdapter.getItem(position);
            if (bean == null) {
                return;
            }

            if (view.getId() == R.id.tv_item_wallpaper_btn) {
                // 使用、正在使用
                if (bean.getStatus() == PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED) {
                    // Only an item whose status is downloaded can be applied, and the true flag is
                    // passed to the view model as is.
                    viewModel.usePopupWindowInformServer(bean.getId(), true);
                }
            } else if (view.getId() == R.id.iv_item_wallpaper_delete) {
                viewModel.deletePopupWindowInformServer(bean.getId());
            } else if (view.getId() == R.id.iv_item_wallpaper_img) {
                Bundle bundle = new Bundle();
                // The same "wallpaper_info" key carries the bean for the custom card below.
                bundle.putParcelable("wallpaper_info", bean);
                ContentActivity.startContentActivityForResult(
                        this,
                        OldWallpaperDetailFragment.class.getCanonicalName(),
                        bundle,
                        26214
                );
            }
        });

        // 点击新增自定义弹窗
        binding.rlCustomPopAdd.setOnClickListener(v -> {
            // Opened without a bundle. The result is handled under REQUEST_CODE_CUSTOM_POP_OP in
            // onActivityResult.
            ContentActivity.startContentActivityForResult(
                    OldLocalWallpaperFragment.this,
                    OldAddCustomPopFragment.class.getCanonicalName(),
                    REQUEST_CODE_CUSTOM_POP_OP
            );
        });
        // 点击自定义弹窗使用
        binding.tvCustomPopBtn.setOnClickListener(v -> {
            // The singleton is read at click time, so the bean may differ from the one shown when
            // the card was last updated.
            PopupWindowBean customPop = ProductPicHelper.getInstance().customPop;
            if(customPop != null && customPop.getStatus()==PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED) {
                viewModel.usePopupWindowInformServer(ProductPicHelper.getInstance().customPop.getId(), true);
            }
        });
        // 点击自定义弹窗详情
        binding.clCustomPop.setOnClickListener(v -> {
            // Nothing opens until a custom popup has been loaded into the singleton.
            if(ProductPicHelper.getInstance().customPop==null)
            {return;}
            Bundle bundle = new Bundle();
            bundle.putParcelable("wallpaper_info", ProductPicHelper.getInstance().customPop);
            ContentActivity.startContentActivityForResult(
                    OldLocalWallpaperFragment.this,
                    OldWallpaperDetailFragment.class.getCanonicalName(),
                    bundle,
                    26214
            );
        });
    }

    private void updateCustomPopImg(String customPopUrl) {
        // The suffix check is case-sensitive: "a.gif" loads as an animation, while "a.GIF" loads
        // as a still bitmap. DATA caches the downloaded source bytes on disk.
        if(customPopUrl.endsWith(".gif")) {
            Glide.with(requireActivity())
                    .asGif()
                    .load(customPopUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.ivCustomPopImg);
        } else {
            Glide.with(requireActivity())
                    .asBitmap()
                    .load(customPopUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.ivCustomPopImg);
        }
    }

    /**
     * When no custom popup exists, it returns before any styling, and the button keeps whatever
     * look it had.
     */
    private void updateCustomPopBtnStatus() {
        // 刷新自定义弹窗状态
        boolean using = false;
        if(ProductPicHelper.getInstance().customPop==null) {
            return;
        }
        // The button shows the "using" style only when the singleton's active wallpaper id equals
        // the custom popup's id.
        if (ProductPicHelper.getInstance().usingWallpaperId == ProductPicHelper.getInstance().customPop.getId()) {
            using = true;
        }
        binding.tvCustomPopBtn.setText(getString(using ? R.string.text_using : R.string.text_use));
        binding.tvCustomPopBtn.setTextColor(getResources().getColor(using ? R.color.white : R.color.app_base_color, null));
        binding.tvCustomPopBtn.setBackgroundResource(using ? R.drawable.shape_dial_using_downloaded : R.drawable.shape_dial_use_download);
    }
}
