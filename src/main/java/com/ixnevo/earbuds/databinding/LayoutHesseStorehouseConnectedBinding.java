/*
 * Abstract data binding for the Hesse storehouse-connected layout, built like the D12 one: it
 * exposes the same nine views under the same D12-prefixed field names and one bindable view model,
 * here of type HNSSEHomeViewModel. Every inflate and bind overload resolves to the data binding
 * library with R.layout.layout_hesse_storehouse_connected, and the overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views and
 * implements setHesseHomeViewModel, which writes the protected model field.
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
import com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel;

public abstract class LayoutHesseStorehouseConnectedBinding extends ViewDataBinding {
  /**
   * The names follow the view ids of this layout, which reuse the D12 prefix; refer to them as
   * named.
   */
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
   * Bindable, so changes can be reported by its property id; it is null until
   * setHesseHomeViewModel is called, and getHesseHomeViewModel returns it as stored.
   */
  @Bindable
  protected HNSSEHomeViewModel mHesseHomeViewModel;

  /**
   * Takes the views from the subclass in this fixed order and stores each one once;
   * _localFieldCount goes to the base class for observable-field tracking.
   */
  protected LayoutHesseStorehouseConnectedBinding(Object _bindingComponent, View _root,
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
   * Callers attach the view model through this; getHesseHomeViewModel reads back the stored value.
   */
  public abstract void setHesseHomeViewModel(@Nullable HNSSEHomeViewModel HesseHomeViewModel);

  @Nullable
  public HNSSEHomeViewModel getHesseHomeViewModel() {
    return mHesseHomeViewModel;
  }

  @NonNull
  public static LayoutHesseStorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overload with an explicit component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHesseStorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for a freshly inflated tree; with attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.<LayoutHesseStorehouseConnectedBinding>inflateInternal(inflater, R.layout.layout_hesse_storehouse_connected, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHesseStorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHesseStorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHesseStorehouseConnectedBinding>inflateInternal(inflater, R.layout.layout_hesse_storehouse_connected, null, false, component);
  }

  public static LayoutHesseStorehouseConnectedBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the layout id tells the library which concrete
    // binding to create.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHesseStorehouseConnectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding that belongs to this layout id.
    return (LayoutHesseStorehouseConnectedBinding)bind(component, view, R.layout.layout_hesse_storehouse_connected);
  }
}
