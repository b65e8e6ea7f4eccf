/*
 * Runs the earbuds' find-device feature from a single switch: each toggle sends a
 * FindDeviceRequest that carries the switch state through the view model. Every onStop sends a
 * request with false, so leaving the screen asks the device to stop. A connection status of 0
 * closes the activity.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.function;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsSearchDeviceBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.FindDeviceRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;

public class LxEarbudsSearchDeviceFragment extends MyBaseFragment<FragmentLxearbudsSearchDeviceBinding, LxBaseViewModel> {
    @Override
    public void initData() {
        super.initData();
        binding.viewTopbar.tvTopbarTitle.setText(getString(R.string.text_search_earphone));
        setListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getDeviceConnectionState().observe(this, data -> {
            // status 0: device disconnected
            if (data.getStatus() == 0) {
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onStop() {
        // Sent on every stop, even if the switch was never turned on. With no callback, the only
        // visible result can be a timeout toast.
        sendRequestAndWaitSuccess(new FindDeviceRequest(false), null);
        super.onStop();
    }

    private void setListener() {
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());
        // Each toggle sends exactly one request. Its result is discarded and only a timeout is
        // reported.
        binding.sbSearchDevice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sendRequestAndWaitSuccess(new FindDeviceRequest(isChecked), null);
        });
    }

    /**
     * A timeout shows a toast while the screen is attached, then forwards. cb may be null, and then results are
     * simply dropped.
     */
    private void sendRequestAndWaitSuccess(Request request, SimpleRequestCallback2 cb) {
        viewModel.sendRequest(request, new SimpleRequestCallback2() {
            @Override
            public void onComplete(boolean result) {
                if (cb != null) cb.onComplete(result);
            }

            @Override
            public void onTimeout() {
                // getContext() is checked because the timeout can arrive after the fragment has
                // detached, when requireContext() would throw.
                if (getContext() != null) Utils.showToast(getContext(), R.string.request_timeout);
                if (cb != null) cb.onTimeout();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_lxearbuds_search_device;
    }

    @Override
    public int initVariableId() {
        return 28;
    }
}
