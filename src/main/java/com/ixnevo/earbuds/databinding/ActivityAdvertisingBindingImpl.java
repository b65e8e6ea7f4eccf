/*
 * Fills the advertising binding by collecting the layout's views into a seven-slot array with
 * mapBindings and passing them to the superclass constructor in its parameter order. The layout
 * has no binding expressions, so the view model setter only stores the reference and
 * executeBindings only clears the dirty flags. The constructor ends with invalidateAll, which
 * schedules the first binding pass.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.advertising.AdvertisingViewModel;

public class ActivityAdvertisingBindingImpl extends ActivityAdvertisingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root, which becomes
    // clRootView, and these ids fill slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_view, 1);
    sViewsWithIds.put(R.id.ll_skip, 2);
    sViewsWithIds.put(R.id.tv_skip, 3);
    sViewsWithIds.put(R.id.tv_num, 4);
    sViewsWithIds.put(R.id.rl_info, 5);
    sViewsWithIds.put(R.id.tv_info, 6);
  }

  public ActivityAdvertisingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 7 is the root plus the six id slots; an index at or beyond this count would
    // fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAdvertisingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing observable is registered, which is why onFieldChange
    // has no cases.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Clears the tag data binding put on the root so that it can find the root; setRootTag then
    // stores this binding on the root so a later bind call on the same view can return it.
    this.clRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is this class's only dirty bit; because it is nonzero, hasPendingBindings reports true
      // until executeBindings has run.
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
    // 6 is the generated id of the advertisingViewModel variable; any other id returns false so
    // that the caller knows this layout has no such variable.
    if (6 == variableId) {
      setAdvertisingViewModel((AdvertisingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdvertisingViewModel(@Nullable AdvertisingViewModel AdvertisingViewModel) {
    // No dirty bit is set and no rebind is requested, because no expression in the layout reads
    // this variable.
    this.mAdvertisingViewModel = AdvertisingViewModel;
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
      // There are no expressions to evaluate, so a binding pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
