/*
 * Asks for location access before a device search, in one of two modes chosen by
 * isLocationService. In the first mode it shows a permission rationale whose buttons cancel or
 * proceed the PermissionRequest. In the second it shows a prompt that opens the system location
 * settings. The mode is set before showing and survives recreation through the saved state. The
 * request does not survive, so after recreation the permission buttons only close the dialog.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogRequireGpsBinding;

import permissions.dispatcher.PermissionRequest;

/**
 * Location needed to find devices: either the location permission (a rationale with its request)
 * or, with setLocationService(true), the system location service, opened in the system settings.
 */
public class RequireGPSDialog extends BaseDialogFragment {
    public static final int VIEW_TYPE_DEVICE = 1;

    private final PermissionRequest request;
    /**
     * Selects the mode for both the message text and the positive button; false means the
     * permission rationale.
     */
    private boolean isLocationService;

    /**
     * Used when the system recreates the dialog. The request cannot be put in a Bundle, so a
     * recreated permission dialog only closes.
     */
    public RequireGPSDialog() {
        this(VIEW_TYPE_DEVICE, null);
    }

    public RequireGPSDialog(int viewType, PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, so the value given to setLocationService
        // stands. Only on recreation is it read back from the key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            isLocationService = savedInstanceState.getBoolean("isLocationService");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLocationService", isLocationService);
    }

    public void setLocationService(boolean locationService) {
        isLocationService = locationService;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(0.9f, Gravity.CENTER);
        DialogRequireGpsBinding binding = DialogRequireGpsBinding.inflate(inflater, container, false);
        binding.tvDialogGpsTitle.setText(R.string.tips);
        if (isLocationService) {
            binding.tvDialogGpsContent.setText(getString(R.string.permission_describe_location, getString(R.string.permission_system_set)));
        } else {
            binding.tvDialogGpsContent.setText(getString(R.string.request_location_permissions) + getString(R.string.request_connect_permissions_tips));
        }
        // Both buttons dismiss first, so the dialog is already closing when the request or the
        // settings screen takes over.
        binding.btnGpsChoseSport.setOnClickListener(v -> {
            dismiss();
            if (request != null) request.cancel();
        });
        binding.btnGpsChoseRequire.setOnClickListener(v -> {
            dismiss();
            // In the location service mode the permission request is never touched. Otherwise
            // proceed hands control to the permission library to show the system request.
            if (isLocationService) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else if (request != null) {
                request.proceed();
            }
        });
        return binding.getRoot();
    }
}
