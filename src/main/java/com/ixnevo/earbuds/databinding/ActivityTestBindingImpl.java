/*
 * Binding for activity_test, where the root LinearLayout is the single slot that mapBindings
 * fills. The TestViewModel is stored when setVariable receives its id. executeBindings has no
 * expressions to run and only clears the dirty flags.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.test.TestViewModel;

public class ActivityTestBindingImpl extends ActivityTestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Slot 0 is the root; its tag is cleared, and setRootTag links the root to this binding before
    // the first invalidateAll.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets 0x2, so hasPendingBindings reports true until the scheduled executeBindings resets it
      // to 0.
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
    // Variable id 3 goes to setTestViewModel; other ids return false.
    if (3 == variableId) {
      setTestViewModel((TestViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTestViewModel(@Nullable TestViewModel TestViewModel) {
    // Only stores the reference; no dirty flag changes and no rebind is requested.
    this.mTestViewModel = TestViewModel;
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
   * All bits set at construction, replaced by 0x2 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
