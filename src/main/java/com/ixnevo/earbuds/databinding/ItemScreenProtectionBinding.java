/*
 * Declares the view fields for the screen protection item layout: two ConstraintLayouts, add and
 * delete icons, a rounded image, a progress bar and a RelativeLayout click area. All inflate and
 * bind overloads pass the same layout id to the data binding library, which creates the concrete
 * binding. Overloads without a component use DataBindingUtil's default component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

public abstract class ItemScreenProtectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final ConstraintLayout clScreenProtection;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundCornerImageView ivImg;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlClick;

  /**
   * The seven views and the local field count come from a subclass. The count goes straight to
   * ViewDataBinding, and the views are kept unchanged in final fields.
   */
  protected ItemScreenProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clImg, ConstraintLayout clScreenProtection,
      ImageView ivAdd, ImageView ivDelete, RoundCornerImageView ivImg, ProgressBar pbProgress,
      RelativeLayout rlClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImg = clImg;
    this.clScreenProtection = clScreenProtection;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
    this.pbProgress = pbProgress;
    this.rlClick = rlClick;
  }

  @NonNull
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is supplied; root and attachToRoot are forwarded as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root, and otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ItemScreenProtectionBinding>inflateInternal(inflater, R.layout.item_screen_protection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false means the result is returned unattached.
    return ViewDataBinding.<ItemScreenProtectionBinding>inflateInternal(inflater, R.layout.item_screen_protection, null, false, component);
  }

  public static ItemScreenProtectionBinding bind(@NonNull View view) {
    // Delegates with the default component, so bind(view) and bind(view, component) build the same
    // kind of binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScreenProtectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_screen_protection, because the cast assumes the
    // library returns a binding for that layout.
    return (ItemScreenProtectionBinding)bind(component, view, R.layout.item_screen_protection);
  }
}
