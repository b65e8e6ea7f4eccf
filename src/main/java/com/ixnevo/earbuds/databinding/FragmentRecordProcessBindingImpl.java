/*
 * Fills in the record-process binding: a static table gives each view id in the layout a slot in a
 * lookup array, the constructor fills that array from the root view and passes the typed entries
 * to the base class, then marks the binding dirty. Pending state is one long, mDirtyFlags, read
 * and written while synchronized on the binding. One variable id, for the process view model, is
 * accepted; the model is stored but never written into a view, so a rebind only clears the flags.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentRecordProcessBindingImpl extends FragmentRecordProcessBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root layout and the ids below take slots 1 to 13, which is why
        // mapBindings is asked for 14 slots. For example R.id.audioWaveView maps to 6, and the
        // constructor casts bindings[6] into the audioWaveView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.tv_topbar_left, 2);
        sViewsWithIds.put(R.id.tv_topbar_title, 3);
        sViewsWithIds.put(R.id.tv_topbar_right, 4);
        sViewsWithIds.put(R.id.tv_topbar_narrow, 5);
        sViewsWithIds.put(R.id.audioWaveView, 6);
        sViewsWithIds.put(R.id.cl_bottom, 7);
        sViewsWithIds.put(R.id.iv_record_control, 8);
        sViewsWithIds.put(R.id.tv_record_time, 9);
        sViewsWithIds.put(R.id.tv_copy, 10);
        sViewsWithIds.put(R.id.tv_save, 11);
        sViewsWithIds.put(R.id.tv_record_result, 12);
        sViewsWithIds.put(R.id.tv_record_line, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view once and returns the views at the slots given by
     * sViewsWithIds.
     */
    public FragmentRecordProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRecordProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange, which reports no change for any field.
        super(bindingComponent, root, 0
            , (com.ixnevo.earbuds.ui.custormview.waveview.AudioWaveView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout once the lookup has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup by view returns this instance.
        setRootTag(root);
        // Sets the flags nonzero and asks for a rebind, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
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
        // 42 is the only variable id this binding answers; any other id returns false and leaves
        // the view model unchanged.
        if (42 == variableId) {
            setRecordProcessViewModel((com.ixnevo.earbuds.ui.earphone.record.RecordProcesTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordProcessViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.record.RecordProcesTextViewModel RecordProcessViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested here.
        this.mRecordProcessViewModel = RecordProcessViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are set in this pass; it only resets the flags so hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
