/*
 * Holds final references to the QR scan screen: a nested binding for a dedicated QR top bar, a
 * czxing ScanView, a light ImageView and two TextViews. The layout declares no variables, so only
 * views are exposed. Every inflate overload and bind resolves to R.layout.fragment_qr_scan, and
 * the subclass passes the resolved views to this constructor. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

import me.devilsen.czxing.view.ScanView;

public abstract class FragmentQrScanBinding extends ViewDataBinding {
  /**
   * Uses ViewTopbarQrBinding, not the ViewTopbarBinding used by the other screens, so its inner
   * views differ.
   */
  @NonNull
  public final ViewTopbarQrBinding clQrScanTopbar;

  @NonNull
  public final ImageView ivQrScanLight;

  /**
   * The camera scanning view from the czxing library; this binding only holds it and does not
   * start or stop scanning.
   */
  @NonNull
  public final ScanView svQrScan;

  @NonNull
  public final TextView tvQrScanGallery;

  @NonNull
  public final TextView tvQrScanPairDevice;

  /**
   * Constructor parameter order is fixed and must match the order in which the subclass passes its
   * slots.
   */
  protected FragmentQrScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewTopbarQrBinding clQrScanTopbar, ImageView ivQrScanLight, ScanView svQrScan,
      TextView tvQrScanGallery, TextView tvQrScanPairDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clQrScanTopbar = clQrScanTopbar;
    this.ivQrScanLight = ivQrScanLight;
    this.svQrScan = svQrScan;
    this.tvQrScanGallery = tvQrScanGallery;
    this.tvQrScanPairDevice = tvQrScanPairDevice;
  }

  @NonNull
  public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrScanBinding>inflateInternal(inflater, R.layout.fragment_qr_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same shortcut, for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_* attributes are ignored until the view is attached
    // somewhere.
    return ViewDataBinding.<FragmentQrScanBinding>inflateInternal(inflater, R.layout.fragment_qr_scan, null, false, component);
  }

  public static FragmentQrScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of fragment_qr_scan.
    return (FragmentQrScanBinding)bind(component, view, R.layout.fragment_qr_scan);
  }
}
