/*
 * Fills three TextViews from a D12HomeViewModel. Setting the view model or calling invalidateAll
 * raises a dirty bit and asks for a rebind. executeBindings then takes and clears the bits under a
 * lock and calls three string getters on the model. It writes the results with
 * TextViewBindingAdapter, and with no model the texts are set to null. The bits are 0x1 for a new
 * view model and 0x2 for a full refresh, and either one triggers the same update.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel;

public class LayoutD12AllConnectedBindingImpl extends LayoutD12AllConnectedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both tables are null: the layout includes nothing and no view is mapped by id here.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  public LayoutD12AllConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root LinearLayout at 0 and the three TextViews at 1 to 3, in the order the
    // super constructor receives them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutD12AllConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the plain tags on the bound text views, as on the root, before setRootTag links the
    // binding to the root.
    this.tvEarbudsBatteryLeft.setTag(null);
    this.tvEarbudsBatteryRight.setTag(null);
    this.tvStorehouseBattery.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 requests a full refresh and leaves 0x1 for the view model setter; executeBindings acts
      // whenever either bit is within the 0x3 mask.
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
    // Id 10 is the same id the setter passes to notifyPropertyChanged. A value of another type
    // makes the cast throw ClassCastException, and any other id returns false and changes nothing.
    if (10 == variableId) {
      setD12HomeViewModel((D12HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setD12HomeViewModel(@Nullable D12HomeViewModel D12HomeViewModel) {
    // The field is written before the flag is raised, so executeBindings, which reads the field
    // after taking the flags, sees the new model.
    this.mD12HomeViewModel = D12HomeViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 10, then schedules executeBindings through requestRebind.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is ever registered, and false means no
    // change triggers a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under one lock means a setter call made during this pass
      // raises a fresh bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    D12HomeViewModel d12HomeViewModel = mD12HomeViewModel;
    String d12HomeViewModelEarbudsBatteryLeftString = null;
    String d12HomeViewModelEarbudsBatteryRightString = null;
    String d12HomeViewModelStorehouseBatteryString = null;

    // Example: the flags are 0x1 after setD12HomeViewModel and 0x2 after invalidateAll, and both
    // give a nonzero result with 0x3. With a null model the strings stay null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (d12HomeViewModel != null) {
        d12HomeViewModelEarbudsBatteryLeftString = d12HomeViewModel.getEarbudsBatteryLeftString();
        d12HomeViewModelEarbudsBatteryRightString = d12HomeViewModel.getEarbudsBatteryRightString();
        d12HomeViewModelStorehouseBatteryString = d12HomeViewModel.getStorehouseBatteryString();
      }
    }
    // Runs under the same 0x3 test, so the three texts are always written together, even when only
    // one of them changed.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvEarbudsBatteryLeft, d12HomeViewModelEarbudsBatteryLeftString);
      TextViewBindingAdapter.setText(this.tvEarbudsBatteryRight, d12HomeViewModelEarbudsBatteryRightString);
      TextViewBindingAdapter.setText(this.tvStorehouseBattery, d12HomeViewModelStorehouseBatteryString);
    }
  }

  /**
   * All bits start set, so a binding is pending from construction until invalidateAll narrows the
   * flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
