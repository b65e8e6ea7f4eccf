/*
 * Concrete binding for the device type list layout. In one pass it finds the root and three
 * id-tagged views, hands them to the abstract parent, and tracks pending work in a dirty-flag
 * word. No expression here reads the view model, so a rebind only clears the flags and never
 * writes to a view.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentDeviceTypeListBindingImpl extends FragmentDeviceTypeListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
    // why mapBindings is asked for four slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_topbar, 1);
    sViewsWithIds.put(R.id.et_device, 2);
    sViewsWithIds.put(R.id.rv_problem_type, 3);
  }

  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  /**
   * Starts at -1, but the constructor's call to invalidateAll replaces it with 0x2 before any
   * read.
   */
  private long mDirtyFlags = -1;

  public FragmentDeviceTypeListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentDeviceTypeListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the included top bar's root; when no view fills it, the parent receives null
    // instead of a binding.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (bindings[1] != null) ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag this class sets; any non-zero value counts as pending until
      // executeBindings resets it to 0.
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
    // Only variable id 13 is accepted; any other id returns false so the caller knows nothing was
    // set.
    if (13 == variableId) {
      setDeviceTypeListViewModel((com.ixnevo.earbuds.ui.main.mine.feedback.DeviceTypeListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDeviceTypeListViewModel(
      @Nullable com.ixnevo.earbuds.ui.main.mine.feedback.DeviceTypeListViewModel DeviceTypeListViewModel) {
    // Stores the model without marking a flag or requesting a rebind, since no binding expression
    // depends on it.
    mDeviceTypeListViewModel = DeviceTypeListViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a field change notice never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
