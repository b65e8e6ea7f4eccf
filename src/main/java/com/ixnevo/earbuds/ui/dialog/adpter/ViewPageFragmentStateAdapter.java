/*
 * Serves a ViewPager2 from a fragment list set after construction; each position returns the
 * stored fragment instance instead of creating a new one.
 */
package com.ixnevo.earbuds.ui.dialog.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPageFragmentStateAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList = null;

    public ViewPageFragmentStateAdapter(@NonNull FragmentActivity fragment) {
        super(fragment);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // Reports zero pages until setFragmentList is called, so createFragment is not asked for a
        // page while the list is null.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
