/*
 * Declares the share dialog binding: a ConstraintLayout exposed as clShare and a RecyclerView of
 * items. The inflate overloads pass R.layout.dialog_share to ViewDataBinding.inflateInternal. The
 * bind overloads cast what ViewDataBinding.bind returns for that layout. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;

public abstract class DialogShareBinding extends ViewDataBinding {
  /**
   * DialogShareBindingImpl fills this from slot 0, which is the root view itself rather than a
   * child.
   */
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final RecyclerView rvItems;

  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clShare, RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShare = clShare;
    this.rvItems = rvItems;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; with attachToRoot false, a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_share layout for the cast to hold.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
