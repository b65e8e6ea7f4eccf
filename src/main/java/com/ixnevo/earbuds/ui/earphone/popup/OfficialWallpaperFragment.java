/*
 * Shows a horizontal row of theme tabs above a ViewPager2 of per-theme wallpaper pages, and keeps
 * the two in step. initData builds both adapters and then asks the view model for the theme list.
 * The observer rebuilds the tabs with a fixed leading "newest" entry followed by the fetched
 * themes, then rebuilds the pages from that same list, so tab index and page index match. Clicking
 * a tab switches the page, and each page selection highlights the tab and scrolls the row to it.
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
import com.ixnevo.earbuds.databinding.FragmentOfficialWallpaperBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.WallpaperThemeFragmentStateAdapter;
import com.ixnevo.earbuds.ui.main.mine.adapter.PopupWindowThemeAdapter;
import com.ixnevo.earbuds.utils.ProductPicHelper;

public class OfficialWallpaperFragment extends MyBaseFragment<FragmentOfficialWallpaperBinding, PopupWindowViewModel> {

    private PopupWindowThemeAdapter mThemeAdapter;
    private WallpaperThemeFragmentStateAdapter customFragmentStateAdapter;

    /**
     * Scoping the provider to the activity means other fragments of the same activity get this
     * same PopupWindowViewModel instance and its theme data.
     */
    @Override
    public PopupWindowViewModel initViewModel() {
        //使用Activity作用域获取ViewModel
        final ViewModelProvider viewModelProvider =
                new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication()));
        return viewModelProvider.get(PopupWindowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // initUI runs before the query so that both adapters exist by the time theme results reach
        // the observer in initViewObservable.
        initUI();
        viewModel.queryDeviceWindowsTheme();
    }

    private void initUI() {
        mThemeAdapter = new PopupWindowThemeAdapter();
        // Jumps without animation; the pager callback then also selects the tab and scrolls the
        // row to it.
        mThemeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mThemeAdapter.select(position);
            binding.vp2OfficialWallpaperContainer.setCurrentItem(position, false);
        });
        binding.rvItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvItem.setAdapter(mThemeAdapter);

        customFragmentStateAdapter = new WallpaperThemeFragmentStateAdapter(this);
        // With swiping off, pages change only through tab clicks.
        binding.vp2OfficialWallpaperContainer.setUserInputEnabled(false);
        binding.vp2OfficialWallpaperContainer.setAdapter(customFragmentStateAdapter);
        binding.vp2OfficialWallpaperContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        if (binding.vp2OfficialWallpaperContainer.getAdapter() != null) {
            // This limit applies only until themes load; the observer then raises it to the page
            // count.
            binding.vp2OfficialWallpaperContainer.setOffscreenPageLimit(viewModel.getOffscreenPageLimit());
        }
        //注册页面变化的回调接口
        binding.vp2OfficialWallpaperContainer.registerOnPageChangeCallback(mOnPageChangeCallback);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // A null list is ignored, so the previous tabs and pages stay. For example, 3 fetched
        // themes give 4 tabs, 4 pages and an offscreen limit of 4.
        viewModel.getPopupWindowThemesMLD().observe(getViewLifecycleOwner(), popupWindowThemeBeans -> {
            if (popupWindowThemeBeans != null) {
                mThemeAdapter.getData().clear();
                mThemeAdapter.getData().add(new PopupWindowThemeBean(-7, getString(R.string.newest)));
                mThemeAdapter.getData().addAll(popupWindowThemeBeans);
                mThemeAdapter.notifyDataSetChanged();

                // Old pages are cleared before new ones are built from the tab list, so the page
                // count follows the tab count.
                customFragmentStateAdapter.clearAll();
                customFragmentStateAdapter.createFragmentByThemeId(mThemeAdapter.getData(), 0);
                customFragmentStateAdapter.notifyDataSetChanged();
                if (binding.vp2OfficialWallpaperContainer.getAdapter() != null &&
                        binding.vp2OfficialWallpaperContainer.getAdapter().getItemCount() > 0) {
                    // A limit equal to the page count keeps every theme page loaded, so switching
                    // tabs never recreates a page.
                    binding.vp2OfficialWallpaperContainer.setOffscreenPageLimit(binding.vp2OfficialWallpaperContainer.getAdapter().getItemCount());
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_official_wallpaper;
    }

    /**
     * 绑定 ViewModel 的变量 id
     */
    @Override
    public int initVariableId() {
        return 39;
    }


    //Viewpager的监听接口
    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        // Keeps the tab highlight in line with the visible page, even when the change came from a
        // tab click.
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mThemeAdapter.select(position);
            binding.rvItem.scrollToPosition(mThemeAdapter.getSelectIndex());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };


    private final ProductPicHelper.HttpCallback<PopupWindowItemsBean> newestCallback = new ProductPicHelper.HttpCallback<PopupWindowItemsBean>() {
        @Override
        public void onSuccess(PopupWindowItemsBean result) {
        }

        @Override
        public void onFailed(int code, String msg) {
        }
    };
}
