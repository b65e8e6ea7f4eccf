package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.earphone.popup.ThemeItemWallpaperFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves pre-built fragments, one per theme, instead of creating them on demand.
 */
public class WallpaperThemeFragmentStateAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    public WallpaperThemeFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * Appends to the existing list and sends no change notification.
     */
    public void createFragmentByThemeId(List<PopupWindowThemeBean> idList, int pageType) {
        for (PopupWindowThemeBean id : idList) {
            ThemeItemWallpaperFragment2 fragment2 = new ThemeItemWallpaperFragment2(id, pageType);
            fragmentList.add(fragment2);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the same stored instance every time, not a new fragment.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    public void clearAll() {
        // After clearing, the pager shows no pages until fragments are created again.
        fragmentList.clear();
        notifyDataSetChanged();
    }
}
