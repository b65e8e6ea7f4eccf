/*
 * Fills in the view references of the fragment_search_us_device binding from an inflated view tree
 * and keeps its dirty state. mapBindings makes one pass over the tree, placing each view whose id
 * is in the static table into its slot. The private constructor then casts the slots into the base
 * fields. The dirty flags start fully set, invalidateAll narrows them to a single bit, and
 * executeBindings clears them, writing nothing to the views.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentSearchUsDeviceBindingImpl extends FragmentSearchUsDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 9. Slot 0 is the root, which is why mapBindings is given an
        // array size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_search_note, 2);
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.id_long, 4);
        sViewsWithIds.put(R.id.tv_device_long, 5);
        sViewsWithIds.put(R.id.left, 6);
        sViewsWithIds.put(R.id.right, 7);
        sViewsWithIds.put(R.id.iv_search_black, 8);
        sViewsWithIds.put(R.id.fl_search_container, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchUsDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An id missing from the tree leaves a null slot, which is then passed to the base
        // constructor unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchUsDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order. The first is
        // fl_search_container from slot 9, then id_long from slot 4, ivBack from slot 1, and so
        // on.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's mapping marker tag before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the pass it schedules sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pass as pending for hasPendingBindings.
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
        // Id 45 is the only one handled; any other id returns false. A value that is not a
        // SearchDeviceViewModel throws ClassCastException in the cast.
        if (45 == variableId) {
            setSearchDeviceViewModel((com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchDeviceViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel SearchDeviceViewModel) {
        // Stores the reference only. The dirty flags are untouched, so nothing is rebound.
        this.mSearchDeviceViewModel = SearchDeviceViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass. hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
