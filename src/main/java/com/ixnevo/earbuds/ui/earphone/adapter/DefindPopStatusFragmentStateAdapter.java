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

    public DefindPopStatusFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void createFragmentByStatus(List<QueryDefineWindowsRequest.DefinePopStatus> statusList) {
        fragmentList.clear();
        for (QueryDefineWindowsRequest.DefinePopStatus status : statusList) {
            fragmentList.add(new DefinePopItemsFragment(status));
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
}
