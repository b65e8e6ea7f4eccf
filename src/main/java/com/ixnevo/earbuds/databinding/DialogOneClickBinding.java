/*
 * Declares the typed view fields for the dialog_one_click layout, which uses the data binding
 * library: one close ImageView and five TextViews. The static inflate and bind methods only pick a
 * component and the layout id; the library creates the concrete subclass that fills the fields.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class DialogOneClickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCompletion;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  protected DialogOneClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvCancel, TextView tvCompletion, TextView tvConfirm,
      TextView tvTips, TextView tvTitle) {
    // The base class receives the component, root and observed-field count; the view references
    // are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvCompletion = tvCompletion;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so ordinary callers never supply one; the four-argument variant
    // is the one that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the library adds the inflated tree to root, so root must then be
    // non-null.
    return ViewDataBinding.<DialogOneClickBinding>inflateInternal(inflater, 
      R.layout.dialog_one_click, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent, so the root gets no container layout params.
    return ViewDataBinding.<DialogOneClickBinding>inflateInternal(inflater, 
      R.layout.dialog_one_click, null, false, component);
  }

  @NonNull
  public static DialogOneClickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOneClickBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class by layout id, so view must come from dialog_one_click
    // for this cast to hold.
    return (DialogOneClickBinding)bind(component, view, R.layout.dialog_one_click);
  }
}
