/*
 * Fills in the search binding: a two-entry table maps the search field and the top bar text to
 * slots 1 and 2, the constructor fills a three-slot array from the root view and passes the typed
 * entries to the base class, then marks the binding dirty. Pending state is one long, mDirtyFlags,
 * guarded by synchronizing on the binding. Only the result view model id is accepted; the model is
 * stored but not written into any view, so each rebind only clears the flags.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentRecordResultSearchBindingImpl extends FragmentRecordResultSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root layout, so two ids need three slots in total, the count passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_editx, 1);
        sViewsWithIds.put(R.id.tv_topbar_right, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecordResultSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRecordResultSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes searchEditx and slot 2 tvTopbarRight, matching the table above.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout once the lookup has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup by view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        // The same id 43 the record-result binding accepts, since both take a
        // RecordResultViewModel; other ids return false.
        if (43 == variableId) {
            setRecordResultViewModel((com.ixnevo.earbuds.ui.earphone.record.RecordResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordResultViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.record.RecordResultViewModel RecordResultViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mRecordResultViewModel = RecordResultViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are assigned; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
