package com.ixnevo.earbuds.ui.dialog;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogPermissionBinding;

import permissions.dispatcher.PermissionRequest;

/**
 * Explains why a permission is asked for. With a request (rationale) the buttons go on with it or
 * cancel it; without one (the permission was refused) "allow" opens the app's system settings.
 */
public class PermissionDialog extends BaseDialogFragment {
    private final String permission;
    private final PermissionRequest request;

    /**
     * Used when the system recreates the dialog. The request cannot be put in a Bundle, so a
     * recreated dialog offers the app's system settings as a refused permission does.
     */
    public PermissionDialog() {
        this(null, null);
    }

    public PermissionDialog(String permission, PermissionRequest request) {
        this.permission = permission;
        this.request = request;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(0.9f, Gravity.CENTER);
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(inflater, container, false);
        binding.tvDialogPermissionTitle.setText(R.string.tips);
        String content = Manifest.permission.CAMERA.equals(permission)
                ? getString(R.string.request_camera_permissions)
                : getString(R.string.request_location_permissions);
        if (request == null) {
            content = getString(R.string.user_denies_permissions, getString(R.string.app_name));
            binding.btnChoseRequire.setText(R.string.go_to_setting);
        }
        binding.tvDialogPermissionContent.setText(content);
        binding.btnChoseNoRequire.setText(R.string.cancel);
        binding.btnChoseNoRequire.setOnClickListener(v -> {
            dismiss();
            if (request != null) request.cancel();
        });
        binding.btnChoseRequire.setOnClickListener(v -> {
            dismiss();
            if (request != null) {
                request.proceed();
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + requireContext().getPackageName()));
                startActivity(intent);
            }
        });
        return binding.getRoot();
    }
}
