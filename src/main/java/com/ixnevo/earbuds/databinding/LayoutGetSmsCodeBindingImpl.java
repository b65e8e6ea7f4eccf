/*
 * Concrete binding for the SMS-code layout: a static id map lets mapBindings fill an eight-slot
 * array, with slot 0 the root ConstraintLayout and slots 1 to 7 the named views passed to the base
 * constructor. The layout binds no expressions, so executeBindings only clears the dirty flags,
 * and the view-model setter just stores the reference without requesting a rebind.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class LayoutGetSmsCodeBindingImpl extends LayoutGetSmsCodeBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Every view except the root is found by its id; only the root in slot 0 is located by its
    // binding tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_left_phone, 1);
    sViewsWithIds.put(R.id.et_phone_number, 2);
    sViewsWithIds.put(R.id.line_phone_number, 3);
    sViewsWithIds.put(R.id.iv_left_code, 4);
    sViewsWithIds.put(R.id.et_verification_code, 5);
    sViewsWithIds.put(R.id.tv_send_sms, 6);
    sViewsWithIds.put(R.id.line_verification_code, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutGetSmsCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutGetSmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    // Kept here because the base class has no field for the root; its binding tag is then cleared,
    // and setRootTag ties the root to this binding.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x2 forces a full pass, though executeBindings has nothing to update beyond
        // resetting the flags.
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
    // 47 is this binding's id for its one variable; any other id returns false.
    if (47 == variableId) {
      setSmsCodeViewModel((com.ixnevo.earbuds.ui.login.SmsCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSmsCodeViewModel(@Nullable com.ixnevo.earbuds.ui.login.SmsCodeViewModel SmsCodeViewModel) {
    // Only stores the model; no flag, notification or rebind follows, and no view reads it.
    this.mSmsCodeViewModel = SmsCodeViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags makes hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): smsCodeViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
