/*
 * Fragment that loads one theme's popup-window items into a two-column grid, with pull-to-refresh
 * and paged load-more. initData checks the theme, then initUI builds the adapter and listeners,
 * and only then does queryData fire the first request. Every request routes to one of four
 * view-model queries, chosen by page type and by whether the theme id is -7. All results go
 * through the single wallpaperCallback, which fills the adapter, toggles the empty view and
 * load-more, and closes the refresh header or footer.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentThemeitemWallpaperBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter2;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Shows one theme's popup windows in a grid. PAGE_TYPE_OF_DISCOVER uses the Discovery queries and any other
 * value uses the Official ones.
 */
public class ThemeItemWallpaperFragment2 extends MyBaseFragment<FragmentThemeitemWallpaperBinding, PopupWindowViewModel> {

    /**
     * Set only by the two-argument constructor; while null, initData finishes the host activity
     * and every query method returns early.
     */
    private PopupWindowThemeBean themeBean;
    private int pageType;
    /**
     * Starts at 0 and is set only in onLoadMore, so the success log shows 0 until the first
     * load-more.
     */
    private int currentPage;
    private OnlineWallpaperItemAdapter2 onlineWallpaperItemAdapter;
    /**
     * Shared by the initial query, refresh and load-more, so it must handle both first and
     * appended pages. Valid items are appended. Invalid or missing data shows the empty view only
     * when the adapter holds nothing, and it disables load-more.
     */
    private final ProductPicHelper.HttpCallback<PopupWindowItemsBean> wallpaperCallback = new ProductPicHelper.HttpCallback<PopupWindowItemsBean>() {
        @Override
        public void onSuccess(PopupWindowItemsBean wallpaperBean) {
            if (wallpaperBean != null && wallpaperBean.isValidData()) {
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.GONE);
                onlineWallpaperItemAdapter.addAll(wallpaperBean.getItems());
                binding.smartRefresh.setEnableLoadMore(true);
            } else {
                if (onlineWallpaperItemAdapter.getData().isEmpty()) {
                    binding.layoutEmptyWallpaper.getRoot().setVisibility(View.VISIBLE);
                }
                binding.smartRefresh.setEnableLoadMore(false);
            }
            // pageSize is used only in the log line below.
            int pageSize = viewModel.getMaxItemFromPageId(currentPage);
            KLog.e("广场-数据页面", String.format(" >> currentPage: %s, pageSize: %s, Adapter show item : %s, " +
                            "isRefreshing(): %s, isLoading(): %s",
                    currentPage, pageSize, onlineWallpaperItemAdapter.getItemCount(),
                    binding.smartRefresh.isRefreshing(),
                    binding.smartRefresh.isLoading()));
            // A short page ends paging: if the single-page maximum is 20 and 12 items arrive,
            // load-more is turned off. A null bean gives false here, but the else branch above has
            // already disabled load-more in that case.
            boolean noMoreData = wallpaperBean != null && (AppUtil.isListNull(wallpaperBean.getItems())
                    || wallpaperBean.getItems().size() < viewModel.getMaxItemSinglePage());
            if (noMoreData) {
                binding.smartRefresh.setEnableLoadMore(false);
            }
            // Only the header or footer that is actually active is closed, each after a 1000 ms
            // delay.
            if (binding.smartRefresh.isRefreshing()) {
                binding.smartRefresh.finishRefresh(1000);
            }
            if (binding.smartRefresh.isLoading()) {
                // The footer's no-more-data state is set only when this result answers a
                // load-more.
                binding.smartFooter.setNoMoreData(noMoreData);
                binding.smartRefresh.finishLoadMore(1000);
            }
        }

        @Override
        public void onFailed(int errorCode, String error) {
            // Items already shown stay visible on failure; the empty view appears only when
            // nothing has loaded yet.
            if (onlineWallpaperItemAdapter.getData().isEmpty()) {
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.GONE);
            }
            if (binding.smartRefresh.isRefreshing()) {
                // Passing false closes the header or footer as a failed operation rather than a
                // success.
                binding.smartRefresh.finishRefresh(false);
            }
            if (binding.smartRefresh.isLoading()) {
                binding.smartRefresh.finishLoadMore(false);
            }
            // themeBean cannot be null here, because every query is issued only after a null
            // check.
            KLog.e("广场-数据页面", "当前页面[" + pageType + "], 当前主题[" + themeBean.getId() + "], error[" + errorCode + "], message[" + error + "]");
        }
    };

    /**
     * Fragments recreated by the framework use this constructor, which leaves themeBean null, so
     * initData then finishes the activity.
     */
    public ThemeItemWallpaperFragment2() {

    }

    public ThemeItemWallpaperFragment2(PopupWindowThemeBean theme, int type) {
        this.themeBean = theme;
        this.pageType = type;
    }

    @Override
    public void initData() {
        super.initData();
        if (themeBean == null) {
            requireActivity().finish();
            return;
        }
        // initUI must run before queryData because wallpaperCallback dereferences
        // onlineWallpaperItemAdapter, which initUI creates.
        initUI();
        queryData();
    }

    private void initUI() {
        // Load-more stays off until a success with valid data turns it on.
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                super.onHeaderReleased(header, headerHeight, maxDragHeight);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Schedules the header to close after 2000 ms whether or not the request has
                // returned, so the header may be closed before the callback reaches its
                // isRefreshing check.
                binding.smartRefresh.finishRefresh(2000);
                if (themeBean == null) {
                    return;
                }
                // Clearing first makes the refreshed items replace the list instead of being
                // appended. It also lets the callback show the empty view if the refresh returns
                // nothing.
                onlineWallpaperItemAdapter.clear();
                if (pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER) {
                    if (String.valueOf(-7).equals(themeBean.getId())) {
                        viewModel.refreshDiscoveryWindowsByNewest(wallpaperCallback);
                    } else {
                        viewModel.refreshDiscoveryWindowsByTheme(themeBean.getId(), wallpaperCallback);
                    }
                } else {
                    if (String.valueOf(-7).equals(themeBean.getId())) {
                        viewModel.refreshOfficialWindowsByNewest(wallpaperCallback);
                    } else {
                        viewModel.refreshOfficialWindowsByTheme(themeBean.getId(), wallpaperCallback);
                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (themeBean == null) {
                    return;
                }
                if (pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER) {
                    if (String.valueOf(-7).equals(themeBean.getId())) {
                        // The next page is the highest cached page id plus one; if the cache holds
                        // pages up to 3, page 4 is requested.
                        currentPage = viewModel.queryDiscoveryNewestCacheMacPageId() + 1;
                        viewModel.queryDiscoveryWindowsByNewest(currentPage, wallpaperCallback);
                    } else {
                        currentPage = viewModel.queryDiscoveryThemeCacheMacPageId(themeBean.getId()) + 1;
                        viewModel.queryDiscoveryWindowsByTheme(currentPage, themeBean.getId(), wallpaperCallback);
                    }
                } else {
                    if (String.valueOf(-7).equals(themeBean.getId())) {
                        currentPage = viewModel.queryOfficialNewestCacheMacPageId() + 1;
                        viewModel.queryOfficialWindowsByNewest(currentPage, wallpaperCallback);
                    } else {
                        currentPage = viewModel.queryOfficialThemeCacheMacPageId(themeBean.getId()) + 1;
                        viewModel.queryOfficialWindowsByTheme(currentPage, themeBean.getId(), wallpaperCallback);
                    }
                }
            }
        });
        // The click position indexes the adapter's own data list, so it must match the order the
        // items were added in.
        onlineWallpaperItemAdapter = new OnlineWallpaperItemAdapter2(requireActivity(), new OnlineWallpaperItemAdapter2.ItemClickCallback() {
            @Override
            public void itemClick(int position) {
                PopupWindowItemsBean.ItemsBean entity = onlineWallpaperItemAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpaper_item", entity);
                bundle.putBoolean("wallpaper_online", true);
                // The detail screen's result comes back under REQUEST_CODE_WALLPAPER_DETAIL, so result
                // handling must check that same value.
                ContentActivity.startContentActivityForResult(ThemeItemWallpaperFragment2.this, WallpaperDetailFragment.class.getCanonicalName(), bundle, PopupWindowViewModel.REQUEST_CODE_WALLPAPER_DETAIL);
            }
        });
        binding.rvItems.setAdapter(onlineWallpaperItemAdapter);
        // Two columns with 15 dp spacing applied through the divider decoration.
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 2);
        binding.rvItems.setLayoutManager(manager);
        binding.rvItems.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15)));
        RecyclerView.ItemAnimator itemAnimator = binding.rvItems.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The button in the empty layout opens MakePopStatusFragment.
        binding.layoutEmptyWallpaper.tvMakePop.setOnClickListener(v -> ContentActivity.startContentActivity(requireActivity(),
                MakePopStatusFragment.class.getCanonicalName()));
    }

    /**
     * First load, called once from initData. It passes false as the first argument to the same
     * four queries that refresh uses, and each query reports to wallpaperCallback.
     */
    private void queryData() {
        if (themeBean == null) {
            return;
        }
        // theme id -7 stands for the "newest" list
        if (pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER) {
            if (String.valueOf(-7).equals(themeBean.getId())) {
                viewModel.queryDiscoveryWindowsByNewest(false, wallpaperCallback);
            } else {
                viewModel.queryDiscoveryWindowsByTheme(false, themeBean.getId(), wallpaperCallback);
            }
        } else {
            if (String.valueOf(-7).equals(themeBean.getId())) {
                viewModel.queryOfficialWindowsByNewest(false, wallpaperCallback);
            } else {
                viewModel.queryOfficialWindowsByTheme(false, themeBean.getId(), wallpaperCallback);
            }
        }
    }

    private void preloadSecondPage() {
        if (themeBean == null) {
            return;
        }
        if (pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER) {
            if (String.valueOf(-7).equals(themeBean.getId())) {
                viewModel.queryDiscoveryWindowsByNewest(true, wallpaperCallback);
            } else {
                viewModel.queryDiscoveryWindowsByTheme(true, themeBean.getId(), wallpaperCallback);
            }
        } else {
            if (String.valueOf(-7).equals(themeBean.getId())) {
                viewModel.queryOfficialWindowsByNewest(true, wallpaperCallback);
            } else {
                viewModel.queryOfficialWindowsByTheme(true, themeBean.getId(), wallpaperCallback);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // themeBean is checked for null because onResume can run after initData has finished the
        // activity for a missing theme.
        KLog.d("广场-数据页面", "当前页面[" + pageType + "], 当前主题[" + (themeBean == null ? null : themeBean.getId()) + "], onResume ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout whose binding supplies smartRefresh, smartFooter, rvItems and
        // layoutEmptyWallpaper.
        return R.layout.fragment_themeitem_wallpaper;
    }

    @Override
    public int initVariableId() {
        return 39;
    }
}
