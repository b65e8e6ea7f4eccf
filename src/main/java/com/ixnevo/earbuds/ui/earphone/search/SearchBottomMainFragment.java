/*
 * Bottom panel of the device search screen, with a map button and a left button that swaps this
 * panel for the ring-control panel. The constructor injects the fragment manager, the ring panel,
 * a shade view and the owning SearchDeviceFragment, and the handlers set up in initData rely on
 * all of them. isShowRindFragemt(true) adds the ring panel and hides this one, and
 * isShowRindFragemt(false) reverses it. The static helper builds a route intent for an external
 * map app.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSearchBottomMainBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.tool.MapUtil;
import com.jieli.component.utils.ToastUtil;

import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * 搜索页面底部操作界面
 * 地图和返回顶部操作界面
 */
public class SearchBottomMainFragment extends MyBaseFragment<FragmentSearchBottomMainBinding, SearchBottomMainModel> {

    /**
     * Gates the left button: a tap swaps in the ring panel only while this is true, and nothing in
     * this class sets it.
     */
    public boolean btnStatus;
    FragmentManager manager;
    /**
     * Static, so every instance shares one ring panel, and each constructor call overwrites it.
     */
    static SearchBottomRingUSFragment ringFragment;
    View btnBlack;
    SearchDeviceFragment context;
    String la = null;
    String mTargetDevAddress;
    /**
     * Fixed destination name and coordinates that openTencentMap routes to.
     */
    String locationName = "杭州市西湖文化广场";
    Double longitude = 120.162979;
    Double latitude = 30.276701;

    public SearchBottomMainFragment() {
    }

    /**
     * Only this constructor fills manager, btnBlack and context, and the click handlers in
     * initData dereference them.
     */
    public SearchBottomMainFragment(FragmentManager manager, SearchBottomRingUSFragment fragment, View btnBlack, SearchDeviceFragment context, String mTargetDevAddress) {
        this.manager = manager;
        this.ringFragment = fragment;
        this.btnBlack = btnBlack;
        this.context = context;
        this.mTargetDevAddress = mTargetDevAddress;
    }

    @Override
    public void initData() {
        super.initData();

        // Does nothing until btnStatus is true. The shade is shown here, after the transaction is
        // queued.
        binding.icSearchLeftBtn.setOnClickListener(v -> {
            if (btnStatus) {
                isShowRindFragemt(true);
                btnBlack.setVisibility(View.VISIBLE);
                Log.e("PictureSelector", "2 Fragments size = " + manager.getFragments().size());
            }
        });

        binding.btnToMaps.setOnClickListener(v->{
            // Shows a toast, then leaves opening the map to the owning screen.
            ToastUtil.showToast(getString(R.string.opening_the_map), 3000);
            context.toMaps();
        });

        binding.tvNavigation.setText(Utils.getContext().getResources().getText(R.string.navigation));
        binding.tvNotConnected.setText(getResources().getText(R.string.search_not_connected));
    }


    /**
     * With true, one transaction adds ringFragment to fl_search_container under the tag frag2 and
     * hides this panel. Hiding rather than removing keeps this panel and its listeners alive for
     * the way back. With false, it shows this panel and removes ringFragment, whose onDestroyView
     * then stops the sound.
     */
    public void isShowRindFragemt(boolean b) {
        FragmentTransaction transaction = manager.beginTransaction();

        if (b) {
            transaction.add(com.ixnevo.earbuds.R.id.fl_search_container, ringFragment, "frag2");
            transaction.hide(this);
        } else {
            transaction.show(this);
            transaction.remove(ringFragment);
            // The shade is hidden only on the way back, because the forward path leaves it to the
            // caller.
            btnBlack.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss lets the swap go through even after state has been saved, but
        // the swap is then lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void updataBtnBreak(boolean status){
        if (status){
            binding.icSearchLeftBtn.setBackgroundResource(R.mipmap.btn_search_back);
        }else {
            binding.icSearchLeftBtn.setBackgroundResource(R.mipmap.btn_search_back);
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_bottom_main;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * 1.使用高德地图App进行导航
     * @param context 上下文
     * @param slat 起点纬度
     * @param slon 起点经度
     * @param sname 起点名称 可选
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param dname 终点名称 必填
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // Builds the route-plan URI. The start block is added only when slat is non-zero, names
        // are URI-encoded, and coordinates are appended as plain doubles. Example: dlat 30.276701
        // and dlon 120.162979 add &dlat=30.276701&dlon=120.162979, then dname and &dev=0&t=0.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("amapuri://route/plan?sourceApplication=maxuslife");
        if (slat != 0) {
            stringBuilder.append("&sname=").append(Uri.encode(sname))
                        .append("&slat=").append(slat)
                        .append("&slon=").append(slon);
        }
        stringBuilder.append("&dlat=").append(dlat)
                    .append("&dlon=").append(dlon)
                    .append("&dname=").append(Uri.encode(dname))
                    .append("&dev=0&t=0");
        String url = stringBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Binding the intent to one package means startActivity throws ActivityNotFoundException
        // when that app is missing, so check that the app is installed first, for example with
        // MapUtil.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 1.打开高德地图进行导航
     */
    private void openGaoDeMap() {
        if (!MapUtil.isGdMapInstalled()) {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_a));
            return;
        }
    }

    /**
     * 2.打开腾讯地图进行导航
     */
    private void openTencentMap() {
        if (MapUtil.isTencentMapInstalled()) {
            // Passes start coordinates of 0 with no name, and the fixed locationName, latitude and
            // longitude as the end.
            MapUtil.openTencentMap(getContext(), 0, 0,
                    null, latitude, longitude, locationName);
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_tencent));
        }
    }

    private void addFragment(Fragment fragment, String tag) {
        // Uses the parent fragment manager, not the injected manager field, but adds into the same
        // fl_search_container.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.add(com.ixnevo.earbuds.R.id.fl_search_container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

}
