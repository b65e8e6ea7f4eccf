/*
 * Holds typed references to every view with an id in the fragment_jlearbuds_other_setting layout,
 * plus a bindable DeviceSettingViewModel slot, so fragment code can reach each row without
 * findViewById. Every static inflate and bind factory passes this layout's resource id to
 * ViewDataBinding. Because this class is abstract, what comes back is a concrete subclass, which
 * locates the views and hands them to the protected constructor. The view fields are final and set
 * once there; only the view model can change afterwards, through the abstract setter.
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

public abstract class FragmentJlearbudsOtherSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFactoryReset;

  @NonNull
  public final ConstraintLayout clLightSetting;

  @NonNull
  public final ConstraintLayout clMic;

  @NonNull
  public final ConstraintLayout clModifyColor;

  @NonNull
  public final ConstraintLayout clModifyName;

  @NonNull
  public final ConstraintLayout clOta;

  @NonNull
  public final ConstraintLayout clWorkMode;

  @NonNull
  public final ImageView ivFactoryReset;

  @NonNull
  public final ImageView ivLightSetting;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivMicArrow;

  @NonNull
  public final ImageView ivModifyColor;

  @NonNull
  public final ImageView ivModifyName;

  @NonNull
  public final ImageView ivModifyNameArrow;

  @NonNull
  public final ImageView ivOta;

  @NonNull
  public final ImageView ivWorkMode;

  @NonNull
  public final ImageView ivWorkModeArrow;

  /**
   * Wraps the top bar's root view in its own ViewTopbarBinding, so the top bar's child views are
   * reached through layoutTopbar rather than through fields of this class.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvLightSetting;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvMicValue;

  @NonNull
  public final TextView tvModifyColor;

  @NonNull
  public final TextView tvModifyName;

  @NonNull
  public final TextView tvModifyNameValue;

  @NonNull
  public final TextView tvOta;

  @NonNull
  public final TextView tvWorkMode;

  @NonNull
  public final TextView tvWorkModeValue;

  @Bindable
  protected DeviceSettingViewModel mDeviceSettingViewModel;

  /**
   * Parameters after _localFieldCount follow the alphabetical order of the field names, and the
   * subclass must pass its views in exactly this order. If two views of the same type are swapped,
   * the wrong row is wired with no error. A type mismatch fails with ClassCastException at the
   * subclass's cast.
   */
  protected FragmentJlearbudsOtherSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFactoryReset, ConstraintLayout clLightSetting,
      ConstraintLayout clMic, ConstraintLayout clModifyColor, ConstraintLayout clModifyName,
      ConstraintLayout clOta, ConstraintLayout clWorkMode, ImageView ivFactoryReset,
      ImageView ivLightSetting, ImageView ivMic, ImageView ivMicArrow, ImageView ivModifyColor,
      ImageView ivModifyName, ImageView ivModifyNameArrow, ImageView ivOta, ImageView ivWorkMode,
      ImageView ivWorkModeArrow, ViewTopbarBinding layoutTopbar, TextView tvFactoryReset,
      TextView tvLightSetting, TextView tvMic, TextView tvMicValue, TextView tvModifyColor,
      TextView tvModifyName, TextView tvModifyNameValue, TextView tvOta, TextView tvWorkMode,
      TextView tvWorkModeValue) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFactoryReset = clFactoryReset;
    this.clLightSetting = clLightSetting;
    this.clMic = clMic;
    this.clModifyColor = clModifyColor;
    this.clModifyName = clModifyName;
    this.clOta = clOta;
    this.clWorkMode = clWorkMode;
    this.ivFactoryReset = ivFactoryReset;
    this.ivLightSetting = ivLightSetting;
    this.ivMic = ivMic;
    this.ivMicArrow = ivMicArrow;
    this.ivModifyColor = ivModifyColor;
    this.ivModifyName = ivModifyName;
    this.ivModifyNameArrow = ivModifyNameArrow;
    this.ivOta = ivOta;
    this.ivWorkMode = ivWorkMode;
    this.ivWorkModeArrow = ivWorkModeArrow;
    this.layoutTopbar = layoutTopbar;
    this.tvFactoryReset = tvFactoryReset;
    this.tvLightSetting = tvLightSetting;
    this.tvMic = tvMic;
    this.tvMicValue = tvMicValue;
    this.tvModifyColor = tvModifyColor;
    this.tvModifyName = tvModifyName;
    this.tvModifyNameValue = tvModifyNameValue;
    this.tvOta = tvOta;
    this.tvWorkMode = tvWorkMode;
    this.tvWorkModeValue = tvWorkModeValue;
  }

  /**
   * Implemented by the subclass; passing null clears the reference returned by the getter.
   */
  public abstract void setDeviceSettingViewModel(@Nullable DeviceSettingViewModel deviceSettingViewModel);

  @Nullable
  public DeviceSettingViewModel getDeviceSettingViewModel() {
    return mDeviceSettingViewModel;
  }

  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: root supplies the layout params, and with
    // attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<FragmentJlearbudsOtherSettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_other_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root's layout_ attributes are not resolved against a
    // container and the view is left unattached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsOtherSettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_other_setting, null, false, component);
  }

  public static FragmentJlearbudsOtherSettingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one; view must be the root
    // of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJlearbudsOtherSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentJlearbudsOtherSettingBinding)bind(component, view, R.layout.fragment_jlearbuds_other_setting);
  }
}
