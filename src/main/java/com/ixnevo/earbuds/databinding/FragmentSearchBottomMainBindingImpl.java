/*
 * Concrete binding for fragment_search_bottom_main. Four id'd views plus the root go into a
 * five-slot array and are passed to the parent, and the root LinearLayout is kept privately. A
 * SearchBottomMainModel can be set through variable id 1 or through its setter, and either way it
 * is only stored. The dirty mask starts full, invalidateAll reduces it to bit 1 and schedules a
 * rebind, and executeBindings clears it without updating any view.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentSearchBottomMainBindingImpl extends FragmentSearchBottomMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_search_left_btn, 1);
        sViewsWithIds.put(R.id.tv_not_connected, 2);
        sViewsWithIds.put(R.id.btn_to_maps, 3);
        sViewsWithIds.put(R.id.tv_navigation, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchBottomMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then ic_search_left_btn, tv_not_connected, btn_to_maps and
        // tv_navigation at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBottomMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from slot order: btn_to_maps from slot 3 comes first because the
        // parent lists btnToMaps first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 sets bit 1 only, so hasPendingBindings stays true until executeBindings
                // runs.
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
        // Variable id 1 is the only one accepted; other ids return false.
        if (1 == variableId) {
            setSearchBottomMainModel((com.ixnevo.earbuds.ui.earphone.search.SearchBottomMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchBottomMainModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchBottomMainModel SearchBottomMainModel) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mSearchBottomMainModel = SearchBottomMainModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the model; the mask is just reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
