/*
 * Holds the views of an inflated scan device item in fields: a ConstraintLayout root with a
 * product image and text views for connection status, MAC and name. Both inflate overloads end in
 * bind, which checks those four children in a fixed order and throws on the first one it cannot
 * find. It returns a binding only when all are present.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class ItemScanDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemScanDeviceProductImage;

    @NonNull
    public final TextView tvItemScanDeviceConnectStatus;

    @NonNull
    public final TextView tvItemScanDeviceMac;

    @NonNull
    public final TextView tvItemScanDeviceName;

    /**
     * The fields are final and filled once here, and bind is the only shown caller and passes only
     * non-null views.
     */
    private ItemScanDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivItemScanDeviceProductImage,
            @NonNull TextView tvItemScanDeviceConnectStatus,
            @NonNull TextView tvItemScanDeviceMac,
            @NonNull TextView tvItemScanDeviceName) {
        this.rootView = rootView;
        this.ivItemScanDeviceProductImage = ivItemScanDeviceProductImage;
        this.tvItemScanDeviceConnectStatus = tvItemScanDeviceConnectStatus;
        this.tvItemScanDeviceMac = tvItemScanDeviceMac;
        this.tvItemScanDeviceName = tvItemScanDeviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and receives no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps attaching separate, and the parent serves only for layout
        // params. When attachToParent is true, the parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.item_scan_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id set to the first missing child,
        // for example the MAC id when only the image and status views exist.
        missingId: {
            id = R.id.iv_item_scan_device_product_image;
            ImageView ivItemScanDeviceProductImage = ViewBindings.findChildViewById(rootView, id);
            if (ivItemScanDeviceProductImage == null) {
                break missingId;
            }

            id = R.id.tv_item_scan_device_connect_status;
            TextView tvItemScanDeviceConnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvItemScanDeviceConnectStatus == null) {
                break missingId;
            }

            id = R.id.tv_item_scan_device_mac;
            TextView tvItemScanDeviceMac = ViewBindings.findChildViewById(rootView, id);
            if (tvItemScanDeviceMac == null) {
                break missingId;
            }

            id = R.id.tv_item_scan_device_name;
            TextView tvItemScanDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemScanDeviceName == null) {
                break missingId;
            }

            // All four children were found when this runs. A root that is not a ConstraintLayout
            // still makes the cast throw.
            return new ItemScanDeviceBinding((ConstraintLayout) rootView,
                    ivItemScanDeviceProductImage, tvItemScanDeviceConnectStatus,
                    tvItemScanDeviceMac, tvItemScanDeviceName);
        }
        // The id's resource name is resolved only on failure and included in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
