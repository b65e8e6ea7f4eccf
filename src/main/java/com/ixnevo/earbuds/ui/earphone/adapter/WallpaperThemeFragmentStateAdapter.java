package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.earphone.popup.ThemeItemWallpaperFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves one fragment per theme, creating a new instance each time the pager asks for a page.
 */
public class WallpaperThemeFragmentStateAdapter extends FragmentStateAdapter {

    private final ArrayList<PopupWindowThemeBean> themeList = new ArrayList<>();
    private final ArrayList<Integer> pageTypeList = new ArrayList<>();

    public WallpaperThemeFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * Appends to the existing list and sends no change notification.
     */
    public void createFragmentByThemeId(List<PopupWindowThemeBean> idList, int pageType) {
        for (PopupWindowThemeBean id : idList) {
            themeList.add(id);
            pageTypeList.add(pageType);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns a new fragment for the stored theme and page type.
        return new ThemeItemWallpaperFragment2(themeList.get(position), pageTypeList.get(position));
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    public void clearAll() {
        // After clearing, the pager shows no pages until fragments are created again.
        themeList.clear();
        pageTypeList.clear();
        notifyDataSetChanged();
    }
}
