/*
 * Connects the key settings layout to its views without any expressions. The constructor finds
 * three views by id plus the root, wraps the top bar in its own binding and schedules one pass.
 * The view model setter only stores the reference, and executeBindings only clears the dirty
 * flags, so no view here changes in response to the model.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentJlearbudsKeySettingBindingImpl extends FragmentJlearbudsKeySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are found by id; slot 0 is the root LinearLayout, found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.iv_big_logo, 2);
        sViewsWithIds.put(R.id.rv_device_settings_key_list, 3);
    }
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x2, and the first
     * executeBindings clears it, after which hasPendingBindings reports false.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentJlearbudsKeySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJlearbudsKeySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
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
        // Only id 12 is accepted and routed to the setter; any other id returns false.
        if (12 == variableId) {
            setDeviceSettingViewModel((com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind, so setting it leaves
     * the views as they are.
     */
    public void setDeviceSettingViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel deviceSettingViewModel) {
        this.mDeviceSettingViewModel = deviceSettingViewModel;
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
}
