/*
 * Builds the concrete binding for the D12 storehouse layout: a static id map and mapBindings turn
 * the inflated tree into a nine-slot array whose slots feed the base constructor. A dirty-flag
 * word decides when the battery text is refreshed. Setting the view model or calling invalidateAll
 * sets a bit and requests a rebind, and executeBindings later reads and clears the bits under the
 * object lock and writes the model's storehouse battery string into tvEarbudsBatteryLeft. That
 * text view is the only one that depends on the model; the other views are just exposed.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class LayoutD12StorehouseConnectedBindingImpl extends LayoutD12StorehouseConnectedBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots 2 to 8; slot 0 (the root) and slot 1 (tvEarbudsBatteryLeft) are
    // absent because mapBindings finds them by their binding tags, which the constructor later
    // clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_storehouse_connected, 2);
    sViewsWithIds.put(R.id.tv_cl_storehouse_connected, 3);
    sViewsWithIds.put(R.id.cl_d12_storehouse_battery, 4);
    sViewsWithIds.put(R.id.iv_d12_storehouse_battery, 5);
    sViewsWithIds.put(R.id.text_d12_storehouse_battery, 6);
    sViewsWithIds.put(R.id.cl_earbuds_battery_left, 7);
    sViewsWithIds.put(R.id.iv_earbuds_battery_left, 8);
  }

  public LayoutD12StorehouseConnectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine is the size of the slot array, one slot per view passed to the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LayoutD12StorehouseConnectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the binding tags that were used to find these two views; setRootTag then links the
    // root back to this binding.
    this.clD12AllConnected.setTag(null);
    this.tvEarbudsBatteryLeft.setTag(null);
    setRootTag(root);
    // Requests the first bind so the text is set even if no view model is ever given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the flag that forces a full rebind; executeBindings tests the mask 0x3, so
        // this refreshes the text just as a model change would.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flags start as all ones, so this returns true until the first executeBindings clears
        // them.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the id this binding uses for its one variable, and the same id is notified on change;
    // any other id returns false, so a caller can tell the variable is not part of this layout.
    if (10 == variableId) {
      setD12HomeViewModel((com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setD12HomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel D12HomeViewModel) {
    this.mD12HomeViewModel = D12HomeViewModel;
    synchronized(this) {
      // Set under the lock because executeBindings reads and resets the flags from whichever
      // thread runs the rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is zero), so no change is ever
    // reported here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset happen together, so a flag set after this point schedules
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel d12HomeViewModel = mD12HomeViewModel;
    java.lang.String d12HomeViewModelStorehouseBatteryString = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model the string stays null, and the text view is then set to null, which
        // empties it.
        if (d12HomeViewModel != null) {
          // read d12HomeViewModel.storehouseBatteryString
          d12HomeViewModelStorehouseBatteryString = d12HomeViewModel.getStorehouseBatteryString();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEarbudsBatteryLeft, d12HomeViewModelStorehouseBatteryString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): d12HomeViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
