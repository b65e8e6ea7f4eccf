/*
 * Concrete binding for the search-device layout. The public constructor has mapBindings fill a
 * three-slot array with the root LinearLayout, the included top bar and the switch button, then
 * hands them to the parent. A dirty mask, read and written under this object's lock, records
 * pending work: invalidateAll sets it and calls requestRebind, and executeBindings clears it. The
 * layout binds no expressions, so the stored view model never reaches a view.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentLxearbudsSearchDeviceBindingImpl extends FragmentLxearbudsSearchDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the top-bar include and the switch button take slots 1 and 2, which
        // is why mapBindings below sizes the array at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.sb_search_device, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLxearbudsSearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLxearbudsSearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included top bar's root view, which gets its own ViewTopbarBinding; if
        // mapBindings left that slot empty the field is null instead.
        super(bindingComponent, root, 0
            , (com.ixnevo.earbuds.ui.custormview.SwitchButton) bindings[2]
            , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only id 28 and casts the value to LxBaseViewModel, so an object of another class
        // throws ClassCastException; any other id returns false.
        if (28 == variableId) {
            setLxBaseViewModel((com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLxBaseViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel LxBaseViewModel) {
        // Assigns the field and nothing else, so this call does not change what hasPendingBindings
        // reports.
        this.mLxBaseViewModel = LxBaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change notification never triggers a rebind.
        return false;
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
