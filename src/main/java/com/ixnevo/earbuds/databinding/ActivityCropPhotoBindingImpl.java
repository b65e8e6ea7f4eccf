/*
 * Binds the crop-photo layout's views, which have no variables. The static table gives each
 * id-bearing view a slot in the array that mapBindings fills, and the constructor hands those
 * slots to the superclass. The dirty flags only track whether executeBindings has run since the
 * last invalidateAll.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class ActivityCropPhotoBindingImpl extends ActivityCropPhotoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout and slots 1 to 5 are these five views, which is why
    // mapBindings is asked for 6 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_crop_photo_container, 1);
    sViewsWithIds.put(R.id.rl_crop_photo_bottom_bar, 2);
    sViewsWithIds.put(R.id.tv_crop_photo_cancel, 3);
    sViewsWithIds.put(R.id.iv_crop_photo_rotate, 4);
    sViewsWithIds.put(R.id.tv_crop_photo_select, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityCropPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityCropPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 1, then 4, 2, 3 and 5.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared, then setRootTag links the root view to this binding object.
    this.mboundView0.setTag(null);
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
   * Starts with every bit set. The initializer runs right after the super call, so the
   * constructor's invalidateAll replaces the value with 0x1, and executeBindings then sets it to
   * 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
