/*
 * Builds the history record binding from an inflated view tree. A static table maps sixteen view
 * ids to binding indices, mapBindings fills an array of 17 entries, and the private constructor
 * casts those entries into the parent's fields. No view depends on a variable, so executeBindings
 * only clears the dirty flags and setting the view model just stores it.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentEarphoneHistoryRecordBindingImpl extends FragmentEarphoneHistoryRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts with variables, so there is no include table; the top bar
        // at index 1 is bound separately in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_history_device_topbar, 1);
        sViewsWithIds.put(R.id.iv_history_device_product, 2);
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.tv_device_name_value, 4);
        sViewsWithIds.put(R.id.tv_mac_address, 5);
        sViewsWithIds.put(R.id.tv_mac_address_value, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.tv_version, 8);
        sViewsWithIds.put(R.id.tv_version_value, 9);
        sViewsWithIds.put(R.id.tv_storehouse_name_value, 10);
        sViewsWithIds.put(R.id.tv_storehouse_mac_address_value, 11);
        sViewsWithIds.put(R.id.tv_storehouse_version, 12);
        sViewsWithIds.put(R.id.tv_storehouse_version_value, 13);
        sViewsWithIds.put(R.id.tv_history_device_reconnect, 14);
        sViewsWithIds.put(R.id.tv_history_device_unbind, 15);
        sViewsWithIds.put(R.id.tv_history_device_delete, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEarphoneHistoryRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 entries cover index 0, the root, plus indices 1 to 16 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEarphoneHistoryRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so nothing is registered for change callbacks. The top bar
        // binding is created only if its view was found; otherwise the field is null.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag before setRootTag stores this binding on that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings has nothing to do for it beyond
                // clearing it.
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
        // Id 15 is the only variable this layout accepts; any other id returns false.
        if (15 == variableId) {
            setEarphoneHistoryRecordViewModel((com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEarphoneHistoryRecordViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordViewModel EarphoneHistoryRecordViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, and no view
        // reads the value.
        this.mEarphoneHistoryRecordViewModel = EarphoneHistoryRecordViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because this binding has no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
