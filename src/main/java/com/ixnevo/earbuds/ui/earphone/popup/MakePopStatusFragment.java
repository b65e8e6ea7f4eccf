/*
 * Lets the user pick a status category for a new custom popup. A four-column grid lists every
 * DefinePopStatus value and is linked to a ViewPager2 with one page per status. Tapping a grid
 * item jumps the pager there without animation, and any page change highlights the matching item.
 * Swiping is disabled. The make-pop card opens the add screen for a result, and the top bar's left
 * button finishes the hosting activity.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentMakePopStatusBinding;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.DefindPopStatusFragmentStateAdapter;
import com.ixnevo.earbuds.ui.main.mine.adapter.DefineStatusAdapter;

import java.util.Arrays;
import java.util.List;

public class MakePopStatusFragment
        extends MyBaseFragment<FragmentMakePopStatusBinding, PopupWindowViewModel> {

    private DefineStatusAdapter mStatusAdapter;
    private DefindPopStatusFragmentStateAdapter fragmentStateAdapter;

    /**
     * Request code passed when starting the add-custom-popup screen from the make-pop card.
     */
    public static final int REQUEST_CODE_CUSTOM_POP_OP = 6144;

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Also runs after a grid tap, because setCurrentItem there fires this callback with
            // the same position.
            mStatusAdapter.select(position);
            binding.rvItems.scrollToPosition(mStatusAdapter.getSelectIndex());
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_make_pop_status;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void initData() {
        super.initData();

        initUI();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    private void initUI() {
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.make_pop);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());

        mStatusAdapter = new DefineStatusAdapter();
        mStatusAdapter.setOnItemClickListener((adapter, view, position) -> {
            mStatusAdapter.select(position);
            binding.vp2Container.setCurrentItem(position, false);
        });
        // Four columns in vertical rows, so items wrap. For example, six statuses fill one full
        // row and two cells of a second row.
        binding.rvItems.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        binding.rvItems.setAdapter(mStatusAdapter);

        fragmentStateAdapter = new DefindPopStatusFragmentStateAdapter(this);
        binding.vp2Container.setUserInputEnabled(false);
        binding.vp2Container.setAdapter(fragmentStateAdapter);
        if (binding.vp2Container.getAdapter() != null) {
            binding.vp2Container.setOffscreenPageLimit(viewModel.getOffscreenPageLimit());
        }
        binding.vp2Container.registerOnPageChangeCallback(mOnPageChangeCallback);

        binding.clMakePop.setOnClickListener(v -> {
            ContentActivity.startContentActivityForResult(this, AddCustomPopFragment.class.getCanonicalName(), REQUEST_CODE_CUSTOM_POP_OP);
        });

        // The enum's declaration order sets both the item order and the page order.
        List<QueryDefineWindowsRequest.DefinePopStatus> names = Arrays.asList(QueryDefineWindowsRequest.DefinePopStatus.values());
        mStatusAdapter.addData(names);

        // Must follow addData, because the pages are created from the adapter's data. That keeps
        // item n and page n on the same status.
        fragmentStateAdapter.createFragmentByStatus(mStatusAdapter.getData());
    }
}
