/*
 * Declares the data-binding type for the record_group_viewpage layout: it exposes the RecyclerView
 * found under rg_choose_view and holds a RecordProcessViewModel variable whose setter a subclass
 * must supply. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap an existing view tree; each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.RecordProcessViewModel;

public abstract class RecordGroupViewpageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rgChooseView;

  @Bindable
  protected RecordProcessViewModel mRecordProcessViewModel;

  protected RecordGroupViewpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rgChooseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgChooseView = rgChooseView;
  }

  public abstract void setRecordProcessViewModel(RecordProcessViewModel recordProcessViewModel);

  public RecordProcessViewModel getRecordProcessViewModel() {
    return mRecordProcessViewModel;
  }

  @NonNull
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordGroupViewpageBinding>inflateInternal(inflater, R.layout.record_group_viewpage, root, attachToRoot, component);
  }

  @NonNull
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordGroupViewpageBinding>inflateInternal(inflater, R.layout.record_group_viewpage, null, false, component);
  }

  public static RecordGroupViewpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordGroupViewpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for layout record_group_viewpage is cast down to this type, so view must
    // come from that layout.
    return (RecordGroupViewpageBinding)bind(component, view, R.layout.record_group_viewpage);
  }
}
