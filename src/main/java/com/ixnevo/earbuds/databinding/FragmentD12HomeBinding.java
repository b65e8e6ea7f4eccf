/*
 * Declares the binding type for the fragment_d12_home layout. It holds final references to the
 * layout's views and included sub-bindings, two bindable variables, and static factories that
 * inflate or bind that layout. A subclass supplies the concrete views through the protected
 * constructor and implements the two abstract setters. The getters here only return whatever has
 * been stored in the protected fields. Callers obtain an instance through inflate or bind, then
 * set the view model and device before bindings run.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;

public abstract class FragmentD12HomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnBox;

  @NonNull
  public final ConstraintLayout btnBoxCommer;

  @NonNull
  public final ConstraintLayout btnIvCompart;

  @NonNull
  public final ConstraintLayout btnIvMusic;

  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final ImageView ivBgBox;

  @NonNull
  public final ImageView ivBgBoxCommer;

  @NonNull
  public final ImageView ivConnectAnim;

  @NonNull
  public final ImageView ivD12Earbuds;

  @NonNull
  public final ImageView ivD12StorehouseConnect;

  @NonNull
  public final ImageView ivMusicManagement;

  @NonNull
  public final ImageView ivOnlyStorehouse;

  /**
   * Included layouts are exposed as their own binding objects, so their inner views are reached
   * through these objects rather than directly.
   */
  @NonNull
  public final LayoutAncModelBinding layoutAncModel;

  @NonNull
  public final LayoutD12AllConnectedBinding layoutD12AllConnected;

  @NonNull
  public final LayoutD12EarbudsConnectedBinding layoutD12EarbudsConnected;

  @NonNull
  public final LayoutD12StorehouseConnectedBinding layoutD12StorehouseConnected;

  @NonNull
  public final LayoutHomeBottomOneBinding layoutHomeBottomOne;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlOnlyStorehouse;

  @NonNull
  public final TextView tvD12StorehouseConnect;

  @NonNull
  public final TextView tvD12StorehouseNotConnect;

  @NonNull
  public final TextView tvD12StorehouseNotEarbuds;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBox;

  @NonNull
  public final TextView tvTitleBoxCommer;

  @NonNull
  public final TextView tvTitleBoxNew;

  @NonNull
  public final TextView tvTitleMusic;

  /**
   * This field is protected so a subclass setter can assign it, and getD12HomeViewModel reads it
   * back.
   */
  @Bindable
  protected D12HomeViewModel mD12HomeViewModel;

  @Bindable
  protected D12Device mMD12Device;

  /**
   * The arguments are positional and several share a type. If a subclass passes two
   * ConstraintLayouts, ImageViews or TextViews in the wrong order, the code still compiles but a
   * field is wired to the wrong view.
   */
  protected FragmentD12HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnBox, ConstraintLayout btnBoxCommer, ConstraintLayout btnIvCompart,
      ConstraintLayout btnIvMusic, ConstraintLayout clDevice, ImageView ivBgBox,
      ImageView ivBgBoxCommer, ImageView ivConnectAnim, ImageView ivD12Earbuds,
      ImageView ivD12StorehouseConnect, ImageView ivMusicManagement, ImageView ivOnlyStorehouse,
      LayoutAncModelBinding layoutAncModel, LayoutD12AllConnectedBinding layoutD12AllConnected,
      LayoutD12EarbudsConnectedBinding layoutD12EarbudsConnected,
      LayoutD12StorehouseConnectedBinding layoutD12StorehouseConnected,
      LayoutHomeBottomOneBinding layoutHomeBottomOne, RelativeLayout rlCheck,
      RelativeLayout rlOnlyStorehouse, TextView tvD12StorehouseConnect,
      TextView tvD12StorehouseNotConnect, TextView tvD12StorehouseNotEarbuds,
      TextView tvDeviceName, TextView tvTitle, TextView tvTitleBox, TextView tvTitleBoxCommer,
      TextView tvTitleBoxNew, TextView tvTitleMusic) {
    // _localFieldCount tells the base class how many observable local fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBox = btnBox;
    this.btnBoxCommer = btnBoxCommer;
    this.btnIvCompart = btnIvCompart;
    this.btnIvMusic = btnIvMusic;
    this.clDevice = clDevice;
    this.ivBgBox = ivBgBox;
    this.ivBgBoxCommer = ivBgBoxCommer;
    this.ivConnectAnim = ivConnectAnim;
    this.ivD12Earbuds = ivD12Earbuds;
    this.ivD12StorehouseConnect = ivD12StorehouseConnect;
    this.ivMusicManagement = ivMusicManagement;
    this.ivOnlyStorehouse = ivOnlyStorehouse;
    this.layoutAncModel = layoutAncModel;
    this.layoutD12AllConnected = layoutD12AllConnected;
    this.layoutD12EarbudsConnected = layoutD12EarbudsConnected;
    this.layoutD12StorehouseConnected = layoutD12StorehouseConnected;
    this.layoutHomeBottomOne = layoutHomeBottomOne;
    this.rlCheck = rlCheck;
    this.rlOnlyStorehouse = rlOnlyStorehouse;
    this.tvD12StorehouseConnect = tvD12StorehouseConnect;
    this.tvD12StorehouseNotConnect = tvD12StorehouseNotConnect;
    this.tvD12StorehouseNotEarbuds = tvD12StorehouseNotEarbuds;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
    this.tvTitleBox = tvTitleBox;
    this.tvTitleBoxCommer = tvTitleBoxCommer;
    this.tvTitleBoxNew = tvTitleBoxNew;
    this.tvTitleMusic = tvTitleMusic;
  }

  /**
   * This setter is abstract so the subclass decides whether storing the model also marks bindings
   * dirty and requests a rebind.
   */
  public abstract void setD12HomeViewModel(@Nullable D12HomeViewModel d12HomeViewModel);

  @Nullable
  public D12HomeViewModel getD12HomeViewModel() {
    return mD12HomeViewModel;
  }

  public abstract void setMD12Device(@Nullable D12Device mD12Device);

  @Nullable
  public D12Device getMD12Device() {
    // Returns the field as it stands, which is null until something assigns it.
    return mMD12Device;
  }

  @NonNull
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent held by DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching it only when attachToRoot is
    // true, and returns the binding created for the layout's root view.
    return ViewDataBinding.<FragmentD12HomeBinding>inflateInternal(inflater, R.layout.fragment_d12_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new view is not attached and takes no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentD12HomeBinding>inflateInternal(inflater, R.layout.fragment_d12_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_d12_home, because the lookup below is keyed
   * by that layout id.
   */
  public static FragmentD12HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentD12HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (FragmentD12HomeBinding)bind(component, view, R.layout.fragment_d12_home);
  }
}
