/*
 * Concrete binding for fragment_search_bottom_ring. Six id'd views plus the root fill a seven-slot
 * array, and the slots are passed to the parent in the order 1, 3, 5 and then 2, 4, 6, so the
 * image views come before the text views. A SearchBottomRingModel set through id 2 or through its
 * setter is only stored. A 64-bit dirty mask tracks pending work: all bits are set at
 * construction, bit 1 after invalidateAll, and zero after executeBindings.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentSearchBottomRingBindingImpl extends FragmentSearchBottomRingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_ring_left, 1);
        sViewsWithIds.put(R.id.tv_ring_left, 2);
        sViewsWithIds.put(R.id.btn_ring_middle, 3);
        sViewsWithIds.put(R.id.tv_ring_middle, 4);
        sViewsWithIds.put(R.id.btn_ring_right, 5);
        sViewsWithIds.put(R.id.tv_ring_right, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchBottomRingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBottomRingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the three ImageViews first, so odd slots 1, 3 and 5 go before even
        // slots 2, 4 and 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflation tag on the root so that setRootTag can record this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 (bit 1) marks the binding dirty; requestRebind schedules
                // executeBindings.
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
        // Only id 2 is accepted; the cast throws if the value is a non-null object of another
        // type.
        if (2 == variableId) {
            setSearchBottomRingModel((com.ixnevo.earbuds.ui.earphone.search.SearchBottomRingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchBottomRingModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchBottomRingModel SearchBottomRingModel) {
        // Stores the reference only; views are not refreshed by this call.
        this.mSearchBottomRingModel = SearchBottomRingModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view update happens; clearing the mask ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
