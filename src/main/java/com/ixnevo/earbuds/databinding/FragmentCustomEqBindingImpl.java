/*
 * Binds the views listed in sViewsWithIds to the fields of FragmentCustomEqBinding and keeps the
 * dirty-flag bookkeeping the data binding runtime expects, but it never writes a value into a
 * view. The constructor maps the inflated tree into a ten-slot array, passes typed views to the
 * superclass, tags the root and marks everything dirty. The EQ view model can be set, but it is
 * only stored: no dirty bit is raised and no rebind is requested, and executeBindings only clears
 * the flags.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentCustomEqBindingImpl extends FragmentCustomEqBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide where mapBindings stores each view, and the private
        // constructor reads the same indices. Slot 0 is the root, so it is not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_reset, 4);
        sViewsWithIds.put(R.id.tv_gain_12, 5);
        sViewsWithIds.put(R.id.tv_gain_0, 6);
        sViewsWithIds.put(R.id.tv_gain_negative_12, 7);
        sViewsWithIds.put(R.id.rv_vsbs, 8);
        sViewsWithIds.put(R.id.tv_save, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCustomEqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length and must exceed the highest slot in sViewsWithIds, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCustomEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false. The top bar is found by id rather than as a tracked include, so it is
        // bound on its own here and is null when slot 1 is empty.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (com.ixnevo.earbuds.ui.widget.ViewPager2RecycleView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than ORing them in, because one set bit is enough
                // for hasPendingBindings to report true until executeBindings clears it.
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
        if (21 == variableId) {
            setEqViewModel((com.ixnevo.earbuds.ui.earphone.eq.EqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEqViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.eq.EqViewModel EqViewModel) {
        this.mEqViewModel = EqViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
