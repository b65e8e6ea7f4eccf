/*
 * Wires the problem-detail layout into its abstract binding. The constructor maps the inflated
 * tree into an array of three slots. It passes slots 1 and 2 to the parent as the top bar binding
 * and the WebView, and keeps slot 0 as the root ConstraintLayout. It then marks itself dirty and
 * requests a rebind. The dirty-flag long, guarded by synchronizing on this, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings. No view property is
 * written during binding.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentProblemDetailBindingImpl extends FragmentProblemDetailBinding {

  /**
   * Null because the top bar is bound from the plain view found in slot 1, not through an include
   * table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings. Slot 0 belongs to the root,
    // so the two ids take slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_topbar, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentProblemDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests three slots: the root at 0, plus the two ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentProblemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If no view was found for slot 1, null is passed in place of a top bar binding instead of
    // failing here.
    super(bindingComponent, root, 0
        , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        , (android.webkit.WebView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's own tag, and setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the flags, so any earlier bits are replaced. requestRebind then
        // schedules executeBindings.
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
    // Only id 22 is routed to the view model setter. Any other id returns false, which tells the
    // caller the variable is not part of this layout.
    if (22 == variableId) {
      setHelpAndFeedbackViewModel((com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHelpAndFeedbackViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel HelpAndFeedbackViewModel) {
    // Only stores the reference. It sets no dirty bit and requests no rebind.
    this.mHelpAndFeedbackViewModel = HelpAndFeedbackViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, nothing is observed, so a field change never marks this
    // binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flags to zero, so hasPendingBindings returns false until the next
        // invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
