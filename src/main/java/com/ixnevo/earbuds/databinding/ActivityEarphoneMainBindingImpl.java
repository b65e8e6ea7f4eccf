/*
 * Builds the main earphone binding from a four-slot bindings array: slot 0 is the root, and slots
 * 1 to 3 are the toolbar, bottom bar and pager. The toolbar slot holds a plain View, which is
 * wrapped by ViewToolbarBinding.bind before it reaches the superclass. No binding expressions
 * exist, so a binding pass only clears the dirty flags.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityEarphoneMainBindingImpl extends ActivityEarphoneMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // sIncludes is null, so the toolbar is located like any other id-tagged view and its nested
    // binding is created in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_home, 1);
    sViewsWithIds.put(R.id.bnv_home_bottom_bar, 2);
    sViewsWithIds.put(R.id.vp_earphone_home, 3);
  }

  public ActivityEarphoneMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 4 is the root plus the three id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityEarphoneMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // If no toolbar view was found in slot 1, toolbarHome stays null rather than bind being called
    // with null.
    super(bindingComponent, root, 0
        , (BottomNavigationView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (bindings[1] != null) ? ViewToolbarBinding.bind((View) bindings[1]) : null
        , (ViewPager2) bindings[3]
        );
    this.clRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only dirty bit this class uses; setting it makes hasPendingBindings true until
      // the next pass.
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
    // 17 is the generated id of the earphoneMainViewModel variable; other ids return false.
    if (17 == variableId) {
      setEarphoneMainViewModel((EarphoneMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEarphoneMainViewModel(@Nullable EarphoneMainViewModel EarphoneMainViewModel) {
    // Only stored: no dirty bit, notification or rebind, since no expression reads it.
    this.mEarphoneMainViewModel = EarphoneMainViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the entire binding pass for this layout.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
