/*
 * Lists popup wallpapers from the server in a vertical list and lets the user download one or open
 * its details. The view model is shared at activity scope, so this list is filled whenever the
 * shared networkWallpaperListMLD changes. initData works out the download folder and wires the
 * adapter. Its click listener receives a view id and the bean, and acts only on the button and
 * image ids. Returning from the detail screen reloads the user's local popup list.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.databinding.FragmentNetworkWallpaperBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.NetworkWallpaperAdapter;
import com.ixnevo.earbuds.utils.HealthUtil;

public class OldNetworkWallpaperFragment extends MyBaseFragment<FragmentNetworkWallpaperBinding, OldPopupWindowViewModel> {
    private NetworkWallpaperAdapter networkWallpaperAdapter;
    private String fileDir;

    @Override
    public OldPopupWindowViewModel initViewModel() {
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(OldPopupWindowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The folder ends with "/", so the view model can append the local file name directly. It
        // is set before the click handler can use it.
        fileDir = HealthUtil.createFilePath(requireContext(), "wallpaper") + "/";
        initNetworkWallpaperAdapter();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_network_wallpaper;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 查询本地自定义弹窗
        if (requestCode == 26214) {
            // The result code and data are ignored, so any return under this request code reloads
            // the local list.
            viewModel.getUserPopupWindowInfo();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.networkWallpaperListMLD.observe(getViewLifecycleOwner(), popupWindowBeans -> {
            // A null or empty list is ignored, so the previous items stay shown rather than being
            // cleared.
            if (popupWindowBeans != null && popupWindowBeans.size() != 0) {
                networkWallpaperAdapter.setList(popupWindowBeans);
            }
        });
    }

    private void initNetworkWallpaperAdapter() {
        networkWallpaperAdapter = new NetworkWallpaperAdapter();
        binding.rvNetworkWallpaper.setAdapter(networkWallpaperAdapter);
        binding.rvNetworkWallpaper.setLayoutManager(new LinearLayoutManager(requireContext()));

        networkWallpaperAdapter.setOnCustomClickListener((viewId, bean) -> {
            if (viewId == R.id.tv_item_wallpaper_btn) {
                // 下载
                if (bean.getStatus() == PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD) {
                    // Only items not yet downloaded start a download. A click on the button for
                    // any other status does nothing.
                    viewModel.downloadWallpaper(
                            bean.getId(),
                            bean.getName(),
                            bean.getFileUrl(),
                            fileDir,
                            bean.getLocalFileName()
                    );
                }
            } else if (viewId == R.id.iv_item_wallpaper_img) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpaper_info", bean);
                // Uses the same request code that onActivityResult checks to reload the local
                // list.
                ContentActivity.startContentActivityForResult(
                        this,
                        OldWallpaperDetailFragment.class.getCanonicalName(),
                        bundle,
                        26214
                );
            }
        });
    }
}
