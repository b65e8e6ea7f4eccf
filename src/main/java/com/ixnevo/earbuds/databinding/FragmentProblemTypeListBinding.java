/*
 * Gives typed access to the problem-type list screen: a RecyclerView, a nested top bar binding,
 * and the ProblemTypeListViewModel layout variable. Every inflate overload and bind resolves to
 * R.layout.fragment_problem_type_list and yields a concrete subclass. That subclass supplies the
 * views to the constructor and stores the view model through the abstract setter. Overloads
 * without a component argument fill in DataBindingUtil's default and delegate to the deprecated
 * overload that takes one.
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
import com.ixnevo.earbuds.ui.main.mine.feedback.ProblemTypeListViewModel;

public abstract class FragmentProblemTypeListBinding extends ViewDataBinding {
  /**
   * The list view is handed over as-is; this class attaches no adapter or layout manager, so the
   * caller must set them before items can appear.
   */
  @NonNull
  public final RecyclerView rvProblemType;

  /**
   * The top bar is a nested binding, so the title and buttons inside it are reached through this
   * object.
   */
  @NonNull
  public final ViewTopbarBinding viewTopbar;

  @Bindable
  protected ProblemTypeListViewModel mProblemTypeListViewModel;

  protected FragmentProblemTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvProblemType, ViewTopbarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProblemType = rvProblemType;
    this.viewTopbar = viewTopbar;
  }

  /**
   * Implemented by the subclass, which writes the protected field above; the getter below only
   * reads it.
   */
  public abstract void setProblemTypeListViewModel(
      @Nullable ProblemTypeListViewModel problemTypeListViewModel);

  @Nullable
  public ProblemTypeListViewModel getProblemTypeListViewModel() {
    return mProblemTypeListViewModel;
  }

  @NonNull
  public static FragmentProblemTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the overload that calls inflateInternal with this
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProblemTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProblemTypeListBinding>inflateInternal(inflater, R.layout.fragment_problem_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProblemTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component shortcut, for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProblemTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false mean the root's layout_* attributes are ignored until the
    // view is placed in a container.
    return ViewDataBinding.<FragmentProblemTypeListBinding>inflateInternal(inflater, R.layout.fragment_problem_type_list, null, false, component);
  }

  public static FragmentProblemTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProblemTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of fragment_problem_type_list.
    return (FragmentProblemTypeListBinding)bind(component, view, R.layout.fragment_problem_type_list);
  }
}
