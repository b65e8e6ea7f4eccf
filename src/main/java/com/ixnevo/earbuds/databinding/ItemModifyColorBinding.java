/*
 * Declares the typed view holder for item_modify_color under the data-binding library: a check
 * box, a ConstraintLayout and an image button, exposed as final fields. The two-argument and
 * one-argument inflate overloads and the one-argument bind supply DataBindingUtil's default
 * component. Every path ends in ViewDataBinding's inflateInternal or bind with this layout id. The
 * library returns a concrete subclass such as ItemModifyColorBindingImpl, which fills the fields
 * through the protected constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class ItemModifyColorBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final ImageButton ivDevice;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * ItemModifyColorBindingImpl passes 0.
   */
  protected ItemModifyColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck, ConstraintLayout clDevice, ImageButton ivDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.clDevice = clDevice;
    this.ivDevice = ivDevice;
  }

  @NonNull
  public static ItemModifyColorBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is the one last set through DataBindingUtil.setDefaultComponent, or
    // null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemModifyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModifyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is handed to the library, which attaches the inflated view to parent itself;
    // no manual addView is done here.
    return ViewDataBinding.<ItemModifyColorBinding>inflateInternal(inflater, R.layout.item_modify_color, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemModifyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemModifyColorBinding>inflateInternal(inflater, R.layout.item_modify_color, null, false, component);
  }

  public static ItemModifyColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModifyColorBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library choose the binding class matching the view; the
    // result is cast to this type.
    return (ItemModifyColorBinding)bind(component, view, R.layout.item_modify_color);
  }
}
