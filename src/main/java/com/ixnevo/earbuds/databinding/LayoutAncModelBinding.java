/*
 * Typed view holder for layout_anc_model. It exposes a LinearLayout container, three
 * ConstraintLayout rows that each have a matching ImageView, and a TextView, plus a bindable
 * Integer named ancModel. Callers either inflate the layout through the inflate overloads or wrap
 * an existing view with bind. The overloads without a component argument fill in DataBindingUtil's
 * default component. setAncModel is left to a subclass, while getAncModel returns the field
 * directly, so it gives null until a value has been stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class LayoutAncModelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clAncModel;

  @NonNull
  public final ConstraintLayout ivAncOff;

  @NonNull
  public final ImageView ivAncOffValue;

  @NonNull
  public final ConstraintLayout ivAncOn;

  @NonNull
  public final ImageView ivAncOnValue;

  @NonNull
  public final ConstraintLayout ivAncTrans;

  @NonNull
  public final ImageView ivAncTransValue;

  @NonNull
  public final TextView tvAncOff;

  @Bindable
  protected Integer mAncModel;

  /**
   * Receives views that the subclass has already located and keeps them in final fields, so none
   * of them can be swapped later.
   */
  protected LayoutAncModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clAncModel, ConstraintLayout ivAncOff, ImageView ivAncOffValue,
      ConstraintLayout ivAncOn, ImageView ivAncOnValue, ConstraintLayout ivAncTrans,
      ImageView ivAncTransValue, TextView tvAncOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAncModel = clAncModel;
    this.ivAncOff = ivAncOff;
    this.ivAncOffValue = ivAncOffValue;
    this.ivAncOn = ivAncOn;
    this.ivAncOnValue = ivAncOnValue;
    this.ivAncTrans = ivAncTrans;
    this.ivAncTransValue = ivAncTransValue;
    this.tvAncOff = tvAncOff;
  }

  /**
   * Abstract, so anything beyond storing the value is up to the subclass; the annotation allows
   * null.
   */
  public abstract void setAncModel(@Nullable Integer ancModel);

  @Nullable
  public Integer getAncModel() {
    return mAncModel;
  }

  @NonNull
  public static LayoutAncModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAncModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_anc_model; the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutAncModelBinding>inflateInternal(inflater, R.layout.layout_anc_model, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAncModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAncModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAncModelBinding>inflateInternal(inflater, R.layout.layout_anc_model, null, false, component);
  }

  public static LayoutAncModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAncModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding class registered for
    // layout_anc_model.
    return (LayoutAncModelBinding)bind(component, view, R.layout.layout_anc_model);
  }
}
