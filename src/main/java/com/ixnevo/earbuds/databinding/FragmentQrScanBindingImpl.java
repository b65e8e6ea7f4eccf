/*
 * Wires the QR scan layout into its abstract binding. The constructor maps the tree into six
 * slots: root at 0 and the five registered ids at 1 to 5. It reorders them into the parent's
 * parameter order and keeps the root ConstraintLayout. The layout has no variables, so setVariable
 * stores nothing. A synchronized dirty-flag long is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentQrScanBindingImpl extends FragmentQrScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow registration order: top bar 1, scan view 2, gallery 3, pair device 4, light 5.
    sViewsWithIds.put(R.id.cl_qr_scan_topbar, 1);
    sViewsWithIds.put(R.id.sv_qr_scan, 2);
    sViewsWithIds.put(R.id.tv_qr_scan_gallery, 3);
    sViewsWithIds.put(R.id.tv_qr_scan_pair_device, 4);
    sViewsWithIds.put(R.id.iv_qr_scan_light, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentQrScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentQrScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and parameter order differ; for example, slot 5 (the light ImageView) is passed
    // second.
    super(bindingComponent, root, 0
        , bindings[1] != null ? ViewTopbarQrBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.ImageView) bindings[5]
        , (me.devilsen.czxing.view.ScanView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the root tag is set, so the first rebind sees a fully constructed binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with a single bit, then requestRebind schedules executeBindings.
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
    boolean variableSet = true;
      // Returns true for every id without storing the value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flags; no views are updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
