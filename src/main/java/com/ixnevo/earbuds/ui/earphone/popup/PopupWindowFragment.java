/*
 * Hosts the wallpaper square: a three-page ViewPager2 (official, discover and local wallpapers)
 * under a TabLayout. Swiping is disabled, so a tab click moves the pager, and the page callback
 * selects the matching tab again, keeping both in sync. The top bar shows a title and an edit
 * label with the back button hidden, and a row opens the pop-status maker screen. A true value
 * from the ViewModel's reset LiveData reloads wallpaper info from app-local data.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentPopupWindowBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸界面
 */
public class PopupWindowFragment extends MyBaseFragment<FragmentPopupWindowBinding, PopupWindowViewModel> {


    /**
     * Mirrors page changes back to the tab strip; selecting the tab that is already selected fires
     * only onTabReselected, which does nothing here, so the two listeners don't loop.
     */
    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // 调用 TabLayout 的选中方法
            binding.tbWallpaperHeader.selectTab(binding.tbWallpaperHeader.getTabAt(position));
        }
    };

    public static PopupWindowFragment newInstance() {
        return new PopupWindowFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_popup_window;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.tab_square);
        binding.layoutTopbar.tvTopbarTitle.setTextSize(24);
        binding.layoutTopbar.tvTopbarLeft.setVisibility(View.GONE);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> {
            requireActivity().finish();
        });
        binding.layoutTopbar.tvTopbarRight.setText(R.string.eq_menu_edit);
        binding.layoutTopbar.tvTopbarRight.setTextColor(getResources().getColor(R.color.app_base_color));
        initUI();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only true triggers the local reload; false is ignored.
        viewModel.getResetPopMLD().observe(getViewLifecycleOwner() , aBoolean -> {
                    if(aBoolean){
                        viewModel.getUserPopupWindowInfoByAppLocal();
                    }

                }
        );

    }

    private void initUI() {
        binding.tbWallpaperHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps straight to the page without a scroll animation.
                binding.vp2WallpaperContainer.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With user swiping off, pages change only through tab selection.
        binding.vp2WallpaperContainer.setUserInputEnabled(false);
        binding.vp2WallpaperContainer.setAdapter(new CustomFragmentStateAdapter(this));
        if (binding.vp2WallpaperContainer.getAdapter() != null) {
            // The offscreen limit equals the item count (3), so all pages stay alive and switching
            // tabs never recreates them.
            binding.vp2WallpaperContainer.setOffscreenPageLimit(binding.vp2WallpaperContainer.getAdapter().getItemCount());
        }
        binding.vp2WallpaperContainer.registerOnPageChangeCallback(mOnPageChangeCallback);

        binding.rlMarkPop.setOnClickListener(v->{
            // Opens the maker screen inside ContentActivity, which is passed the fragment's
            // canonical class name.
            ContentActivity.startContentActivity(requireActivity(), MakePopStatusFragment.class.getCanonicalName());
        });
    }

    /**
     * Switches the right top-bar label between "finish" in edit mode and "edit" otherwise.
     */
    private void updateTopBarRightUI(boolean isEditMode) {
        if (isEditMode) {
            binding.layoutTopbar.tvTopbarRight.setText(R.string.finish);
        } else {
            binding.layoutTopbar.tvTopbarRight.setText(R.string.eq_menu_edit);
        }
    }

    /**
     * Builds its three page fragments once in the constructor and returns those same instances for
     * positions 0 to 2.
     */
    private static class CustomFragmentStateAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        public CustomFragmentStateAdapter(Fragment fragment) {
            super(fragment);
            fragmentList.add(new OfficialWallpaperFragment());
            fragmentList.add(new DiscoverWallpaperFragment());
            fragmentList.add(new LocalWallpaperFragment());


        }

        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }


}
