/*
 * Holds typed references for the fragment_led_setting layout: a RecyclerView and a nested top bar
 * binding, plus a bindable DeviceSettingViewModel slot. The static factories pass this layout's
 * resource id to ViewDataBinding and return a concrete subclass. That subclass fills the two final
 * fields through the protected constructor and implements the view model setter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel;

public abstract class FragmentLedSettingBinding extends ViewDataBinding {
  /**
   * The adapter and layout manager are not set by this binding; the caller must attach them before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView rvLedSettingsFunc;

  @NonNull
  public final ViewTopbarBinding topbar;

  /**
   * Null until setDeviceSettingViewModel is called, so getDeviceSettingViewModel may return null.
   */
  @Bindable
  protected DeviceSettingViewModel mDeviceSettingViewModel;

  protected FragmentLedSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLedSettingsFunc, ViewTopbarBinding topbar) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLedSettingsFunc = rvLedSettingsFunc;
    this.topbar = topbar;
  }

  public abstract void setDeviceSettingViewModel(@Nullable DeviceSettingViewModel deviceSettingViewModel);

  @Nullable
  public DeviceSettingViewModel getDeviceSettingViewModel() {
    return mDeviceSettingViewModel;
  }

  @NonNull
  public static FragmentLedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLedSettingBinding>inflateInternal(inflater, R.layout.fragment_led_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<FragmentLedSettingBinding>inflateInternal(inflater, R.layout.fragment_led_setting, null, false, component);
  }

  public static FragmentLedSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLedSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLedSettingBinding)bind(component, view, R.layout.fragment_led_setting);
  }
}
