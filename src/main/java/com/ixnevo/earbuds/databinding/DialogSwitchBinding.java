/*
 * Holds typed references to the close icon, switch, content text and title of the dialog_switch
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_switch, and both bind overloads end in the library's bind with the same layout
 * id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The class
 * is abstract, so a concrete subclass for this layout receives the looked-up views and passes them
 * to the protected constructor.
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
import com.ixnevo.earbuds.ui.custormview.SwitchButton;

public abstract class DialogSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchButton sbEnable;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views arrive already resolved from the inflated tree, and _localFieldCount goes to
   * ViewDataBinding, which uses it to size its observable-field tracking.
   */
  protected DialogSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, SwitchButton sbEnable, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.sbEnable = sbEnable;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchBinding>inflateInternal(inflater, R.layout.dialog_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchBinding>inflateInternal(inflater, R.layout.dialog_switch, null, false, component);
  }

  public static DialogSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library returns the binding class registered for dialog_switch,
    // so the view must come from that layout.
    return (DialogSwitchBinding)bind(component, view, R.layout.dialog_switch);
  }
}
