/*
 * Typed holder for layout_d12_all_connected: three TextViews and a bindable D12HomeViewModel. The
 * inflate and bind overloads come in pairs, and the short form of each pair passes
 * DataBindingUtil's default component to the deprecated form that takes one explicitly. The view
 * model lives in a protected field. Setting it is abstract, and reading it returns whatever was
 * last stored, or null before any set.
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

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel;

public abstract class LayoutD12AllConnectedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEarbudsBatteryLeft;

  @NonNull
  public final TextView tvEarbudsBatteryRight;

  @NonNull
  public final TextView tvStorehouseBattery;

  @Bindable
  protected D12HomeViewModel mD12HomeViewModel;

  /**
   * Keeps the three TextViews the subclass located; the final fields cannot be reassigned
   * afterwards.
   */
  protected LayoutD12AllConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEarbudsBatteryLeft, TextView tvEarbudsBatteryRight, TextView tvStorehouseBattery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEarbudsBatteryLeft = tvEarbudsBatteryLeft;
    this.tvEarbudsBatteryRight = tvEarbudsBatteryRight;
    this.tvStorehouseBattery = tvStorehouseBattery;
  }

  /**
   * Abstract, so the subclass decides how a new view model reaches the text views; null is
   * accepted.
   */
  public abstract void setD12HomeViewModel(@Nullable D12HomeViewModel d12HomeViewModel);

  @Nullable
  public D12HomeViewModel getD12HomeViewModel() {
    return mD12HomeViewModel;
  }

  @NonNull
  public static LayoutD12AllConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12AllConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_d12_all_connected and attaches it to root only if attachToRoot is true.
    return ViewDataBinding.<LayoutD12AllConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_all_connected, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutD12AllConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12AllConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<LayoutD12AllConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_all_connected, null, false, component);
  }

  public static LayoutD12AllConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutD12AllConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_d12_all_connected.
    return (LayoutD12AllConnectedBinding)bind(component, view, R.layout.layout_d12_all_connected);
  }
}
