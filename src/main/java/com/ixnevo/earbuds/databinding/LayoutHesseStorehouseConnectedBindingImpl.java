/*
 * Binds one value from the home view model, its storehouse battery string, into the text view held
 * by the base class as tvEarbudsBatteryLeft, and leaves the other mapped views alone. The public
 * constructor collects the layout's views into a nine-slot array, and the private constructor
 * casts each slot to a base class field. setHesseHomeViewModel or invalidateAll then set bits in
 * mDirtyFlags and request a rebind, and executeBindings later consumes those bits and writes the
 * string into the view. No observable is registered, so the text refreshes only when the view
 * model is set again or everything is invalidated.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class LayoutHesseStorehouseConnectedBindingImpl extends LayoutHesseStorehouseConnectedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the views that carry no binding tag to their slots in the bindings
        // array, 2 through 8. Slots 0 and 1 hold the root and the one tagged text view, which are
        // located by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_storehouse_connected, 2);
        sViewsWithIds.put(R.id.tv_cl_storehouse_connected, 3);
        sViewsWithIds.put(R.id.cl_d12_storehouse_battery, 4);
        sViewsWithIds.put(R.id.iv_d12_storehouse_battery, 5);
        sViewsWithIds.put(R.id.text_d12_storehouse_battery, 6);
        sViewsWithIds.put(R.id.cl_earbuds_battery_left, 7);
        sViewsWithIds.put(R.id.iv_earbuds_battery_left, 8);
    }


    public LayoutHesseStorehouseConnectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the size of the bindings array, matching slots 0 to 8 as cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutHesseStorehouseConnectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has no cases
        // and always returns false.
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
        // Clears the layout tags that mapBindings used to locate these two views.
        this.clD12AllConnected.setTag(null);
        this.tvEarbudsBatteryLeft.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the text view gets a value, which is null when no view model
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag. It is assigned rather than ORed, which costs
                // nothing because executeBindings tests 0x1 and 0x2 with the same 0x3 mask.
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
        // 24 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows no expression here uses it.
        if (24 == variableId) {
            setHesseHomeViewModel((com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHesseHomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel HesseHomeViewModel) {
        this.mHesseHomeViewModel = HesseHomeViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model, and the lock guards mDirtyFlags against the swap in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving during binding sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // hesseHomeViewModel
        com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel hesseHomeViewModel = mHesseHomeViewModel;
        // hesseHomeViewModel.getStorehouseBatteryString()
        java.lang.String hesseHomeViewModelStorehouseBatteryString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the string stays null, and the view's text is set to
                // null.
                if (hesseHomeViewModel != null) {
                    // read hesseHomeViewModel.getStorehouseBatteryString()
                    hesseHomeViewModelStorehouseBatteryString = hesseHomeViewModel.getStorehouseBatteryString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEarbudsBatteryLeft, hesseHomeViewModelStorehouseBatteryString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hesseHomeViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
