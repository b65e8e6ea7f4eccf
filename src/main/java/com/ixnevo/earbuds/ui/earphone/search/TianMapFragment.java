/*
 * Shows the position of a target earbud on a web map page inside a WebView, using arguments that
 * carry the device address and an image URL. The flag isNeedMoveCamera is set again in every
 * onStart. The first user position that becomes available after that, either in onResume or in the
 * location observer, refreshes the target from the Bluetooth history records, loads the map URL
 * and asks the view model to find the target. After that, each location update goes through
 * LocalHandler to updateLocationMsgUI, which writes the coordinates into the view model's target
 * and calls setJumpLatLon.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.location.Location;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentTianMapBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.bean.LocationInfo;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.lang.ref.WeakReference;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

public class TianMapFragment extends MyBaseFragment<FragmentTianMapBinding, SearchDeviceViewModel> {
    /**
     * Message code that LocalHandler checks before reading the payload as a Location.
     */
    private static final int UPDATE_POSITION_OF_TIAN_MAP = 0x0FE6;

    /**
     * Created in initData, so the location observer registered in initViewObservable depends on
     * initData having run first.
     */
    private LocalHandler mHandler;
    private boolean pageFinished;
    /**
     * Taken from the fragment arguments and passed to viewModel.initUrl each time the map URL is
     * built.
     */
    private String locationImgUrl;

    private int moveX, moveY;
    /**
     * One-shot flag: with it, the map URL is loaded once per start instead of on every location
     * update.
     */
    private boolean isNeedMoveCamera;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tian_map;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 45;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.initData(requireActivity());
        mHandler = new LocalHandler(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String targetAddress = bundle.getString("key_search_device_addr");
            locationImgUrl = bundle.getString("key_map_show_img");
            // A null or badly formed address fails this check, so the view model's target address
            // stays unchanged.
            if (BluetoothAdapter.checkBluetoothAddress(targetAddress)) {
                viewModel.setTargetDevAddress(targetAddress);
            }
        }
        initMap();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getConnectionDataMLD().observe(getViewLifecycleOwner(), data -> {
            // Any status other than 3 refreshes the target from the history records with a null
            // position, which loads no URL.
            if (data.getStatus() != 3) {
                updateDeviceLocationUI(null);
            }
        });
        viewModel.getLocationChangeMLD().observe(getViewLifecycleOwner(), msgBean -> {
            Location location = msgBean.getLocation();
            if (location != null) {
                Latlon latlon = viewModel.getLastLocation();
                // Only the first position seen after onStart loads the map; onResume runs the same
                // check, so whichever sees a last location first clears the flag.
                if (isNeedMoveCamera && latlon != null) {
                    isNeedMoveCamera = false;
                    updateDeviceLocationUI(latlon);
                    viewModel.findTargetLocation();
                }
                // Posted on every non-null location, whatever the flag, so the target coordinates
                // keep following updates after the first load.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_POSITION_OF_TIAN_MAP, location));
            }
        });
        viewModel.getMapMLD().observe(getViewLifecycleOwner(), isOpen -> {

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        isNeedMoveCamera = true;
        if (viewModel != null) viewModel.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a last position is already known, the map loads at once; otherwise the listener is
        // enabled so the location observer loads it when a fix arrives.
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

    private void initMap() {
        WebSettings settings = binding.wvTianMap.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // File access is on, but pages loaded from file URLs cannot read other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        binding.wvTianMap.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The certificate error waits for the user: confirm calls proceed and cancel calls
                // cancel on the handler.
                AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
                b.setMessage(R.string.notification_error_ssl_cert_invalid);
                b.setPositiveButton(requireContext().getText(R.string.confirm), (dialog, which) -> handler.proceed());
                b.setNegativeButton(requireContext().getText(R.string.cancel), (dialog, which) -> handler.cancel());
                final AlertDialog alert = b.create();
                alert.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
                WebSettings settings = view.getSettings();
                // Turns image loading back on after the page finishes if it was off.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
            }
        });
        binding.wvTianMap.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                binding.pbWeb.setProgress(newProgress);
                // The bar shows for any value below 100, so it appears again on every reload.
                if (newProgress == 100) {
                    //进度完成隐藏进度条
                    binding.pbWeb.setVisibility(View.INVISIBLE);
                } else {
                    binding.pbWeb.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    /**
     * Picks the device record in order: the connected record if a device is in use, otherwise the
     * history record that matches the target address.
     */
    private void updateDeviceLocationUI(Latlon lastLocation) {
        HistoryBluetoothDevice bluetoothDevice = null;
        if (viewModel.isUsingDevice()) {
            bluetoothDevice = viewModel.getConnectedHistoryBtRecord();
        }
        if (bluetoothDevice == null) {
            bluetoothDevice = viewModel.getHistoryBtRecordByAddress(viewModel.getTargetDevAddress());
        }
        if (bluetoothDevice != null) {
            List<LocationInfo> locationInfoList = UIHelper.getLocationInfosByHistoryDevice(bluetoothDevice);
            // Walks the list from last to first, but only index 0 writes state, so the target ends
            // up with the first entry's coordinates; an empty list leaves the target untouched.
            // For example, with three entries, i runs 2, 1, 0 and only the pass with i = 0 sets
            // mTargetLocation.
            for (int i = locationInfoList.size() - 1; i >= 0; --i) {
                LocationInfo info = locationInfoList.get(i);
                Latlon latlon = new Latlon(info.getLatitude(), info.getLongitude());
                if (i == 0) {
                    if (!viewModel.isUsingDevice()) {
                        info.getUpdateTime();
                    }
                    viewModel.mTargetLocation = latlon;
                    if (viewModel.isUsingDevice()) {
                        viewModel.mTargetDevAddress = bluetoothDevice.getAddress();
                    }
                }
            }
            // With a null position, only the target fields are refreshed; otherwise the URL is
            // built from the user's position and locationImgUrl.
            if (lastLocation != null) {
                KLog.d("寻找耳机", "Latitude - " + lastLocation.getLatitude() + "; Longitude - " + lastLocation.getLongitude() + ";");
                String url = viewModel.initUrl(lastLocation, locationImgUrl);
                binding.wvTianMap.loadUrl(url);
            }
        } else {
            KLog.w(tag, "updateDeviceLocationUI >> no cache target device.");
        }
    }

    private void updateLocationMsgUI(Location location) {
        // A message can arrive after the fragment is removed, so the update is skipped when the
        // fragment is not attached.
        if (!isAdded() || isDetached()) return;
        if (location != null) {
            // The first location creates the target; later ones change the existing Latlon in
            // place, so any holder of that object sees the new coordinates.
            if (viewModel.mTargetLocation == null) {
                Latlon targetLocation = new Latlon(location.getLatitude(), location.getLongitude());
                viewModel.setTargetLocation(targetLocation);
            } else {
                viewModel.mTargetLocation.setLatitude(location.getLatitude());
                viewModel.mTargetLocation.setLongitude(location.getLongitude());
            }
            viewModel.setJumpLatLon();
        }
    }

    private static class LocalHandler extends Handler {
        /**
         * A weak reference means a queued message does not keep the fragment alive; once the
         * fragment is collected, the message is dropped.
         */
        private final WeakReference<TianMapFragment> mFragment;

        private LocalHandler(TianMapFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TianMapFragment fragment = mFragment.get();
            if (fragment == null) return;
            switch (msg.what) {
                case UPDATE_POSITION_OF_TIAN_MAP:
                    Location location = (Location) msg.obj;
                    if (location != null) {
                        fragment.updateLocationMsgUI(location);
                    }
                    break;
            }
        }
    }
}
