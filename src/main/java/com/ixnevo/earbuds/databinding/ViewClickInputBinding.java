/*
 * Declares the data-binding type for the view_click_input layout, exposing its ImageView,
 * LinearLayout and TextInputEditText; no bindable variable is declared. The inflate overloads go
 * through ViewDataBinding.inflateInternal with R.layout.view_click_input, and the bind overloads
 * wrap an existing tree; overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated ones that take it.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ViewClickInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextInputEditText tieValue;

  /**
   * Called by a subclass with views already resolved; the three fields are final and set only
   * here, so they stay fixed for the life of the binding.
   */
  protected ViewClickInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivValue, LinearLayout llParent, TextInputEditText tieValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivValue = ivValue;
    this.llParent = llParent;
    this.tieValue = tieValue;
  }

  @NonNull
  public static ViewClickInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets LayoutInflater build LayoutParams from root
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewClickInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewClickInputBinding>inflateInternal(inflater, R.layout.view_click_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewClickInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewClickInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewClickInputBinding>inflateInternal(inflater, R.layout.view_click_input, null, false, component);
  }

  public static ViewClickInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewClickInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewClickInputBinding)bind(component, view, R.layout.view_click_input);
  }
}
