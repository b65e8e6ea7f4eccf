/*
 * Gives typed access to the twelve views of the fragment_tools layout, along with a bindable
 * ToolsViewModel. The views are a TabLayout header, a CircularProgressView, two ImageViews, a
 * LinearLayout and seven TextViews. Instances come from the static inflate and bind factories,
 * which pass R.layout.fragment_tools to ViewDataBinding and receive the concrete subclass chosen
 * by the data binding library. That subclass passes every view to the constructor, which keeps
 * them in final fields, and it implements the abstract view model setter; the getter returns
 * whatever was last stored.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.CircularProgressView;
import com.ixnevo.earbuds.ui.earphone.tools.ToolsViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGifIcon;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TabLayout tbToolsHeader;

  @NonNull
  public final TextView tvCleanningTip1;

  @NonNull
  public final TextView tvCleanningTip2;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToolsTip1;

  @NonNull
  public final TextView tvToolsTip2;

  /**
   * Null until setToolsViewModel stores a value.
   */
  @Bindable
  protected ToolsViewModel mToolsViewModel;

  /**
   * The argument order must match the subclass's call exactly. Seven parameters are TextViews, so
   * swapping two of them would still compile but would attach the wrong views to the fields.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGifIcon, ImageView ivReset, LinearLayout llReset, CircularProgressView progressBar,
      TabLayout tbToolsHeader, TextView tvCleanningTip1, TextView tvCleanningTip2, TextView tvReset,
      TextView tvStart, TextView tvTime, TextView tvToolsTip1, TextView tvToolsTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGifIcon = ivGifIcon;
    this.ivReset = ivReset;
    this.llReset = llReset;
    this.progressBar = progressBar;
    this.tbToolsHeader = tbToolsHeader;
    this.tvCleanningTip1 = tvCleanningTip1;
    this.tvCleanningTip2 = tvCleanningTip2;
    this.tvReset = tvReset;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvToolsTip1 = tvToolsTip1;
    this.tvToolsTip2 = tvToolsTip2;
  }

  /**
   * The subclass implements this; getToolsViewModel returns the field it sets.
   */
  public abstract void setToolsViewModel(@Nullable ToolsViewModel toolsViewModel);

  @Nullable
  public ToolsViewModel getToolsViewModel() {
    return mToolsViewModel;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_tools under root's layout params and adds it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached root that the caller must add to a container
    // itself.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  public static FragmentToolsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_tools layout.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
