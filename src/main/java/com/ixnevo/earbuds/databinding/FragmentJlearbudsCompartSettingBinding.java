/*
 * Exposes the views of the fragment_jlearbuds_compart_setting layout as typed fields and holds one
 * DeviceSettingViewModel variable for them. Callers get an instance through inflate or bind, and
 * both routes end in a ViewDataBinding call keyed by that layout id, which returns an instance of
 * a concrete subclass. That subclass passes the found views to the protected constructor, which
 * stores each in a final field. Callers then read the row containers, icons, labels and value
 * texts directly, and layoutTopbar gives the nested binding for the top bar. The view model is
 * written through the abstract setter and read back with the getter.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel;

public abstract class FragmentJlearbudsCompartSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFactoryReset;

  @NonNull
  public final ConstraintLayout clMic;

  @NonNull
  public final ConstraintLayout clModifyColor;

  @NonNull
  public final ConstraintLayout clOta;

  @NonNull
  public final ConstraintLayout clScreenProtection;

  @NonNull
  public final ConstraintLayout clStorehouseName;

  @NonNull
  public final ImageView ivFactoryReset;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivMicArrow;

  @NonNull
  public final ImageView ivModifyColor;

  @NonNull
  public final ImageView ivOta;

  @NonNull
  public final ImageView ivScreenProtection;

  @NonNull
  public final ImageView ivStorehouseName;

  @NonNull
  public final ImageView ivStorehouseNameArrow;

  /**
   * A nested binding for the top bar rather than a raw View, so the top bar's own views are
   * reached through its fields.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvMicValue;

  @NonNull
  public final TextView tvModifyColor;

  @NonNull
  public final TextView tvOta;

  @NonNull
  public final TextView tvScreenProtection;

  @NonNull
  public final TextView tvStorehouseName;

  @NonNull
  public final TextView tvStorehouseNameValue;

  /**
   * Only the subclass setter writes this; getDeviceSettingViewModel returns it unchanged, and it
   * is null until a setter call.
   */
  @Bindable
  protected DeviceSettingViewModel mDeviceSettingViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are bound by position, and many
   * share a type, so a reordered call still compiles but puts views into the wrong fields.
   */
  protected FragmentJlearbudsCompartSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFactoryReset, ConstraintLayout clMic,
      ConstraintLayout clModifyColor, ConstraintLayout clOta, ConstraintLayout clScreenProtection,
      ConstraintLayout clStorehouseName, ImageView ivFactoryReset, ImageView ivMic,
      ImageView ivMicArrow, ImageView ivModifyColor, ImageView ivOta, ImageView ivScreenProtection,
      ImageView ivStorehouseName, ImageView ivStorehouseNameArrow, ViewTopbarBinding layoutTopbar,
      TextView tvFactoryReset, TextView tvMic, TextView tvMicValue, TextView tvModifyColor,
      TextView tvOta, TextView tvScreenProtection, TextView tvStorehouseName,
      TextView tvStorehouseNameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFactoryReset = clFactoryReset;
    this.clMic = clMic;
    this.clModifyColor = clModifyColor;
    this.clOta = clOta;
    this.clScreenProtection = clScreenProtection;
    this.clStorehouseName = clStorehouseName;
    this.ivFactoryReset = ivFactoryReset;
    this.ivMic = ivMic;
    this.ivMicArrow = ivMicArrow;
    this.ivModifyColor = ivModifyColor;
    this.ivOta = ivOta;
    this.ivScreenProtection = ivScreenProtection;
    this.ivStorehouseName = ivStorehouseName;
    this.ivStorehouseNameArrow = ivStorehouseNameArrow;
    this.layoutTopbar = layoutTopbar;
    this.tvFactoryReset = tvFactoryReset;
    this.tvMic = tvMic;
    this.tvMicValue = tvMicValue;
    this.tvModifyColor = tvModifyColor;
    this.tvOta = tvOta;
    this.tvScreenProtection = tvScreenProtection;
    this.tvStorehouseName = tvStorehouseName;
    this.tvStorehouseNameValue = tvStorehouseNameValue;
  }

  /**
   * Abstract, so the concrete subclass decides whether setting the variable does more than store
   * it.
   */
  public abstract void setDeviceSettingViewModel(@Nullable DeviceSettingViewModel deviceSettingViewModel);

  @Nullable
  public DeviceSettingViewModel getDeviceSettingViewModel() {
    return mDeviceSettingViewModel;
  }

  /**
   * Supplies the default binding component so callers need not pass one; when attachToRoot is
   * false, root only lends its layout params.
   */
  @NonNull
  public static FragmentJlearbudsCompartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsCompartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or in the two-argument deprecated form; the type argument
    // fixes the return type without a cast.
    return ViewDataBinding.<FragmentJlearbudsCompartSettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_compart_setting, root, attachToRoot, component);
  }

  /**
   * Same as the form below with no parent, so the root's XML layout params are not applied until
   * the view is added somewhere.
   */
  @NonNull
  public static FragmentJlearbudsCompartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsCompartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachment mean the returned root view is detached.
    return ViewDataBinding.<FragmentJlearbudsCompartSettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_compart_setting, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one; the view is expected to
   * come from fragment_jlearbuds_compart_setting.
   */
  @NonNull
  public static FragmentJlearbudsCompartSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsCompartSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build, and the cast assumes it returned
    // this type.
    return (FragmentJlearbudsCompartSettingBinding)bind(component, view, R.layout.fragment_jlearbuds_compart_setting);
  }
}
