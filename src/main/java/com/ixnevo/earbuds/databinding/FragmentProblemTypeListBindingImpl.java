/*
 * Wires the problem-type list layout into its abstract binding. The constructor builds a
 * three-slot array from the view tree and passes slot 2 as the RecyclerView and slot 1 as the top
 * bar binding, matching the parent's parameter order. Slot 0 is kept as the root
 * LinearLayoutCompat. A synchronized dirty-flag long links invalidateAll, hasPendingBindings and
 * executeBindings; binding writes no view properties.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentProblemTypeListBindingImpl extends FragmentProblemTypeListBinding {

  /**
   * Null because the top bar is bound from the plain view in slot 1 rather than through an include
   * table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow registration order, not constructor order: view_topbar gets 1 and
    // rv_problem_type gets 2, with 0 kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_topbar, 1);
    sViewsWithIds.put(R.id.rv_problem_type, 2);
  }
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public FragmentProblemTypeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentProblemTypeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes first because the parent constructor takes the RecyclerView before the top bar.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // The root's tag is cleared first, and setRootTag then attaches this binding to the root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces whatever bits were set, then requestRebind schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 41 is the only one accepted; every other id returns false.
    if (41 == variableId) {
      setProblemTypeListViewModel((com.ixnevo.earbuds.ui.main.mine.feedback.ProblemTypeListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProblemTypeListViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.feedback.ProblemTypeListViewModel ProblemTypeListViewModel) {
    // Stores the reference only; no flag is set and no rebind is requested.
    this.mProblemTypeListViewModel = ProblemTypeListViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (local field count 0), so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing to zero makes hasPendingBindings false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
