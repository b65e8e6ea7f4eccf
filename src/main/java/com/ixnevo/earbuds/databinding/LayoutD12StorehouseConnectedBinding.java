/*
 * Declares the typed view handles and the single bindable view model for the D12
 * storehouse-connected layout, and sends every inflate and bind overload to the data binding
 * library with R.layout.layout_d12_storehouse_connected. Each overload without a component fills
 * in DataBindingUtil.getDefaultComponent() and delegates to its component-taking partner, so the
 * default component is chosen in one place per pair. A concrete subclass supplies the nine views
 * from its mapped view array and implements setD12HomeViewModel, through which the protected model
 * field is written so that a rebind can follow.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel;

public abstract class LayoutD12StorehouseConnectedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clD12AllConnected;

  @NonNull
  public final LinearLayoutCompat clD12StorehouseBattery;

  @NonNull
  public final LinearLayoutCompat clEarbudsBatteryLeft;

  @NonNull
  public final LinearLayoutCompat clStorehouseConnected;

  @NonNull
  public final ImageView ivD12StorehouseBattery;

  @NonNull
  public final ImageView ivEarbudsBatteryLeft;

  @NonNull
  public final TextView textD12StorehouseBattery;

  @NonNull
  public final TextView tvClStorehouseConnected;

  @NonNull
  public final TextView tvEarbudsBatteryLeft;

  /**
   * Bindable, so changes to it can be reported by its property id; the subclass setter writes it,
   * and getD12HomeViewModel returns it, which is null until a model is set.
   */
  @Bindable
  protected D12HomeViewModel mD12HomeViewModel;

  /**
   * Receives the views the subclass has already located, in this exact parameter order, and stores
   * each one once in a final field; _localFieldCount goes to the base class for observable-field
   * tracking.
   */
  protected LayoutD12StorehouseConnectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clD12AllConnected,
      LinearLayoutCompat clD12StorehouseBattery, LinearLayoutCompat clEarbudsBatteryLeft,
      LinearLayoutCompat clStorehouseConnected, ImageView ivD12StorehouseBattery,
      ImageView ivEarbudsBatteryLeft, TextView textD12StorehouseBattery,
      TextView tvClStorehouseConnected, TextView tvEarbudsBatteryLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clD12AllConnected = clD12AllConnected;
    this.clD12StorehouseBattery = clD12StorehouseBattery;
    this.clEarbudsBatteryLeft = clEarbudsBatteryLeft;
    this.clStorehouseConnected = clStorehouseConnected;
    this.ivD12StorehouseBattery = ivD12StorehouseBattery;
    this.ivEarbudsBatteryLeft = ivEarbudsBatteryLeft;
    this.textD12StorehouseBattery = textD12StorehouseBattery;
    this.tvClStorehouseConnected = tvClStorehouseConnected;
    this.tvEarbudsBatteryLeft = tvEarbudsBatteryLeft;
  }

  /**
   * Callers attach the view model through this; an implementation stores it and schedules a
   * rebind, and passing null clears the text that depends on it.
   */
  public abstract void setD12HomeViewModel(@Nullable D12HomeViewModel d12HomeViewModel);

  @Nullable
  public D12HomeViewModel getD12HomeViewModel() {
    return mD12HomeViewModel;
  }

  /**
   * Inflates this layout with the default component; when attachToRoot is true the tree is added
   * to root, otherwise root only supplies layout params.
   */
  @NonNull
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutD12StorehouseConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_storehouse_connected, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutD12StorehouseConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_storehouse_connected, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the layout id tells the library which concrete
   * binding to create for it.
   */
  public static LayoutD12StorehouseConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutD12StorehouseConnectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutD12StorehouseConnectedBinding)bind(component, view, R.layout.layout_d12_storehouse_connected);
  }
}
