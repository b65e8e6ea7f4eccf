/*
 * Concrete binding for fragment_record_translate. The constructor maps the inflated tree into a
 * nine-slot array and casts each slot into the parent's fields, wrapping the top bar view in a
 * ViewTopbarBinding. It then marks the binding dirty. Dirty state is a bit mask guarded by the
 * instance lock. invalidateAll sets it and requests a rebind, hasPendingBindings reports whether
 * any bit is set, and executeBindings only clears it and writes nothing to the views.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentRecordTranslateBindingImpl extends FragmentRecordTranslateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so the top bar is located by id like any other view.
        sIncludes = null;
        // Maps each view id to the slot mapBindings fills for it. Slot 0 holds the root
        // ConstraintLayout and slots 1 to 8 the ids below, which is why nine slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.tv_record_title, 2);
        sViewsWithIds.put(R.id.iv_record_date, 3);
        sViewsWithIds.put(R.id.tv_record_date, 4);
        sViewsWithIds.put(R.id.iv_record_location, 5);
        sViewsWithIds.put(R.id.tv_record_location, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.tv_record_result, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecordTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRecordTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false. The top bar slot is wrapped with ViewTopbarBinding.bind only when the
        // view was found; otherwise the field gets null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view so it can
        // later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets. Any nonzero value makes
                // hasPendingBindings return true.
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
        // 43: BR id of recordResultViewModel
        if (43 == variableId) {
            setRecordResultViewModel((com.ixnevo.earbuds.ui.earphone.record.RecordResultViewModel) variable);
        }
        else {
            // Any other id is reported as not belonging to this layout, and the value is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordResultViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.record.RecordResultViewModel RecordResultViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so
        // getRecordResultViewModel reflects it at once.
        this.mRecordResultViewModel = RecordResultViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask under the lock is the entire pass. Afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
