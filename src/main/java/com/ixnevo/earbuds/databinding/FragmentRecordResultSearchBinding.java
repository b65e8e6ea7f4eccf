/*
 * Holds typed references to the two identified views of the record-result search layout, an
 * EditText and a TextView, plus a nullable RecordResultViewModel slot, and offers static inflate
 * and bind factories for R.layout.fragment_record_result_search. The view model type is the same
 * one the record-result binding uses, so one model instance can be set on both bindings.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.RecordResultViewModel;

public abstract class FragmentRecordResultSearchBinding extends ViewDataBinding {
  /**
   * An EditText, so it exposes editable text and input listeners.
   */
  @NonNull
  public final EditText searchEditx;

  @NonNull
  public final TextView tvTopbarRight;

  /**
   * Marked Bindable as a layout variable; null until a setter stores a value.
   */
  @Bindable
  protected RecordResultViewModel mRecordResultViewModel;

  /**
   * The Impl class passes the two views already cast from its lookup array.
   */
  protected FragmentRecordResultSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText searchEditx, TextView tvTopbarRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditx = searchEditx;
    this.tvTopbarRight = tvTopbarRight;
  }

  /**
   * Implemented by the Impl class, which only stores the value.
   */
  public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);

  @Nullable
  public RecordResultViewModel getRecordResultViewModel() {
    return mRecordResultViewModel;
  }

  /**
   * Uses the default component; attachToRoot decides whether root becomes the parent or only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordResultSearchBinding>inflateInternal(inflater, R.layout.fragment_record_result_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters.
   */
  @NonNull
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordResultSearchBinding>inflateInternal(inflater, R.layout.fragment_record_result_search, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from this layout, using the default component.
   */
  public static FragmentRecordResultSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordResultSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this type for this layout id.
    return (FragmentRecordResultSearchBinding)bind(component, view, R.layout.fragment_record_result_search);
  }
}
