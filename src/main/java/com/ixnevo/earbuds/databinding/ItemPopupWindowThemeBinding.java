/*
 * Declares the view fields for the theme popup item layout, which is a ConstraintLayout item with
 * name and underline text views. Every inflate and bind call is handed to the data binding
 * library, which builds the concrete binding for this layout. Overloads without a component pass
 * DataBindingUtil's default component, so every path reaches inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class ItemPopupWindowThemeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clThemeItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnderline;

  /**
   * A subclass passes in the views it located and a local field count, which goes unchanged to
   * ViewDataBinding.
   */
  protected ItemPopupWindowThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clThemeItem, TextView tvName, TextView tvUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clThemeItem = clThemeItem;
    this.tvName = tvName;
    this.tvUnderline = tvUnderline;
  }

  @NonNull
  public static ItemPopupWindowThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whatever the caller chooses for root and attachToRoot is forwarded; only the component is
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopupWindowThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only informs
    // layout params.
    return ViewDataBinding.<ItemPopupWindowThemeBinding>inflateInternal(inflater, R.layout.item_popup_window_theme, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupWindowThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopupWindowThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the result is never attached and gets no parent layout params.
    return ViewDataBinding.<ItemPopupWindowThemeBinding>inflateInternal(inflater, R.layout.item_popup_window_theme, null, false, component);
  }

  public static ItemPopupWindowThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupWindowThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_popup_window_theme, and the cast relies on the library
    // returning a binding for that layout.
    return (ItemPopupWindowThemeBinding)bind(component, view, R.layout.item_popup_window_theme);
  }
}
