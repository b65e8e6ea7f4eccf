/*
 * Declares the typed view fields for the dialog_load_resource layout, which uses the data binding
 * library rather than plain view binding. Its nine public views include separate loading, failure
 * and success groups plus a NumberProgressBar. The static methods only choose a binding component
 * and layout id; the library creates the concrete subclass that fills these fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.NumberProgressBar;

public abstract class DialogLoadResourceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLoadSuccess;

  @NonNull
  public final ImageView ivLoadFail;

  @NonNull
  public final LinearLayout llLoadFail;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final NumberProgressBar npbLoading;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLoadFail;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the binding watches. It is passed straight
   * to the library base class.
   */
  protected DialogLoadResourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLoadSuccess, ImageView ivLoadFail, LinearLayout llLoadFail,
      LinearLayout llLoading, NumberProgressBar npbLoading, TextView tvHint, TextView tvLoadFail,
      TextView tvRetry, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoadSuccess = clLoadSuccess;
    this.ivLoadFail = ivLoadFail;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.npbLoading = npbLoading;
    this.tvHint = tvHint;
    this.tvLoadFail = tvLoadFail;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogLoadResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so that callers of this overload never pass one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on to the library unchanged, so with a null root it should be false.
    return ViewDataBinding.<DialogLoadResourceBinding>inflateInternal(inflater, 
      R.layout.dialog_load_resource, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment, so the root gets no layout params
    // from a container.
    return ViewDataBinding.<DialogLoadResourceBinding>inflateInternal(inflater, 
      R.layout.dialog_load_resource, null, false, component);
  }

  @NonNull
  public static DialogLoadResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadResourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by layout id, and the result is cast to this type. A
    // view from a different layout id would therefore fail at this cast or inside the library.
    return (DialogLoadResourceBinding)bind(component, view, R.layout.dialog_load_resource);
  }
}
