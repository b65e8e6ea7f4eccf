/*
 * Connects the screensaver delete dialog layout to its views. These are a title, a content text,
 * two size text views, left and right select images, a RecyclerView and a confirm text. The
 * constructor uses sViewsWithIds to collect eight tagged views into slots 1 to 8 and passes them
 * in superclass order. It then tags the root with this binding and schedules a pass. With no
 * variables, executeBindings only resets mDirtyFlags and writes nothing to the views.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;

public class DialogScreensaverDeleteBindingImpl extends DialogScreensaverDeleteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_watch_sys_left_size, 3);
    sViewsWithIds.put(R.id.tv_transmit_size, 4);
    sViewsWithIds.put(R.id.iv_select_left, 5);
    sViewsWithIds.put(R.id.rv_select, 6);
    sViewsWithIds.put(R.id.iv_select_right, 7);
    // The highest slot is 8, which is why mapBindings below is asked for 9 entries.
    sViewsWithIds.put(R.id.tv_confirm, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogScreensaverDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogScreensaverDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order differs from slot order: the left and right images are slots 5 and 7, the
    // list 6, confirm 8, content 2, title 1, transmit size 4 and left size 3.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the one dirty bit this binding uses.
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
    // No variable is stored for any id, yet true is returned.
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
   * Initial all-ones value, replaced by 0x1 in the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
