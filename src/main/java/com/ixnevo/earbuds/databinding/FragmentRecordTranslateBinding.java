/*
 * Holds typed references to the views of the fragment_record_translate layout and a bindable
 * RecordResultViewModel slot. It also offers static factories that either inflate that layout or
 * bind a view already inflated from it. Each plain factory forwards to its deprecated twin,
 * passing DataBindingUtil's default component. The twin calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. A concrete subclass fills the view fields through the
 * protected constructor and implements setRecordResultViewModel.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.RecordResultViewModel;

public abstract class FragmentRecordTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecordDate;

  @NonNull
  public final ImageView ivRecordLocation;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordLocation;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final View viewLine;

  /**
   * The top bar is held as its own ViewTopbarBinding, so its inner views are reached through that
   * nested binding. Here it may be null if the subclass found no top bar view.
   */
  @NonNull
  public final ViewTopbarBinding viewTopbar;

  /**
   * Only the subclass setter writes this field. getRecordResultViewModel returns it, and it is
   * null until a model is set.
   */
  @Bindable
  protected RecordResultViewModel mRecordResultViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields. The
   * view arguments are stored in the public final fields as given.
   */
  protected FragmentRecordTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecordDate, ImageView ivRecordLocation, TextView tvRecordDate,
      TextView tvRecordLocation, TextView tvRecordResult, TextView tvRecordTitle, View viewLine,
      ViewTopbarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecordDate = ivRecordDate;
    this.ivRecordLocation = ivRecordLocation;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordLocation = tvRecordLocation;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordTitle = tvRecordTitle;
    this.viewLine = viewLine;
    this.viewTopbar = viewTopbar;
  }

  public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);

  @Nullable
  public RecordResultViewModel getRecordResultViewModel() {
    return mRecordResultViewModel;
  }

  @NonNull
  public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned binding's root view itself.
    return ViewDataBinding.<FragmentRecordTranslateBinding>inflateInternal(inflater, R.layout.fragment_record_translate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout_ attributes on the layout's root element are not turned into
    // layout parameters.
    return ViewDataBinding.<FragmentRecordTranslateBinding>inflateInternal(inflater, R.layout.fragment_record_translate, null, false, component);
  }

  public static FragmentRecordTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentRecordTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_record_translate. The binding the base lookup returns is
    // cast to this type.
    return (FragmentRecordTranslateBinding)bind(component, view, R.layout.fragment_record_translate);
  }
}
