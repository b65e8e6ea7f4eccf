/*
 * Declares the binding type for fragment_dev_settings_details. It exposes a LinearLayout, three
 * TextViews, a RecyclerView and the top bar sub-binding, along with one bindable
 * DeviceSettingViewModel. A subclass fills the view fields through the protected constructor and
 * implements the setter, and callers get instances from the inflate and bind factories.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel;

public abstract class FragmentDevSettingsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDevSettingsDetailsAnc;

  @NonNull
  public final RecyclerView rvDevSettingsFuncList;

  /**
   * The top bar is exposed as its own binding, so its inner views are reached through it.
   */
  @NonNull
  public final ViewTopbarBinding topbar;

  @NonNull
  public final TextView tvDevSettingsDetailsAction;

  @NonNull
  public final TextView tvDevSettingsDetailsAnc;

  @NonNull
  public final TextView tvDevSettingsDetailsAncMode;

  @Bindable
  protected DeviceSettingViewModel mDeviceSettingViewModel;

  /**
   * The three TextView arguments sit side by side. If the subclass call swaps them, the code still
   * compiles but the wrong view lands in each field.
   */
  protected FragmentDevSettingsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDevSettingsDetailsAnc,
      RecyclerView rvDevSettingsFuncList, ViewTopbarBinding topbar,
      TextView tvDevSettingsDetailsAction, TextView tvDevSettingsDetailsAnc,
      TextView tvDevSettingsDetailsAncMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDevSettingsDetailsAnc = llDevSettingsDetailsAnc;
    this.rvDevSettingsFuncList = rvDevSettingsFuncList;
    this.topbar = topbar;
    this.tvDevSettingsDetailsAction = tvDevSettingsDetailsAction;
    this.tvDevSettingsDetailsAnc = tvDevSettingsDetailsAnc;
    this.tvDevSettingsDetailsAncMode = tvDevSettingsDetailsAncMode;
  }

  /**
   * This setter is abstract so the subclass decides whether a new model marks bindings dirty.
   */
  public abstract void setDeviceSettingViewModel(
      @Nullable DeviceSettingViewModel deviceSettingViewModel);

  @Nullable
  public DeviceSettingViewModel getDeviceSettingViewModel() {
    // Returns the field as it stands, which is null until something assigns it.
    return mDeviceSettingViewModel;
  }

  @NonNull
  public static FragmentDevSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_dev_settings_details, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentDevSettingsDetailsBinding>inflateInternal(inflater, R.layout.fragment_dev_settings_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached.
    return ViewDataBinding.<FragmentDevSettingsDetailsBinding>inflateInternal(inflater, R.layout.fragment_dev_settings_details, null, false, component);
  }

  public static FragmentDevSettingsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevSettingsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the lookup is keyed by its id. The cast
    // narrows the plain ViewDataBinding result to this type.
    return (FragmentDevSettingsDetailsBinding)bind(component, view, R.layout.fragment_dev_settings_details);
  }
}
