/*
 * Declares the typed view fields of the data-binding layout dialog_popup_window_tag, together with
 * the static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead. A subclass supplies the resolved views through
 * the protected constructor, which only stores them.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;

/**
 * Abstract: instances come from a subclass, which resolves the views and hands them to the
 * protected constructor in a fixed parameter order.
 */
public abstract class DialogPopupWindowTagBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSelectTag;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDropDownToSelect;

  @NonNull
  public final RecyclerView rlThemes;

  @NonNull
  public final RelativeLayout rlThemesContainer;

  @NonNull
  public final TextView tvDropDownToSelect;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  protected DialogPopupWindowTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSelectTag, ImageView ivClose, ImageView ivDropDownToSelect,
      RecyclerView rlThemes, RelativeLayout rlThemesContainer, TextView tvDropDownToSelect,
      TextView tvSubmit, TextView tvTag, TextView tvTitle) {
    // _localFieldCount is forwarded to ViewDataBinding, which uses it as the number of observable
    // fields it tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectTag = clSelectTag;
    this.ivClose = ivClose;
    this.ivDropDownToSelect = ivDropDownToSelect;
    this.rlThemes = rlThemes;
    this.rlThemesContainer = rlThemesContainer;
    this.tvDropDownToSelect = tvDropDownToSelect;
    this.tvSubmit = tvSubmit;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the generic call returns
    // the binding already typed as this class.
    return ViewDataBinding.<DialogPopupWindowTagBinding>inflateInternal(inflater, R.layout.dialog_popup_window_tag, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root view is returned
    // detached.
    return ViewDataBinding.<DialogPopupWindowTagBinding>inflateInternal(inflater, R.layout.dialog_popup_window_tag, null, false, component);
  }

  public static DialogPopupWindowTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPopupWindowTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_popup_window_tag; that layout id is
    // passed so the matching binding can be looked up.
    return (DialogPopupWindowTagBinding)bind(component, view, R.layout.dialog_popup_window_tag);
  }
}
