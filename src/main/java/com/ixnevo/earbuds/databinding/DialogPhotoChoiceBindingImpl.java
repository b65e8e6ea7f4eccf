/*
 * Connects the photo choice dialog layout, rooted in a LinearLayout, to its cancel icon and four
 * text views. The text views are the title, take photo, select from album and clear current
 * effect. The constructor turns tagged views into slots, passes them on, tags the root with this
 * binding and asks for a rebind. No variables exist, so a binding pass just zeroes mDirtyFlags
 * under the instance lock.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class DialogPhotoChoiceBindingImpl extends DialogPhotoChoiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cancel, 1);
    sViewsWithIds.put(R.id.tv_photo_choice_title, 2);
    sViewsWithIds.put(R.id.tv_take_photo, 3);
    sViewsWithIds.put(R.id.tv_select_from_the_album, 4);
    sViewsWithIds.put(R.id.tv_clear_current_effect, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DialogPhotoChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogPhotoChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here is the superclass's: clear effect from slot 5 comes before the title at 2,
    // the album at 4 and take photo at 3.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // The root here is a LinearLayout; any other root type fails this cast.
    this.mboundView0 = (LinearLayout) bindings[0];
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
      // Any non-zero flag, including the 0x1 set by invalidateAll, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
