/*
 * Shows a horizontal row of wallpaper theme tabs linked to a ViewPager2 that holds one page per
 * theme. Themes are requested from the activity-scoped PopupWindowViewModel. When the theme list
 * arrives, the tabs and the pages are rebuilt from the same list, with one fixed "newest" entry
 * placed first. Tapping a tab moves the pager without animation. Any page change highlights the
 * matching tab and scrolls to it. Swiping is turned off, so the tabs are the only way to change
 * pages.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.databinding.FragmentDiscoverWallpaperBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.WallpaperThemeFragmentStateAdapter;
import com.ixnevo.earbuds.ui.main.mine.adapter.PopupWindowThemeAdapter;
import com.ixnevo.earbuds.utils.ProductPicHelper;

public class DiscoverWallpaperFragment
        extends MyBaseFragment<FragmentDiscoverWallpaperBinding, PopupWindowViewModel> {

    private PopupWindowThemeAdapter mThemeAdapter;
    private WallpaperThemeFragmentStateAdapter customFragmentStateAdapter;

    /**
     * Keeps the tab row in step with the pager. When a tab is tapped, setCurrentItem also lands
     * here, so select runs a second time with the same position.
     */
    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mThemeAdapter.select(position);
            // Scrolls to whatever index the adapter reports as selected, so the highlighted tab
            // stays visible in the horizontal row.
            binding.rvItem.scrollToPosition(mThemeAdapter.getSelectIndex());
        }
    };

    private final ProductPicHelper.HttpCallback<PopupWindowItemsBean> newestCallback = new ProductPicHelper.HttpCallback<PopupWindowItemsBean>() {
        @Override
        public void onFailed(int code, String message) {
        }

        @Override
        public void onSuccess(PopupWindowItemsBean result) {
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_discover_wallpaper;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public PopupWindowViewModel initViewModel() {
        // Scoped to the activity, so this fragment shares one view model instance with any other
        // fragment in the same activity that asks for it this way.
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(PopupWindowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The theme observer uses both adapters, so they must exist before any theme list can
        // arrive.
        initUI();

        viewModel.queryDeviceWindowsTheme();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getPopupWindowThemesMLD().observe(getViewLifecycleOwner(), popupWindowThemeBeans -> {
            // A null emission is ignored and the previous tabs and pages stay as they were.
            if (popupWindowThemeBeans != null) {
                mThemeAdapter.getData().clear();
                // The fixed entry takes tab 0, so server theme i appears at position i + 1. For
                // example, 3 themes give 4 tabs.
                mThemeAdapter.getData().add(new PopupWindowThemeBean(-7, getString(R.string.newest)));
                mThemeAdapter.getData().addAll(popupWindowThemeBeans);
                mThemeAdapter.notifyDataSetChanged();

                customFragmentStateAdapter.clearAll();
                // The pages are built from the same list that includes the leading entry, so tab
                // position n and page position n refer to the same theme.
                customFragmentStateAdapter.createFragmentByThemeId(mThemeAdapter.getData(), 1);
                customFragmentStateAdapter.notifyDataSetChanged();

                if (binding.vp2DiscoverWallpaperContainer.getAdapter() != null) {
                    if (binding.vp2DiscoverWallpaperContainer.getAdapter().getItemCount() > 0) {
                        // Raises the offscreen limit to the full page count so that every page
                        // stays alive once created. For example, 4 pages give a limit of 4.
                        binding.vp2DiscoverWallpaperContainer.setOffscreenPageLimit(binding.vp2DiscoverWallpaperContainer.getAdapter().getItemCount());
                    }
                }
            }
        });
    }

    private void initUI() {
        mThemeAdapter = new PopupWindowThemeAdapter();
        mThemeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mThemeAdapter.select(position);
            binding.vp2DiscoverWallpaperContainer.setCurrentItem(position, false);
        });
        binding.rvItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvItem.setAdapter(mThemeAdapter);

        customFragmentStateAdapter = new WallpaperThemeFragmentStateAdapter(this);
        binding.vp2DiscoverWallpaperContainer.setUserInputEnabled(false);
        binding.vp2DiscoverWallpaperContainer.setAdapter(customFragmentStateAdapter);
        if (binding.vp2DiscoverWallpaperContainer.getAdapter() != null) {
            // This initial limit applies only until the theme list arrives. At that point the
            // observer replaces it with the page count.
            binding.vp2DiscoverWallpaperContainer.setOffscreenPageLimit(viewModel.getOffscreenPageLimit());
        }
        binding.vp2DiscoverWallpaperContainer.registerOnPageChangeCallback(mOnPageChangeCallback);
    }

}
