/*
 * Holds final references to the record-group list screen: a RecyclerView and a nested top bar
 * binding. The layout declares no variables, so there is no setter or getter. All inflate
 * overloads and both bind methods resolve to R.layout.fragment_record_group_list and return an
 * instance whose view fields were filled through this constructor. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;

public abstract class FragmentRecordGroupListBinding extends ViewDataBinding {
  /**
   * No adapter or layout manager is attached here; the caller supplies both.
   */
  @NonNull
  public final RecyclerView groupRecordRecyclerview;

  /**
   * A nested binding, so views inside the top bar are reached through it.
   */
  @NonNull
  public final ViewTopbarBinding viewTopbar;

  protected FragmentRecordGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView groupRecordRecyclerview, ViewTopbarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupRecordRecyclerview = groupRecordRecyclerview;
    this.viewTopbar = viewTopbar;
  }

  @NonNull
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordGroupListBinding>inflateInternal(inflater, R.layout.fragment_record_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same shortcut, for inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means LayoutInflater drops the root's layout_* attributes until the view is
    // added to a container.
    return ViewDataBinding.<FragmentRecordGroupListBinding>inflateInternal(inflater, R.layout.fragment_record_group_list, null, false, component);
  }

  public static FragmentRecordGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_record_group_list.
    return (FragmentRecordGroupListBinding)bind(component, view, R.layout.fragment_record_group_list);
  }
}
