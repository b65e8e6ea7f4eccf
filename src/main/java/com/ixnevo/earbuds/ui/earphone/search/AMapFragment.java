/*
 * Shows the earphone's last known position as a marker on an AMap map view, driven by
 * SearchDeviceViewModel. initData reads the target Bluetooth address and an image URL from the
 * arguments, and downloads the image on a worker thread into locationBitmap, then signals
 * changeBitmapMLD so the marker is redrawn on the main thread. onStart arms isNeedMoveCamera;
 * whichever of onResume (cached location) or the location observer (first fix) first has a last
 * location centres the camera at zoom 17, draws the marker and clears the flag. Every redraw
 * clears the map, converts the GPS coordinate with CoordinateConverter and adds one marker, and
 * the fragment forwards its lifecycle callbacks to the map view.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentAMapBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.component.utils.ValueUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * <p>高德地图</p>
 */
public class AMapFragment extends MyBaseFragment<FragmentAMapBinding, SearchDeviceViewModel> {
    /**
     * Message code that LocalHandler matches in handleMessage; the location observer sends each
     * non-null fix with it.
     */
    private static final int UPDATE_POSITION_OF_A_MAP = 4090;
    /**
     * Zoom level used for every camera move in this file.
     */
    private static final int MAP_DISPLAY_ZOOM_LEVEL = 17;
    private AMap mAMap;
    private LocalHandler mHandler;
    /**
     * Posted true from the download thread once the image attempt ends, so the observer redraws
     * the marker with the new icon on the main thread.
     */
    private MutableLiveData<Boolean> changeBitmapMLD = new MutableLiveData<>();
    /**
     * Marker icon scaled to 50x50 dp; while it is null, addDeviceMark falls back to
     * ic_headset_location.
     */
    private Bitmap locationBitmap;
    /**
     * Set in each onStart and cleared by the first path that has a last location, so the camera
     * auto-centres once per start rather than on every fix.
     */
    private boolean isNeedMoveCamera;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_a_map;
    }

    @Override
    public int initVariableId() {
        return 45;
    }

    @Override
    public void initData() {
        super.initData();
        // The view model is initialised before any argument is applied, because
        // setTargetDevAddress writes into it.
        viewModel.initData(requireActivity());
        mHandler = new LocalHandler(this);
        Bundle args = getArguments();
        if (args != null) {
            String targetAddress = args.getString("key_search_device_addr");
            String currentUrl = args.getString("key_map_show_img");
            // Only a string that BluetoothAdapter accepts as a valid MAC address is stored;
            // anything else, including null, leaves the view model's target unchanged.
            if (BluetoothAdapter.checkBluetoothAddress(targetAddress)) {
                viewModel.setTargetDevAddress(targetAddress);
            }
            // An image passed in the arguments is replaced by the cached device image
            if (!StringUtils.isEmpty(currentUrl)){
                currentUrl = CacheUtil.getDeviceImg();
            }
            // With no URL left, no download starts and the marker keeps the default headset icon.
            if (StringUtils.isEmpty(currentUrl)) return;
            String finalCurrentUrl = currentUrl;
            // The fetch runs on a new thread because opening a URL stream blocks and is not
            // allowed on the main thread.
            new Thread(() -> {
                try {
                    URL url = new URL(finalCurrentUrl);
                    InputStream inputStream = url.openConnection().getInputStream();
                    Bitmap myBitmap;
                    try {
                        myBitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                    locationBitmap = myBitmap;
                    // decodeStream returns null for data that is not an image; scaling is then
                    // skipped and the default icon stays in use.
                    if (locationBitmap != null) {
                        locationBitmap = Bitmap.createScaledBitmap(locationBitmap, ValueUtil.dp2px(AppUtil.getContext(), 50), ValueUtil.dp2px(AppUtil.getContext(), 50), true);
                    }
                    // Posted even when the bitmap is null, so the observer still runs; an
                    // IOException skips this line and nothing is posted.
                    changeBitmapMLD.postValue(true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The AMap SDK needs its privacy-show and privacy-agree flags set before a map is created,
        // so they precede the map view's onCreate.
        MapsInitializer.updatePrivacyShow(getContext(), true, true);
        MapsInitializer.updatePrivacyAgree(getContext(), true);
        AMapUtilCoreApi.setCollectInfoEnable(false);
        // The map view must receive onCreate with the saved state before initMap calls getMap.
        binding.mvAMap.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        changeBitmapMLD.observe(getViewLifecycleOwner(), aBoolean -> {
            Latlon latlon = viewModel.getLastLocation();
            // The redraw is skipped while no location is known; the icon is then picked up by the
            // next redraw.
            if (latlon != null) HandlerHelper.post(() -> updateDeviceLocationUI(latlon));
        });
        viewModel.getConnectionDataMLD().observe(getViewLifecycleOwner(), deviceConnectionData -> {
            // Any status other than 3 redraws the marker at the last location;
            // updateDeviceLocationUI returns at once when that location is null.
            if (deviceConnectionData.getStatus() != 3) updateDeviceLocationUI(viewModel.getLastLocation());
        });
        viewModel.getLocationChangeMLD().observe(getViewLifecycleOwner(), bean -> {
            Location location = bean.getLocation();
            if (location != null) {
                Latlon latlon = viewModel.getLastLocation();
                // Only the first fix after onStart that has a cached location centres the camera
                // and starts the target lookup; later fixes leave the camera where the user put
                // it.
                if (isNeedMoveCamera && latlon != null) {
                    isNeedMoveCamera = false;
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getConverterLatLng(latlon), MAP_DISPLAY_ZOOM_LEVEL));
                    updateDeviceLocationUI(latlon);
                    viewModel.findTargetLocation();
                }
                // Every non-null fix is also forwarded through mHandler, so it is handled in a
                // later message rather than inside the observer.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_POSITION_OF_A_MAP, location));
            }
        });
        // A map request recentres at zoom 17, redraws the marker and asks the view model to find
        // the target; without a last location nothing happens.
        viewModel.getMapMLD().observe(getViewLifecycleOwner(), aBoolean -> {
            Latlon latlon = viewModel.getLastLocation();
            if (latlon != null) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getConverterLatLng(latlon), MAP_DISPLAY_ZOOM_LEVEL));
                updateDeviceLocationUI(latlon);
                viewModel.findTargetLocation();
            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map is fetched from the view only once; later calls reuse the stored instance.
        if (mAMap == null) mAMap = binding.mvAMap.getMap();
        mAMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        mAMap.getUiSettings().setCompassEnabled(false); // 禁用指南针
        mAMap.getUiSettings().setZoomControlsEnabled(false); // 禁用缩放控件
        mAMap.setMyLocationEnabled(false); // 禁用定位
        // Taps are handled by mMarkerClickListener, which toggles the marker's info window.
        mAMap.setOnMarkerClickListener(mMarkerClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        isNeedMoveCamera = true;
        // The null check guards against onStart running before the base class has created the view
        // model.
        if (viewModel != null) viewModel.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed before any camera move below uses the map.
        binding.mvAMap.onResume();
        // Skipped while location is already running. With a cached location the camera centres on
        // it, the marker is drawn at once and the flag is cleared. Otherwise the listener is
        // enabled and the first fix does the centring.
        if (!viewModel.isLocation()) {
            viewModel.startLocation(null);
            Latlon latlon = viewModel.getLastLocation();
            if (isNeedMoveCamera && latlon != null) {
                isNeedMoveCamera = false;
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getConverterLatLng(latlon), MAP_DISPLAY_ZOOM_LEVEL));
                updateDeviceLocationUI(latlon);
                viewModel.findTargetLocation();
            } else {
                LocationHelper.getInstance().enableLocationListener();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mvAMap.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mvAMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mvAMap.onSaveInstanceState(outState);
    }

    /**
     * Draws the marker for the device record: the connected record while the view model reports
     * the device in use, else the history record for mTargetDevAddress. The record's name becomes
     * the marker title and the description is empty, so no snippet is set.
     */
    private void updateDeviceLocationUI(Latlon deviceLocation) {
        if (deviceLocation == null) return;
        // The map is cleared before the record lookup, so when no record is found the map is left
        // empty rather than showing a stale marker.
        mAMap.clear();
        KLog.d("耳机定位-高德", "GPS位置 : " + "Latitude = " + deviceLocation.getLatitude() + ", Longitude = " + deviceLocation.getLongitude());
        HistoryBluetoothDevice historyBluetoothDevice = null;
        if (viewModel.isUsingDevice()) {    // 当前正在使用这个设备
            historyBluetoothDevice = viewModel.getConnectedHistoryBtRecord();
        }
        if (historyBluetoothDevice == null) {
            historyBluetoothDevice = viewModel.getHistoryBtRecordByAddress(viewModel.mTargetDevAddress);
        }
        if (historyBluetoothDevice != null) {
            addDeviceMark(getConverterLatLng(deviceLocation), historyBluetoothDevice.getName(), "");
        } else {
            KLog.w(tag, "updateDeviceLocationUI >> no cache target device.");
        }
    }

    private void updateLocationMsgUI(Location location ) {
    }

    /**
     * 高德地图转换
     */
    private LatLng getConverterLatLng(Latlon latlon) {
        // The incoming Latlon is treated as a raw GPS coordinate; CoordinateConverter turns it
        // into the coordinate system AMap draws in, using a new converter on each call.
        LatLng srcLatLng = new LatLng(latlon.getLatitude(), latlon.getLongitude());
        KLog.d("耳机定位-高德", "高德位置 : " + "Latitude = " + srcLatLng.latitude + ", Longitude = " + srcLatLng.longitude);
        CoordinateConverter converter = new CoordinateConverter(getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(srcLatLng);
        LatLng desLatLng = converter.convert();
        KLog.d("耳机定位-高德", "高德位置converter : " + "Latitude = " + desLatLng.latitude + ", Longitude = " + desLatLng.longitude);
        return desLatLng;
    }

    /**
     * 获取上次更新的时间
     */
    private String getLastUpdateTime(long lastUpdateTs) {
        // A zero timestamp means no update was recorded, so the connected-device tip is returned
        // instead of a relative time.
        if (lastUpdateTs == 0) return getString(R.string.connected_device_time_tips);
        String timeTranslation = UIHelper.descriptiveData(AppApplication.getInstance(), lastUpdateTs);
        return getString(R.string.last_time_tips, timeTranslation);
    }

    /**
     * Returning true consumes the tap, so AMap's default marker handling does not run and each tap
     * flips the info window between shown and hidden.
     */
    private final AMap.OnMarkerClickListener mMarkerClickListener = marker -> {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    };

    /**
     * 显示地图Marker
     *
     * @param latLng      经纬度
     * @param title       地图气泡标题
     * @param description 地图气泡描述
     */
    private void addDeviceMark(LatLng latLng, String title, String description) {
        if (latLng == null) return;
        // Anchor (1, 1) puts the icon's bottom-right corner on the coordinate; the decoded
        // resource is used whenever no downloaded bitmap is set.
        Marker marker = mAMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(1.0f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(locationBitmap != null? locationBitmap : BitmapFactory.decodeResource(getResources(), R.mipmap.ic_headset_location)))
        );
        // A title is set only when non-empty; the info window toggled by mMarkerClickListener
        // shows it.
        if (!TextUtils.isEmpty(title)) {
            marker.setTitle(title);
        }
        if (!TextUtils.isEmpty(description)) {
            marker.setSnippet(description);
        }
    }


    /**
     * Holds the fragment weakly so queued messages do not keep a destroyed fragment alive; a
     * message that arrives after the fragment is collected is dropped.
     */
    private static class LocalHandler extends Handler {
        private final WeakReference<AMapFragment> mFragment;

        private LocalHandler(AMapFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AMapFragment fragment = mFragment.get();
            if (fragment == null) return;
            // Only UPDATE_POSITION_OF_A_MAP is handled; any other code is ignored.
            if (msg.what == UPDATE_POSITION_OF_A_MAP) {
                Location location = (Location) msg.obj;
                if (location != null) fragment.updateLocationMsgUI(location);
            }
        }
    }
}
