/*
 * Concrete binding for view_click_input. It only locates views, with no variables, observable
 * fields or data-driven updates. Slot 0 of the three-slot array is the root LinearLayout. Unlike
 * the other Impl classes, it passes that root to the super constructor as the llParent field
 * instead of keeping a private copy. Slots 1 and 2 hold the TextInputEditText and ImageView found
 * through R.id.tie_value and R.id.iv_value.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ixnevo.earbuds.R;

public class ViewClickInputBindingImpl extends ViewClickInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tie_value, 1);
    // Slot 2 feeds the ImageView cast and slot 1 the TextInputEditText cast; the two must stay in
    // step with these ids.
    sViewsWithIds.put(R.id.iv_value, 2);
  }

  public ViewClickInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewClickInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order in the super constructor differs from slot order: the image from slot 2
    // comes first, then the root from slot 0, then the text field from slot 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[0]
        , (TextInputEditText) bindings[1]
        );
    // llParent is the root view, so this clears the root's plain tag before setRootTag links the
    // binding.
    this.llParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns true for every variable id, although nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits start set, so the binding counts as pending until executeBindings sets the flags to
   * 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
