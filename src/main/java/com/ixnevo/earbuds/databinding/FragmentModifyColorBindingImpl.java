/*
 * Concrete binding for the modify-colour screen. A static id-to-slot table feeds mapBindings,
 * which fills a six-slot array whose entries the constructor casts into the parent's fields. The
 * only state is a dirty-flag long: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it without updating any view. The view model setter just records the
 * reference.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentModifyColorBindingImpl extends FragmentModifyColorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There is no include table; slot 1 is turned into the top bar binding inside the constructor.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers map views into the array; for example, R.id.tv_confirm goes to slot 5 and
    // becomes tvConfirm.
    sViewsWithIds.put(R.id.layout_topbar, 1);
    sViewsWithIds.put(R.id.choose_device_color, 2);
    sViewsWithIds.put(R.id.choose_device_color_hint, 3);
    sViewsWithIds.put(R.id.rl_device_colors, 4);
    sViewsWithIds.put(R.id.tv_confirm, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentModifyColorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots hold the root in slot 0 and five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentModifyColorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The layout's root element must be a ConstraintLayout for this cast to succeed.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags and requests the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A nonzero value here is what hasPendingBindings checks.
      mDirtyFlags = 2L;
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
    // Only variable id 12 reaches the setter; other ids return false without changing anything.
    if (12 == variableId) {
      setDeviceSettingViewModel((com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeviceSettingViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel DeviceSettingViewModel) {
    // Records the view model only; with no dirty flag set, no refresh follows.
    this.mDeviceSettingViewModel = DeviceSettingViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags ends the pending state; no view depends on the view model.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
