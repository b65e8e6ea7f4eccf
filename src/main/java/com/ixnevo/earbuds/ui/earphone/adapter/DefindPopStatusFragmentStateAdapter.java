/*
 * Holds ready-made fragments and a parallel list of item ids, and createFragmentByStatus always
 * rebuilds the two together. createFragment builds nothing itself; it returns the prebuilt
 * fragment at the given position.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.ui.earphone.popup.DefinePopItemsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One DefinePopItemsFragment page per custom popup status, in the order the statuses are given.
 */
public class DefindPopStatusFragmentStateAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<Long> itemIds = new ArrayList<>();
    /**
     * Counts up across rebuilds and is never reset, so each new status list gets ids unlike every
     * earlier one. ViewPager2 then treats every page as new and drops the old fragments instead of
     * reusing them by position. For example, two rebuilds with two statuses each give ids 0 and 1,
     * then 2 and 3.
     */
    private long nextItemId;

    public DefindPopStatusFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void createFragmentByStatus(List<QueryDefineWindowsRequest.DefinePopStatus> statusList) {
        fragmentList.clear();
        itemIds.clear();
        for (QueryDefineWindowsRequest.DefinePopStatus status : statusList) {
            fragmentList.add(new DefinePopItemsFragment(status));
            itemIds.add(nextItemId++);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

    /**
     * Must agree with getItemId so the adapter can tell which kept fragments still belong to the
     * current list.
     */
    @Override
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }
}
