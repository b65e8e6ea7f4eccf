/*
 * Shows one theme's online wallpapers in a two-column grid. A constructor supplies the theme and
 * page type, and initData builds the list and sends the first query. Pull-to-refresh and load-more
 * pick one of four view-model query families, based on the page type and on whether the theme id
 * is "-7". Every query reports back through the shared wallpaperCallback, which replaces the
 * adapter's data, switches the empty view, and decides whether load-more stays enabled.
 * currentPage is written only by load-more and read by the callback's paging checks.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentThemeitemWallpaperBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Grid of online wallpapers for a single theme, with pull-to-refresh and paging; PAGE_TYPE_OF_DISCOVER
 * selects the discovery queries and any other value selects the official ones.
 */
public class ThemeItemWallpaperFragment extends MyBaseFragment<FragmentThemeitemWallpaperBinding, PopupWindowViewModel> {
    /**
     * Null when the no-arg constructor was used; initData then finishes the host activity, and
     * onResume skips querying.
     */
    private PopupWindowThemeBean themeBean;
    private int pageType;
    private OnlineWallpaperItemAdapter onlineWallpaperItemAdapter;
    /**
     * Page number last requested by load-more (cached max page id plus one). It stays 0 until the
     * first load-more, and the callback reads it to size its paging checks.
     */
    private int currentPage;

    /**
     * Leaves themeBean null and pageType 0, so the fragment closes its activity in initData.
     */
    public ThemeItemWallpaperFragment() {
    }

    public ThemeItemWallpaperFragment(PopupWindowThemeBean themeBean, int pageType) {
        this.themeBean = themeBean;
        this.pageType = pageType;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_themeitem_wallpaper;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void initData() {
        super.initData();
        // Without a theme there is nothing to query, so the hosting activity is closed instead of
        // showing an empty grid.
        if(themeBean == null){
            requireActivity().finish();
            return;
        }
        initUI();
        queryData();
    }

    private void initUI() {
        // Load-more stays off until a successful response with valid data turns it on in the
        // callback.
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                super.onHeaderReleased(header, headerHeight, maxDragHeight);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Schedules the header to close after 2000 ms even if no response arrives; a
                // successful callback closes it sooner with a 1000 ms delay.
                binding.smartRefresh.finishRefresh(2000);
                if(themeBean != null){
                    if(pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER){ // 发现
                        // A theme id equal to the string "-7" routes to the newest-listing query,
                        // and any other id queries by that theme id.
                        if(String.valueOf(-7).equals(themeBean.getId())){ // 最新
                            viewModel.refreshDiscoveryWindowsByNewest(wallpaperCallback);
                        }else{ // 分类
                            viewModel.refreshDiscoveryWindowsByTheme(themeBean.getId(), wallpaperCallback);
                        }
                    }else{ // 官方
                        if(String.valueOf(-7).equals(themeBean.getId())){ // 最新
                            viewModel.refreshOfficialWindowsByNewest(wallpaperCallback);
                        }else{ // 分类
                            viewModel.refreshOfficialWindowsByTheme(themeBean.getId(), wallpaperCallback);
                        }
                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // 分页 + 1
                if(themeBean != null){
                    if(pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER){ // 发现
                        if(String.valueOf(-7).equals(themeBean.getId())){ // 最新
                            // The next page is derived from the cached max page id; for example,
                            // if the cache reports 2, page 3 is requested and stored in
                            // currentPage for the callback.
                            currentPage = viewModel.queryDiscoveryNewestCacheMacPageId() + 1;
                            viewModel.queryDiscoveryWindowsByNewest(currentPage, wallpaperCallback);
                        }else{ // 分类
                            currentPage = viewModel.queryDiscoveryThemeCacheMacPageId(themeBean.getId()) + 1;
                            viewModel.queryDiscoveryWindowsByTheme(currentPage, themeBean.getId(), wallpaperCallback);
                        }
                    }else{ // 官方
                        if(String.valueOf(-7).equals(themeBean.getId())){ // 最新
                            currentPage = viewModel.queryOfficialNewestCacheMacPageId() + 1;
                            viewModel.queryOfficialWindowsByNewest(currentPage, wallpaperCallback);
                        }else{ // 分类
                            currentPage = viewModel.queryOfficialThemeCacheMacPageId(themeBean.getId()) + 1;
                            viewModel.queryOfficialWindowsByTheme(currentPage, themeBean.getId(), wallpaperCallback);
                        }
                    }
                }
            }
        });

        onlineWallpaperItemAdapter = new OnlineWallpaperItemAdapter();
        // Opens the detail screen for the tapped item, passing it as a Parcelable and marking it
        // as online, and expects a result under REQUEST_CODE_WALLPAPER_DETAIL.
        onlineWallpaperItemAdapter.setOnItemClickListener((adapter, view, i) -> {
            PopupWindowItemsBean.ItemsBean item = onlineWallpaperItemAdapter.getData().get(i);

            Bundle bundle = new Bundle();
            bundle.putParcelable("wallpaper_item", item);
            bundle.putBoolean("wallpaper_online", true);
            ContentActivity.startContentActivityForResult(this, WallpaperDetailFragment.class.getCanonicalName(), bundle, PopupWindowViewModel.REQUEST_CODE_WALLPAPER_DETAIL);
        });
        binding.rvItems.setAdapter(onlineWallpaperItemAdapter);
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 2);
        binding.rvItems.setLayoutManager(manager);
        // 15 dp gaps between grid cells in both directions, converted to pixels.
        binding.rvItems.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15)));

        // The empty-state button opens the screen for making a new pop-up.
        binding.layoutEmptyWallpaper.tvMakePop.setOnClickListener(view -> ContentActivity.startContentActivity(requireActivity(), MakePopStatusFragment.class.getCanonicalName()));
    }

    /**
     * Initial, non-preload query (flag false) for the current page type and theme.
     */
    private void queryData() {
        if(themeBean != null){
            if(pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER) { // 发现
                if (String.valueOf(-7).equals(themeBean.getId())) { // 最新
                    viewModel.queryDiscoveryWindowsByNewest(false, wallpaperCallback);
                } else { // 分类
                    viewModel.queryDiscoveryWindowsByTheme(false, themeBean.getId(), wallpaperCallback);
                }
            }else{ // 官方
                if(String.valueOf(-7).equals(themeBean.getId())){ // 最新
                    viewModel.queryOfficialWindowsByNewest(false, wallpaperCallback);
                }else{ // 分类
                    viewModel.queryOfficialWindowsByTheme(false, themeBean.getId(), wallpaperCallback);
                }
            }
        }
    }

    /**
     * Same routing as queryData but with the flag true; it is called only from the callback when
     * the first response filled a whole page.
     */
    private void preloadSecondPage() {
        if(themeBean != null){
            if(pageType == PopupWindowViewModel.PAGE_TYPE_OF_DISCOVER){ // 发现
                if(String.valueOf(-7).equals(themeBean.getId())){ // 最新
                    viewModel.queryDiscoveryWindowsByNewest(true, wallpaperCallback);
                }else{ // 分类
                    viewModel.queryDiscoveryWindowsByTheme(true, themeBean.getId(), wallpaperCallback);
                }
            }else{ // 官方
                if(String.valueOf(-7).equals(themeBean.getId())){ // 最新
                    viewModel.queryOfficialWindowsByNewest(true, wallpaperCallback);
                }else{ // 分类
                    viewModel.queryOfficialWindowsByTheme(true, themeBean.getId(), wallpaperCallback);
                }
            }
        }
    }

    private final ProductPicHelper.HttpCallback<PopupWindowItemsBean> wallpaperCallback = new ProductPicHelper.HttpCallback<PopupWindowItemsBean>() {
        @Override
        public void onSuccess(PopupWindowItemsBean item) {
            // Each response replaces the list rather than appending to it, so the data shown is
            // exactly the last response's items.
            onlineWallpaperItemAdapter.getData().clear();
            if(item != null && item.isValidData()){
                binding.layoutEmptyWallpaper.getRoot().setVisibility(View.GONE);

                onlineWallpaperItemAdapter.getData().addAll(item.getItems());

                binding.smartRefresh.setEnableLoadMore(true);
                //预加载第二页
                if(onlineWallpaperItemAdapter.getData().size() == viewModel.getMaxItemSinglePage()){
                    preloadSecondPage();
                }
            }else{
                // The list was cleared above, so an invalid or null response shows the empty
                // layout.
                if(onlineWallpaperItemAdapter.getData().isEmpty()) binding.layoutEmptyWallpaper.getRoot().setVisibility(View.VISIBLE);

                binding.smartRefresh.setEnableLoadMore(false);
            }
            KLog.e("广场-数据页面", "Adapter show item : " + onlineWallpaperItemAdapter.getItemCount());
            onlineWallpaperItemAdapter.notifyDataSetChanged();
            //判定是否可以加载更多
            if(onlineWallpaperItemAdapter.getData().size() < viewModel.getMaxItemFromPageId(currentPage)) {
                binding.smartRefresh.setEnableLoadMore(false);
            }
            // Runs after the check above, so a response that ends a refresh re-enables load-more
            // whatever that check decided.
            if (binding.smartRefresh.isRefreshing()) {
                binding.smartRefresh.finishRefresh(1000);
                binding.smartRefresh.setEnableLoadMore(true);
            }
            if (binding.smartRefresh.isLoading()) {
                // Marks the footer as having no more data when the item count falls short of the
                // maximum for the page before currentPage.
                binding.smartFooter.setNoMoreData(onlineWallpaperItemAdapter.getData().size() < viewModel.getMaxItemFromPageId(currentPage - 1));

                binding.smartRefresh.finishLoadMore(1000);
            }
        }

        @Override
        public void onFailed(int error, String msg) {
            // On failure the current items are kept; the empty layout shows only if there are
            // none.
            if(onlineWallpaperItemAdapter.getData().isEmpty()) binding.layoutEmptyWallpaper.getRoot().setVisibility(View.VISIBLE);
            else binding.layoutEmptyWallpaper.getRoot().setVisibility(View.GONE);
            // Passing false ends the refresh or load-more indicator in its failed state.
            if (binding.smartRefresh.isRefreshing()) binding.smartRefresh.finishRefresh(false);
            if (binding.smartRefresh.isLoading()) binding.smartRefresh.finishLoadMore(false);
            // themeBean is non-null here, because every query that reports to this callback is
            // sent only inside a themeBean null check.
            KLog.e("广场-数据页面", "当前页面["+pageType+"], 当前主题["+themeBean.getId()+"], error["+error+"], message["+msg+"]");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 无主题时页面已在关闭，不再查询
        if (themeBean == null) {
            return;
        }
        KLog.d("广场-数据页面", "当前页面["+pageType+"], 当前主题["+themeBean.getId()+"], onResume ");
        // Queries again on every resume, such as after returning from the detail screen, so the
        // grid reloads its first data each time.
        queryData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
