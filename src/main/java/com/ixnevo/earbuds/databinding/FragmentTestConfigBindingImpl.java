/*
 * Concrete binding for fragment_test_config that finds the six id-tagged views and the root
 * LinearLayout in one pass over the hierarchy, then hands them to the base constructor. It binds
 * no variables and observes no fields, so its rebind cycle only moves a single dirty bit: the
 * constructor calls invalidateAll, which sets the bit and schedules a rebind, and executeBindings
 * clears it.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentTestConfigBindingImpl extends FragmentTestConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no include tags to expand; the top bar is found by its id and bound separately in
    // the constructor.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
    // take slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_topbar, 1);
    sViewsWithIds.put(R.id.sb_use_test_server, 2);
    sViewsWithIds.put(R.id.tv_enable_scan_designated_device, 3);
    sViewsWithIds.put(R.id.sb_enable_scan_designated_device, 4);
    sViewsWithIds.put(R.id.tv_device_name, 5);
    sViewsWithIds.put(R.id.tie_device_name, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentTestConfigBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the size of the bindings array: the root plus six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentTestConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 is the count of observed local fields. Slot 1 is wrapped in a ViewTopbarBinding if present
    // and passed as null if not; the other slots are cast in the order the base constructor
    // expects, so slot 4 becomes sbEnableScanDesignatedDevice.
    super(bindingComponent, root, 0
        , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        , (com.ixnevo.earbuds.ui.custormview.SwitchButton) bindings[4]
        , (com.ixnevo.earbuds.ui.custormview.SwitchButton) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag before setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used here. Any nonzero value makes hasPendingBindings return true
        // until executeBindings runs.
        mDirtyFlags = 0x1L;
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
    // Accepts any variable id and returns true, but stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to push into views, so clearing the flags is the whole binding pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
