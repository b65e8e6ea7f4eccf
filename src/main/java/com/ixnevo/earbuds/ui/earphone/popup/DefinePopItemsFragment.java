/*
 * Shows one tab of the user's custom popups, filtered by the status passed to its constructor, in
 * a two-column grid with pull-to-refresh and load more. initData builds the list and issues the
 * first query. The refresh gesture, the load-more gesture and a status-change signal from the view
 * model all query again with the same status. Every result goes through one shared callback, which
 * replaces the adapter contents, toggles the empty view and decides whether load more stays
 * enabled. Tapping an item opens the detail screen, and only drafts are opened for a result.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentThemeitemWallpaperBinding;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.DefineWallpaperItemAdapter;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class DefinePopItemsFragment extends MyBaseFragment<FragmentThemeitemWallpaperBinding, PopupWindowViewModel> {
    private DefineWallpaperItemAdapter defineWallpaperItemAdapter;
    /**
     * Page requested by the last load more. It stays 0 until then and is passed to
     * getMaxItemFromPageId when deciding whether load more stays on.
     */
    private int currentPage;

    private QueryDefineWindowsRequest.DefinePopStatus status;

    /**
     * Leaves status null, so initData returns before building the list and the status observer
     * does nothing.
     */
    public DefinePopItemsFragment() {

    }

    public DefinePopItemsFragment(QueryDefineWindowsRequest.DefinePopStatus status) {
        this.status = status;
    }


    @Override
    public void initData() {
        super.initData();
        // With no status there is no query to run and no empty-state text to pick, so the list is
        // never set up.
        if (status == null) return;
        initUI();
        viewModel.queryDefineWindowsByStatus(false, status, customPopCallback);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // When the shared flag turns true, the list for this tab is fetched again. False values
        // are ignored.
        viewModel.definePopStatusChangeMLD.observe(getViewLifecycleOwner(), isChanged -> {
            if (isChanged && status != null) {
                viewModel.refreshDefineWindowsByStatus(status, customPopCallback);
            }
        });
    }

    private void initUI() {
        defineWallpaperItemAdapter = new DefineWallpaperItemAdapter();
        binding.rvItems.setAdapter(defineWallpaperItemAdapter);
        binding.rvItems.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        // Item spacing is 15 dp and 20 dp, converted to pixels.
        binding.rvItems.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(20)));
        //空界面
        binding.layoutEmptyWallpaper.tvMakePop.setVisibility(View.GONE);
        binding.layoutEmptyWallpaper.tvNotData.setVisibility(View.VISIBLE);
        // Each status has its own empty message. The switch has no default, so any other status
        // keeps the layout's own text.
        switch (status) {
            case STATUS_DEFINE_POP_DRAFT:
                binding.layoutEmptyWallpaper.tvNotData.setText(getString(R.string.draft_be_empty));
                break;
            case STATUS_DEFINE_POP_UNDER_REVIEW:
                binding.layoutEmptyWallpaper.tvNotData.setText(getString(R.string.under_review_be_empty));
                break;
            case STATUS_DEFINE_POP_DECLINED:
                binding.layoutEmptyWallpaper.tvNotData.setText(getString(R.string.declined_be_empty));
                break;
            case STATUS_DEFINE_POP_PUBLISHED:
                binding.layoutEmptyWallpaper.tvNotData.setText(getString(R.string.published_be_empty));
                break;
        }


        // Passes the status id and the tapped bean to the detail screen. Only drafts are started
        // for a result, under a fixed request code.
        defineWallpaperItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            final DefineItemsBean.ItemsBean bean = defineWallpaperItemAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("wallpaper_define_status", status.id);
            bundle.putParcelable("wallpaper_define_detail", bean);
            if (status == QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_DRAFT) {
                ContentActivity.startContentActivityForResult(this, DefinePopDetailFragment.class.getCanonicalName(), bundle, 30583);
            } else {
                ContentActivity.startContentActivity(requireActivity(), DefinePopDetailFragment.class.getCanonicalName(), bundle);
            }
        });

        // Load more stays off until a query returns valid data.
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                super.onHeaderReleased(header, headerHeight, maxDragHeight);
            }

            /**
             * 刷新回调
             */
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Schedules the refresh indicator to close after 2 seconds, whether or not the
                // query has returned. The callback may close it sooner.
                binding.smartRefresh.finishRefresh(2000);

                viewModel.refreshDefineWindowsByStatus(status, customPopCallback);
            }

            /**
             * 加载更多回调
             */
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                binding.smartRefresh.finishLoadMore(2000);
                // The next page is one past the page id that the view model has cached.
                currentPage = viewModel.queryDiscoveryNewestCacheMacPageId() + 1;
                viewModel.queryDefineWindowsByStatus(currentPage, status, customPopCallback);
            }
        });


    }

    private final ProductPicHelper.HttpCallback<DefineItemsBean> customPopCallback = new ProductPicHelper.HttpCallback<DefineItemsBean>() {
        @Override
        public void onSuccess(DefineItemsBean result) {
            // The list is cleared before adding, so each result replaces what was shown, including
            // after a load more.
            defineWallpaperItemAdapter.getData().clear();
            if (result != null && result.isValidData()) {
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.GONE);
                defineWallpaperItemAdapter.getData().addAll(result.getItems());
                binding.smartRefresh.setEnableLoadMore(true);
            } else {
                // The list was just cleared, so this check is always true here, and a null or
                // invalid result always shows the empty view.
                if (defineWallpaperItemAdapter.getData().isEmpty()) {
                    binding.layoutEmptyWallpaper.getRoot().setVisibility(View.VISIBLE);
                }
                binding.smartRefresh.setEnableLoadMore(false);
            }

            // Having fewer items than getMaxItemFromPageId(currentPage) turns load more off. With
            // currentPage 0, that comparison uses the first page's count.
            if (defineWallpaperItemAdapter.getData().size() < viewModel.getMaxItemFromPageId(currentPage)) {
                binding.smartRefresh.setEnableLoadMore(false);
            }

            // A refresh still in progress is closed here, and load more is turned back on after
            // the checks above.
            if (binding.smartRefresh.isRefreshing()) {
                binding.smartRefresh.finishRefresh(1000);
                binding.smartRefresh.setEnableLoadMore(true);
            }

            if (binding.smartRefresh.isLoading()) {
                // The footer shows no more data when the list holds fewer items than the count for
                // the page before currentPage.
                binding.smartFooter.setNoMoreData(defineWallpaperItemAdapter.getData().size() < viewModel.getMaxItemFromPageId(currentPage - 1));
                binding.smartRefresh.finishLoadMore(1000);
            }

            defineWallpaperItemAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(int code, String message) {
            if (defineWallpaperItemAdapter.getData().isEmpty()) {
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.VISIBLE);
            }
            if (binding.smartRefresh.isRefreshing()) {
                binding.smartRefresh.finishRefresh(false);
            }
            if (binding.smartRefresh.isLoading()) {
                binding.smartRefresh.finishLoadMore(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_themeitem_wallpaper;
    }


}
