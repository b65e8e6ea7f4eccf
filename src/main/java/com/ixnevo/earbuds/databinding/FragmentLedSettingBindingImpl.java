/*
 * Binds the LED settings layout to a DeviceSettingViewModel. The public constructor has
 * mapBindings collect the views into an array, and the private constructor casts its slots into
 * the base fields before calling invalidateAll to request a rebind. Setting the model only stores
 * it, and executeBindings only clears mDirtyFlags, so no view value is written from the model.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel;

public class FragmentLedSettingBindingImpl extends FragmentLedSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root RelativeLayout, so the views with ids start at slot 1. That is why
        // mapBindings is asked for an array of size 3, covering slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.rv_led_settings_func, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentLedSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLedSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched, which is why
        // onFieldChange always returns false. Slot 1 is a plain View wrapped with
        // ViewTopbarBinding.bind, or null when mapBindings found no topbar view.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (bindings[1] != null) ? ViewTopbarBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // writes 0. The lock orders this write against those reads.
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
        // Only variable id 12 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (12 == variableId) {
            setDeviceSettingViewModel((DeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceSettingViewModel(@Nullable DeviceSettingViewModel DeviceSettingViewModel) {
        this.mDeviceSettingViewModel = DeviceSettingViewModel;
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
