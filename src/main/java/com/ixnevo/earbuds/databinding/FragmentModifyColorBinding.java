/*
 * Gives typed access to the fragment_modify_color layout's views: two text labels, the top bar's
 * binding, a RecyclerView of colours and a confirm text view. It also holds one bindable
 * DeviceSettingViewModel. Each static inflate and bind overload goes through the data binding
 * library with this layout's id. The concrete subclass fills the fields through the protected
 * constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel;

public abstract class FragmentModifyColorBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseDeviceColor;

  @NonNull
  public final TextView chooseDeviceColorHint;

  /**
   * Wraps the included top bar's root view; it is null when that view was missing during mapping.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final RecyclerView rlDeviceColors;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Exposed by the getter and written only through the subclass setter.
   */
  @Bindable
  protected DeviceSettingViewModel mDeviceSettingViewModel;

  /**
   * Subclasses must supply the views in this order, which matches the field declarations.
   */
  protected FragmentModifyColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseDeviceColor, TextView chooseDeviceColorHint, ViewTopbarBinding layoutTopbar,
      RecyclerView rlDeviceColors, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseDeviceColor = chooseDeviceColor;
    this.chooseDeviceColorHint = chooseDeviceColorHint;
    this.layoutTopbar = layoutTopbar;
    this.rlDeviceColors = rlDeviceColors;
    this.tvConfirm = tvConfirm;
  }

  /**
   * The subclass implementation decides whether setting the view model leads to a rebind.
   */
  public abstract void setDeviceSettingViewModel(@Nullable DeviceSettingViewModel deviceSettingViewModel);

  @Nullable
  public DeviceSettingViewModel getDeviceSettingViewModel() {
    return mDeviceSettingViewModel;
  }

  @NonNull
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component on behalf of the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the layout identified by R.layout.fragment_modify_color and returns its typed
    // binding.
    return ViewDataBinding.<FragmentModifyColorBinding>inflateInternal(inflater, R.layout.fragment_modify_color, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached from any parent, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyColorBinding>inflateInternal(inflater, R.layout.fragment_modify_color, null, false, component);
  }

  @NonNull
  public static FragmentModifyColorBinding bind(@NonNull View view) {
    // Binds an already inflated tree of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because the layout id maps to this binding type.
    return (FragmentModifyColorBinding)bind(component, view, R.layout.fragment_modify_color);
  }
}
