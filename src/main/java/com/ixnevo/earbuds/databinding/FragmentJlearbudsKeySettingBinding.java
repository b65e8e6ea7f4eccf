/*
 * Holds typed references to the fragment_jlearbuds_key_setting views, with the included top bar
 * held as its own ViewTopbarBinding, and to a DeviceSettingViewModel variable. The static inflate
 * and bind methods build instances through ViewDataBinding, which returns the concrete subclass
 * for that layout.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel;

public abstract class FragmentJlearbudsKeySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBigLogo;

  /**
   * A nested binding rather than a plain view, so the top bar's own views are reached through it;
   * the subclass passes null if the layout has no view in that slot.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final RecyclerView rvDeviceSettingsKeyList;

  /**
   * Written only by the subclass setter; the getter returns null until that setter runs.
   */
  @Bindable
  protected DeviceSettingViewModel mDeviceSettingViewModel;

  /**
   * Takes the views found in the inflated hierarchy; the local field count tells ViewDataBinding
   * how many observables to track.
   */
  protected FragmentJlearbudsKeySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBigLogo, ViewTopbarBinding layoutTopbar,
      RecyclerView rvDeviceSettingsKeyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBigLogo = ivBigLogo;
    this.layoutTopbar = layoutTopbar;
    this.rvDeviceSettingsKeyList = rvDeviceSettingsKeyList;
  }

  public abstract void setDeviceSettingViewModel(@Nullable DeviceSettingViewModel deviceSettingViewModel);

  @Nullable
  public DeviceSettingViewModel getDeviceSettingViewModel() {
    return mDeviceSettingViewModel;
  }

  /**
   * With attachToRoot false, the parent only lends layout parameters; the overload below drops the
   * parent entirely.
   */
  @NonNull
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsKeySettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_key_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsKeySettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_key_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_jlearbuds_key_setting; the cast in the deprecated
   * overload relies on the view coming from that layout.
   */
  public static FragmentJlearbudsKeySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJlearbudsKeySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentJlearbudsKeySettingBinding)bind(component, view, R.layout.fragment_jlearbuds_key_setting);
  }
}
