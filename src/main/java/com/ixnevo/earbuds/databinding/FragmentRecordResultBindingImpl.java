/*
 * Fills in the record-result binding: a static table assigns each view id in the layout a slot in
 * a lookup array, the constructor fills the array from the root view, casts each entry to its
 * declared type and passes the entries to the base class, then marks the binding dirty. Pending
 * state is a single long, mDirtyFlags, touched only while synchronized on the binding. One
 * variable id maps to the result view model, which is stored without being written into any view,
 * so each rebind only clears the flags.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentRecordResultBindingImpl extends FragmentRecordResultBinding {

    /**
     * No included layouts, so mapBindings resolves only views in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout and these 28 ids take slots 1 to 28, so mapBindings is asked
        // for 29 slots. For example R.id.seekbar maps to 17, and the constructor casts
        // bindings[17] to AppCompatSeekBar for the seekbar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.tv_topbar_left, 2);
        sViewsWithIds.put(R.id.tv_topbar_title, 3);
        sViewsWithIds.put(R.id.tv_topbar_group, 4);
        sViewsWithIds.put(R.id.search_icon, 5);
        sViewsWithIds.put(R.id.tv_topbar_right, 6);
        sViewsWithIds.put(R.id.tv_record_title, 7);
        sViewsWithIds.put(R.id.iv_edit_title, 8);
        sViewsWithIds.put(R.id.iv_record_date, 9);
        sViewsWithIds.put(R.id.tv_record_date, 10);
        sViewsWithIds.put(R.id.iv_record_location, 11);
        sViewsWithIds.put(R.id.tv_record_location, 12);
        sViewsWithIds.put(R.id.btn_save_file, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.cl_bottom, 15);
        sViewsWithIds.put(R.id.iv_record_control, 16);
        sViewsWithIds.put(R.id.seekbar, 17);
        sViewsWithIds.put(R.id.tv_record_cur, 18);
        sViewsWithIds.put(R.id.tv_record_length, 19);
        sViewsWithIds.put(R.id.tv_record_length_image, 20);
        sViewsWithIds.put(R.id.tv_speed_text, 21);
        sViewsWithIds.put(R.id.tv_set_size, 22);
        sViewsWithIds.put(R.id.tv_copy, 23);
        sViewsWithIds.put(R.id.ll_share_link, 24);
        sViewsWithIds.put(R.id.ll_share_text, 25);
        sViewsWithIds.put(R.id.ll_send_email, 26);
        sViewsWithIds.put(R.id.ll_export_file, 27);
        sViewsWithIds.put(R.id.tv_record_result, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and returns each view at the slot
     * sViewsWithIds gives its id.
     */
    public FragmentRecordResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentRecordResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in the base constructor's parameter order, so slot numbers jump around; a slot
        // or a type changed in the table above must be changed here too, or the cast will fail or
        // pick up the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Slot 0 is always the root ConstraintLayout, kept privately rather than exposed as a
        // field.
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
        // 43 is the only variable id accepted; other ids return false and change nothing.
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
        // With zero local fields registered there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are assigned; the pass resets the flags so hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
