/*
 * Connects the video screen's layout to its views and holds a VideoViewModel reference. The
 * constructor uses sViewsWithIds to map tagged views into a slot array. It passes the image view
 * and the wrapped top bar to the superclass, then marks the binding dirty and asks for a rebind. A
 * binding pass here only clears mDirtyFlags and writes nothing to the views. mDirtyFlags is read
 * and written only under the instance lock.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.video.VideoViewModel;

public class ActivityVideoBindingImpl extends ActivityVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the array that mapBindings returns, and slot 0 is the root, so
    // R.id.iv_gif_img at slot 2 becomes bindings[2].
    sViewsWithIds.put(R.id.layout_topbar, 1);
    sViewsWithIds.put(R.id.iv_gif_img, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 3 covers the root at slot 0 plus the two id slots listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 may be absent, so the top bar is wrapped only when it is found and is passed as null
    // otherwise.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , bindings[1] != null ? ViewTopbarVideoBinding.bind((View) bindings[1]) : null
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag once mapping has used it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit this binding sets; any non-zero value makes hasPendingBindings report
      // true until executeBindings clears it.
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
    // Id 4 is the only variable id accepted; any other id returns false and leaves the model
    // unchanged, and a value of the wrong type fails the cast with ClassCastException.
    if (4 == variableId) {
      setVideoViewModel((VideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoViewModel(@Nullable VideoViewModel VideoViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested here.
    this.mVideoViewModel = VideoViewModel;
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
   * Starts with every bit set, so a binding is pending from the start; the constructor's
   * invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
