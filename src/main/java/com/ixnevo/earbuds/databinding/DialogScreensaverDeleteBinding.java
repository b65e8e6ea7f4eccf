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
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;

/**
 * Data-binding base class for dialog_screensaver_delete. ViewDataBinding picks the concrete
 * subclass from the layout id, and that subclass's constructor supplies these views.
 */
public abstract class DialogScreensaverDeleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelectLeft;

  @NonNull
  public final ImageView ivSelectRight;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransmitSize;

  @NonNull
  public final TextView tvWatchSysLeftSize;

  protected DialogScreensaverDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelectLeft, ImageView ivSelectRight, RecyclerView rvSelect, TextView tvConfirm,
      TextView tvContent, TextView tvTitle, TextView tvTransmitSize,
      TextView tvWatchSysLeftSize) {
    // _localFieldCount tells the base class how many observable fields this binding tracks. It is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.rvSelect = rvSelect;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTransmitSize = tvTransmitSize;
    this.tvWatchSysLeftSize = tvWatchSysLeftSize;
  }

  @NonNull
  public static DialogScreensaverDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for receiving custom binding components
   * @param inflater The LayoutInflater object.
   * @param root The optional parent to be the parent of the generated hierarchy (if attachToRoot is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if attachToRoot is false.)
   * @param attachToRoot True to attach and inflate the views to the root ViewGroup.
   * @param component The DataBindingComponent or Object to use with this inflation.
   * @return The DialogScreensaverDeleteBinding for the inflated View.
   */
  @Deprecated
  @NonNull
  public static DialogScreensaverDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules, because attaching is left to the
    // data-binding inflater rather than done by hand.
    return ViewDataBinding.<DialogScreensaverDeleteBinding>inflateInternal(inflater, R.layout.dialog_screensaver_delete, root, attachToRoot, component);
  }

  @NonNull
  public static DialogScreensaverDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates with no parent and detached, so the root's layout_ attributes get no parent
    // to produce layout params from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for receiving custom binding components
   * @param inflater The LayoutInflater object.
   * @param component The DataBindingComponent or Object to use with this binding.
   * @return The DialogScreensaverDeleteBinding for the inflated View.
   */
  @Deprecated
  @NonNull
  public static DialogScreensaverDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScreensaverDeleteBinding>inflateInternal(inflater, R.layout.dialog_screensaver_delete, null, false, component);
  }

  @NonNull
  public static DialogScreensaverDeleteBinding bind(@NonNull View view) {
    // Binds an already inflated view. The layout id lets the data-binding mapper choose which
    // generated class to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for receiving custom binding components
   * @param view The view corresponding to the root element of the layout.
   * @param component The DataBindingComponent or Object to use with this binding.
   * @return The DialogScreensaverDeleteBinding for the view.
   */
  @Deprecated
  @NonNull
  public static DialogScreensaverDeleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of dialog_screensaver_delete for the mapper to return a binding of
    // this type.
    return (DialogScreensaverDeleteBinding)bind(component, view, R.layout.dialog_screensaver_delete);
  }
}
