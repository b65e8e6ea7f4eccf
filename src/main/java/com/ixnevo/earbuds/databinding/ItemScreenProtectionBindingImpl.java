/*
 * Concrete binding for the screen protection item: six tagged views plus the root ConstraintLayout
 * are resolved into a 7-slot array and passed to the parent constructor. The slots are handed over
 * in the parent's parameter order, not in index order. A dirty-flag word marks a pending rebind
 * set during construction and cleared by executeBindings, which changes no view.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

public class ItemScreenProtectionBindingImpl extends ItemScreenProtectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 6 hold cl_img, iv_img, iv_add, rl_click, pb_progress and iv_delete, and the root
    // takes slot 0, for 7 in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_img, 1);
    sViewsWithIds.put(R.id.iv_img, 2);
    sViewsWithIds.put(R.id.iv_add, 3);
    sViewsWithIds.put(R.id.rl_click, 4);
    sViewsWithIds.put(R.id.pb_progress, 5);
    sViewsWithIds.put(R.id.iv_delete, 6);
  }

  public ItemScreenProtectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemScreenProtectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from slot order; for example, the root from bindings[0] is the
    // second argument and iv_delete from bindings[6] the fourth, so any new view must be placed by
    // parameter position.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (ImageView) bindings[6]
        , (RoundCornerImageView) bindings[2]
        , (ProgressBar) bindings[5]
        , (RelativeLayout) bindings[4]
        );
    // clScreenProtection is the root view: its tag is cleared, and then setRootTag records this
    // binding on it.
    this.clScreenProtection.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x1 replaces the all-ones initial value and stays set until executeBindings.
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
    // Returns true for every id, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Once the flags are reset, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
