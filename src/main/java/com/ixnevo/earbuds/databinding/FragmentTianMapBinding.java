/*
 * Holds the two views of the fragment_tian_map layout, a WebView and a ProgressBar, plus one
 * bindable SearchDeviceViewModel variable. The static inflate and bind overloads all end in
 * ViewDataBinding calls with R.layout.fragment_tian_map, and the data binding library returns the
 * concrete subclass. That subclass fills the final view fields through this constructor and
 * implements the view model setter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel;

public abstract class FragmentTianMapBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final WebView wvTianMap;

  /**
   * Null until the subclass setter stores a value; getSearchDeviceViewModel returns it unchanged.
   */
  @Bindable
  protected SearchDeviceViewModel mSearchDeviceViewModel;

  /**
   * Stores the views already found by the subclass. _localFieldCount is passed straight to the
   * base class.
   */
  protected FragmentTianMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbWeb, WebView wvTianMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbWeb = pbWeb;
    this.wvTianMap = wvTianMap;
  }

  /**
   * setVariable in the subclass routes the matching variable id here.
   */
  public abstract void setSearchDeviceViewModel(@Nullable SearchDeviceViewModel searchDeviceViewModel);

  @Nullable
  public SearchDeviceViewModel getSearchDeviceViewModel() {
    return mSearchDeviceViewModel;
  }

  @NonNull
  public static FragmentTianMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentTianMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only given root's
    // layout params.
    return ViewDataBinding.<FragmentTianMapBinding>inflateInternal(inflater, R.layout.fragment_tian_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTianMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentTianMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the new root detached, so the caller must add wvTianMap's
    // container to a view tree.
    return ViewDataBinding.<FragmentTianMapBinding>inflateInternal(inflater, R.layout.fragment_tian_map, null, false, component);
  }

  public static FragmentTianMapBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentTianMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_tian_map layout for the cast to hold.
    return (FragmentTianMapBinding)bind(component, view, R.layout.fragment_tian_map);
  }
}
