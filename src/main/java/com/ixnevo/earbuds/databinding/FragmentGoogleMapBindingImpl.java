/*
 * Concrete binding for the map layout. Its constructor lets mapBindings collect the root
 * ConstraintLayout and the FrameLayout into a two-slot array, hands the FrameLayout to the parent,
 * then marks the binding dirty and asks for a rebind. No view reads a variable, so executeBindings
 * only clears the dirty flags, and the view model setter just stores its value.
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
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel;

public class FragmentGoogleMapBindingImpl extends FragmentGoogleMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array; slot 0 is the root, which is why the constructor asks
        // mapBindings for 2 slots.
        sViewsWithIds.put(R.id.fl_google_map, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentGoogleMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGoogleMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0: this layout observes nothing, so onFieldChange has no field to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the one bit this binding sets, and it replaces the all-ones start value
                // of the field; any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 45 is the only variable id this binding accepts; any other id returns false, so the
        // caller sees that nothing was set.
        if (45 == variableId) {
            setSearchDeviceViewModel((com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchDeviceViewModel(@Nullable SearchDeviceViewModel SearchDeviceViewModel) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mSearchDeviceViewModel = SearchDeviceViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
