/*
 * Binds the search-device fragment's layout to typed view references and holds one nullable
 * SearchDeviceViewModel. The public constructor walks the inflated view tree once through
 * mapBindings. It uses the static id table to drop each view into a numbered slot, and the private
 * constructor casts those slots into the base class's fields. Dirty flags track pending work:
 * invalidateAll sets them, requestRebind schedules a pass, and executeBindings clears them without
 * writing to any view.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentSearchDeviceBindingImpl extends FragmentSearchDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root layout, so the eleven ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.fl_fragment_map, 2);
        sViewsWithIds.put(R.id.iv_search_note, 3);
        sViewsWithIds.put(R.id.iv_location, 4);
        sViewsWithIds.put(R.id.tv_search_device_location, 5);
        sViewsWithIds.put(R.id.iv_device_img, 6);
        sViewsWithIds.put(R.id.tv_device_name, 7);
        sViewsWithIds.put(R.id.tv_connect_status, 8);
        sViewsWithIds.put(R.id.tv_device_status_tips, 9);
        sViewsWithIds.put(R.id.iv_search_black, 10);
        sViewsWithIds.put(R.id.fl_search_container, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is one root slot plus the eleven ids in sViewsWithIds. An id that is not
        // found in the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view's type in the layout and its position in the base
        // constructor's parameter list. For example, iv_back was put in slot 1, so bindings[1] is
        // cast to ImageView. A view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag the root carried for mapping. setRootTag then ties this binding
        // to the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned. By this point the field initializer has already
        // set mDirtyFlags to all ones; this call narrows it to one bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets it.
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
        // Only id 45 is handled; any other id returns false and leaves the model unchanged. A
        // value that is not a SearchDeviceViewModel throws ClassCastException in the cast.
        if (45 == variableId) {
            setSearchDeviceViewModel((com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchDeviceViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel SearchDeviceViewModel) {
        // Only stores the reference. No dirty flag is set and no rebind is requested, so views are
        // not refreshed by this call.
        this.mSearchDeviceViewModel = SearchDeviceViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view values are written. Afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
