/*
 * Shows the earphone's location on a Google map hosted in a child SupportMapFragment, driven by
 * SearchDeviceViewModel. initData reads the target address and an image URL from the arguments,
 * downloads the image into mapMark on a worker thread and adds the map fragment to fl_google_map.
 * Each location fix from getLocationChangeMLD goes through LocalHandler to updateLocationMsgUI,
 * which stores it as the view model's target and calls getMapAsync; onMapReady then keeps the
 * GoogleMap, draws one marker and centres at zoom 15. moveMap and refreshMark act only after
 * onMapReady has stored the map, and every coordinate is passed through MapUtil.transform before
 * it is drawn.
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
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentAMapBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.bean.LocationInfo;
import com.ixnevo.earbuds.ui.earphone.tool.MapUtil;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.component.utils.ValueUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * <p>谷歌地图</p>
 */
public class GoogleMapFragment extends MyBaseFragment<FragmentAMapBinding, SearchDeviceViewModel> implements OnMapReadyCallback {
    /**
     * Message code that LocalHandler matches; the location observer sends each non-null fix with
     * it.
     */
    private static final int UPDATE_POSITION_OF_GOOGLE_MAP = 4080;
    private LocalHandler mHandler;
    private GoogleMap mGoogleMap;
    /**
     * Created in initData; updateLocationMsgUI asks it for the map only when it is set.
     */
    private SupportMapFragment mapFragment;
    private MutableLiveData<Boolean> changeBitmapMLD = new MutableLiveData<>();
    /**
     * Marker icon scaled to 50x50 dp; while null, markers use the default Google Maps pin.
     */
    private Bitmap mapMark;
    /**
     * Set in each onStart and cleared by the first path that has a last location, so the target
     * lookup runs once per start.
     */
    private boolean isNeedMoveCamera;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_google_map;
    }

    @Override
    public int initVariableId() {
        return 45;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.initData(requireActivity());
        mHandler = new LocalHandler(this);
        Bundle args = getArguments();
        if (args != null) {
            String targetAddress = args.getString("key_search_device_addr");
            String currentUrl = args.getString("key_map_show_img");
            // Only a string that BluetoothAdapter accepts as a MAC address is stored; null or
            // malformed values leave the previous target.
            if (BluetoothAdapter.checkBluetoothAddress(targetAddress)) {
                viewModel.setTargetDevAddress(targetAddress);
            }
            // The download runs only for a non-empty URL, and createMarkBitmap always runs off the
            // main thread.
            if (!TextUtils.isEmpty(currentUrl)) {
                new Thread(() -> {
                    new Thread(() -> createMarkBitmap(currentUrl)
                    ).start();
                }).start();

            }
        }
        // 初始化地图
        mapFragment = SupportMapFragment.newInstance();
        // The map fragment goes through the child manager so it lives inside this fragment's view
        // in fl_google_map; the commit is asynchronous, so the map is reached later only through
        // getMapAsync.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_google_map, mapFragment);
        ft.commit();

    }

    /**
     * Runs on a worker thread. On IOException the ic_default_location resource is used, loaded
     * through the application context. Data that is not an image
     * leaves mapMark null, and the change is still posted.
     */
    private void createMarkBitmap(String currentUrl) {
        try {
            URL url = new URL(currentUrl);
            // try-with-resources closes the stream whether or not decoding succeeds.
            try (InputStream in = url.openConnection().getInputStream()) {
                Bitmap myBitmap = BitmapFactory.decodeStream(in);
                mapMark = myBitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
            mapMark = BitmapFactory.decodeResource(AppUtil.getContext().getResources(), R.mipmap.ic_default_location);
        }
        // Scaling runs only when some bitmap, downloaded or fallback, is present.
        if (mapMark != null) {
            mapMark = Bitmap.createScaledBitmap(mapMark, ValueUtil.dp2px(AppUtil.getContext(), 50), ValueUtil.dp2px(AppUtil.getContext(), 50), true);
        }
        // Posted in every outcome, so the observer on the main thread always gets a chance to
        // redraw.
        changeBitmapMLD.postValue(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        changeBitmapMLD.observe(getViewLifecycleOwner(), aBoolean -> {
            Latlon latlon = viewModel.getLastLocation();
            // refreshMark is posted only when a location is known; it also does nothing until both
            // the map and the icon exist.
            if (latlon != null) HandlerHelper.post(() -> refreshMark(latlon));
        });
        viewModel.getConnectionDataMLD().observe(getViewLifecycleOwner(), deviceConnectionData -> {
            // Any status other than 3 re-reads the device history; passing null is harmless
            // because updateDeviceLocationUI does not read its argument.
            if (deviceConnectionData.getStatus() != 3) updateDeviceLocationUI(null);
        });
        viewModel.getLocationChangeMLD().observe(getViewLifecycleOwner(), bean -> {
            Location location = bean.getLocation();
            if (location != null) {
                Latlon latlon = viewModel.getLastLocation();
                // Only the first fix after onStart with a cached location refreshes the target and
                // starts the lookup; the camera itself moves later in onMapReady.
                if (isNeedMoveCamera && latlon != null) {
                    isNeedMoveCamera = false;
                    updateDeviceLocationUI(latlon);
                    viewModel.findTargetLocation();
                }
                // Every non-null fix is forwarded through mHandler, which ends in a getMapAsync
                // call and a full redraw.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_POSITION_OF_GOOGLE_MAP, location));
            }
        });
        // moveMap does nothing until onMapReady has stored the map.
        viewModel.getMapMLD().observe(getViewLifecycleOwner(), aBoolean ->
                moveMap()
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        isNeedMoveCamera = true;
        if (viewModel != null) {viewModel.start();}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while location is already running; a cached location refreshes the target at
        // once, otherwise the listener is enabled and the first fix does it.
        if (!viewModel.isLocation()) {
            viewModel.startLocation(null);
            Latlon latlon = viewModel.getLastLocation();
            if (isNeedMoveCamera && latlon != null) {
                isNeedMoveCamera = false;
                updateDeviceLocationUI(latlon);
                viewModel.findTargetLocation();
            } else {
                LocationHelper.getInstance().enableLocationListener();
            }
        }
    }

    /**
     * Finds the record the same way the marker code does: the connected record while in use, else
     * the history record for the target address. Its location list is walked from last to first,
     * but only index 0 changes state: its coordinate becomes mTargetLocation, and while in use the
     * target address is taken from the connected record. An empty list changes nothing.
     */
    private void updateDeviceLocationUI(Latlon deviceLocation) {
        HistoryBluetoothDevice historyBluetoothDevice = null;
        if (viewModel.isUsingDevice()) {    // 当前正在使用这个设备
            historyBluetoothDevice = viewModel.getConnectedHistoryBtRecord();
        }
        if (historyBluetoothDevice == null) {
            historyBluetoothDevice = viewModel.getHistoryBtRecordByAddress(viewModel.getTargetDevAddress());
        }
        if (historyBluetoothDevice != null) {
            List<LocationInfo> locationInfos = UIHelper.getLocationInfosByHistoryDevice(historyBluetoothDevice);
            for (int i = locationInfos.size() - 1; i >= 0; i--) {
                LocationInfo locationInfo = locationInfos.get(i);
                Latlon latlon = new Latlon(locationInfo.getLatitude(), locationInfo.getLongitude());
                if (i == 0 && !viewModel.isUsingDevice()) {
                    locationInfo.getUpdateTime();
                }
                if (i == 0) {
                    viewModel.mTargetLocation = latlon;
                    if (viewModel.isUsingDevice()) {
                        viewModel.mTargetDevAddress = historyBluetoothDevice.getAddress();
                    }
                }
            }
        } else {
            KLog.w(tag, "updateDeviceLocationUI >> no cache target device.");
        }
    }

    private void updateLocationMsgUI(Location location) {
        // Returns when the fragment is not attached, since getMapAsync and the view model are only
        // valid while it is.
        if (!isAdded() || isDetached()) return;

        if (location == null) return;
        // The first fix creates mTargetLocation; later fixes mutate that same object, so every
        // holder of the reference sees the new coordinates.
        if (viewModel.mTargetLocation == null) {
            viewModel.setTargetLocation(new Latlon(location.getLatitude(), location.getLongitude()));
        } else {
            viewModel.mTargetLocation.setLatitude(location.getLatitude());
            viewModel.mTargetLocation.setLongitude(location.getLongitude());
        }
        viewModel.setJumpLatLon();

        // Each fix requests the map again, so onMapReady runs per fix and resets the marker and
        // camera each time.
        if (mapFragment != null) mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map here is what enables moveMap and refreshMark.
        this.mGoogleMap = googleMap;
        Latlon currentLatlon = viewModel.getLastLocation();
        if (currentLatlon == null) {
            // Falls back to the jump coordinates that setJumpLatLon stored in the view model when
            // no last location exists.
            currentLatlon = new Latlon(viewModel.jumpLa, viewModel.jumpLo);
        }
        if (currentLatlon != null) {
            currentLatlon = MapUtil.transform(currentLatlon.getLongitude(), currentLatlon.getLatitude());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(currentLatlon.getLatitude(), currentLatlon.getLongitude())).title("Marker");
            if (mapMark != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mapMark));
            }
            // The map is cleared first, so exactly one marker, titled "Marker", is shown after
            // each call.
            googleMap.clear();
            googleMap.addMarker(markerOptions);

            // The camera is centred first and then zoomed to 15 in a separate move; zoomTo keeps
            // the new centre.
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLng(
                            new LatLng(currentLatlon.getLatitude(),
                                    currentLatlon.getLongitude())));
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(15));

            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
        }

    }

    /**
     * Recentres at zoom 15 on the last location or the jump fallback without touching the marker;
     * before onMapReady it does nothing.
     */
    private void moveMap() {
        if (mGoogleMap != null) {
            Latlon latlon = viewModel.getLastLocation();
            if (latlon == null) {
                latlon = new Latlon(viewModel.jumpLa, viewModel.jumpLo);
            }
            if (latlon != null) {
                latlon = MapUtil.transform(latlon.getLongitude(), latlon.getLatitude());
                // Move the camera to the location and zoom in.
                mGoogleMap.moveCamera(
                        CameraUpdateFactory.newLatLng(
                                new LatLng(
                                        latlon.getLatitude(),
                                        latlon.getLongitude())));
                mGoogleMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }
        }
    }

    /**
     * Redraws the single marker only when both the icon and the map exist; otherwise onMapReady
     * picks up mapMark on its next call.
     */
    private void refreshMark(Latlon currentLatlon) {
        if (mapMark != null && mGoogleMap != null) {
            currentLatlon = MapUtil.transform(currentLatlon.getLongitude(), currentLatlon.getLatitude());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(currentLatlon.getLatitude(), currentLatlon.getLongitude())).title("Marker");
            if (mapMark != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mapMark));
            }
            mGoogleMap.clear();
            mGoogleMap.addMarker(markerOptions);
        }
    }

    /**
     * Holds the fragment weakly so pending messages do not keep it alive; a message for a
     * collected fragment is dropped and any other code is ignored.
     */
    private static class LocalHandler extends Handler {
        private final WeakReference<GoogleMapFragment> mFragment;

        private LocalHandler(GoogleMapFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            GoogleMapFragment fragment = mFragment.get();
            if (fragment == null) return;
            if (msg.what == UPDATE_POSITION_OF_GOOGLE_MAP) {
                Location location = (Location) msg.obj;
                if (location != null) fragment.updateLocationMsgUI(location);
            }
        }
    }
}
