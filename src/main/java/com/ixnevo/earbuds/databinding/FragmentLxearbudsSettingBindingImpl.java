/*
 * Supplies the concrete binding for the LX earbuds settings screen. A static table maps each view
 * id to a slot in an array filled by mapBindings, and the private constructor casts those slots
 * into the base class fields. The only state is the dirty-flag word. invalidateAll and the initial
 * value mark the binding as pending, and executeBindings clears it again without touching any
 * view. The view model setter only stores the reference, so changing it never triggers a rebind.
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

public class FragmentLxearbudsSettingBindingImpl extends FragmentLxearbudsSettingBinding {

  /**
   * No include table is given, so the top bar is not handled through include mapping; the
   * constructor wraps slot 1 in its own binding instead.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers start at 1 because slot 0 is reserved for the root; for example,
    // R.id.sb_game_mode maps to slot 10, which the constructor casts to SwitchButton and passes as
    // sbGameMode.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_topbar, 1);
    sViewsWithIds.put(R.id.cl_modify_name, 2);
    sViewsWithIds.put(R.id.iv_modify_name, 3);
    sViewsWithIds.put(R.id.tv_modify_name, 4);
    sViewsWithIds.put(R.id.iv_modify_name_arrow, 5);
    sViewsWithIds.put(R.id.tv_modify_name_value, 6);
    sViewsWithIds.put(R.id.cl_game_mode, 7);
    sViewsWithIds.put(R.id.iv_game_mode, 8);
    sViewsWithIds.put(R.id.tv_game_mode, 9);
    sViewsWithIds.put(R.id.sb_game_mode, 10);
    sViewsWithIds.put(R.id.cl_light_setting, 11);
    sViewsWithIds.put(R.id.iv_light_setting, 12);
    sViewsWithIds.put(R.id.tv_light_setting, 13);
    sViewsWithIds.put(R.id.sb_light_setting, 14);
    sViewsWithIds.put(R.id.space_view_in_ear_detect, 15);
    sViewsWithIds.put(R.id.cl_in_ear_detect, 16);
    sViewsWithIds.put(R.id.iv_in_ear_detect, 17);
    sViewsWithIds.put(R.id.tv_in_ear_detect, 18);
    sViewsWithIds.put(R.id.sb_in_ear_detect, 19);
    sViewsWithIds.put(R.id.cl_factory_reset, 20);
    sViewsWithIds.put(R.id.iv_factory_reset, 21);
    sViewsWithIds.put(R.id.tv_factory_reset, 22);
    sViewsWithIds.put(R.id.cl_clear_pair, 23);
    sViewsWithIds.put(R.id.iv_clear_pair, 24);
    sViewsWithIds.put(R.id.tv_clear_pair, 25);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The array size of 26 covers the root in slot 0 plus the 25 id-mapped views in slots 1 to 25.
   */
  public FragmentLxearbudsSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private FragmentLxearbudsSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed. Slots are passed in field order, not slot
    // order, so the first argument, clClearPair, comes from slot 23.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        , (com.ixnevo.earbuds.ui.custormview.SwitchButton) bindings[10]
        , (com.ixnevo.earbuds.ui.custormview.SwitchButton) bindings[19]
        , (com.ixnevo.earbuds.ui.custormview.SwitchButton) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // The cast requires the layout's root element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so a later bind on the same view can find it.
    setRootTag(root);
    // Marks the new binding dirty so a first binding pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    // Called outside the lock so that scheduling the rebind does not hold this object's monitor.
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
    // Only variable id 28 is accepted; any other id leaves the binding unchanged and returns
    // false, so a caller can detect that the variable was unknown.
    if (28 == variableId) {
      setLxBaseViewModel((com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLxBaseViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel LxBaseViewModel) {
    // Stores the reference without setting a dirty flag or notifying, so views are not refreshed
    // because of this call.
    this.mLxBaseViewModel = LxBaseViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the library that no observed change requires a rebind, which is
    // consistent with zero local fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags so hasPendingBindings reports false; no view is written because the
      // layout has no binding expressions.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
