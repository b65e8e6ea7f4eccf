/*
 * Declares the data-binding contract for the fragment_a_map layout: a final reference to the map
 * view plus a bindable SearchDeviceViewModel slot. The static inflate and bind methods hand the
 * layout ID to the ViewDataBinding machinery, which builds the concrete subclass; the
 * non-deprecated overloads just supply DataBindingUtil's default component to the deprecated ones.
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

import com.amap.api.maps.MapView;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel;

public abstract class FragmentAMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView mvAMap;

  /**
   * Stays null until setSearchDeviceViewModel is called; getSearchDeviceViewModel returns it as
   * is.
   */
  @Bindable
  protected SearchDeviceViewModel mSearchDeviceViewModel;

  protected FragmentAMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mvAMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvAMap = mvAMap;
  }

  /**
   * Left abstract so the concrete binding decides what a new model triggers.
   */
  public abstract void setSearchDeviceViewModel(@Nullable SearchDeviceViewModel searchDeviceViewModel);

  @Nullable
  public SearchDeviceViewModel getSearchDeviceViewModel() {
    return mSearchDeviceViewModel;
  }

  @NonNull
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned instance is the concrete subclass for this layout, created by inflateInternal
    // and cast through the type parameter.
    return ViewDataBinding.<FragmentAMapBinding>inflateInternal(inflater, R.layout.fragment_a_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAMapBinding>inflateInternal(inflater, R.layout.fragment_a_map, null, false, component);
  }

  public static FragmentAMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit cast is needed because ViewDataBinding.bind returns the general binding type.
    return (FragmentAMapBinding)bind(component, view, R.layout.fragment_a_map);
  }
}
