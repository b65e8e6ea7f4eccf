/*
 * Pushes the view model's device name into a TextView and passes the view model on to the included
 * storehouse-connected binding. Setting the view model marks dirty bit 0x4. invalidateAll marks
 * 0x8 and also invalidates the included binding. executeBindings snapshots and clears the flags
 * and refreshes both targets only when 0x4 or 0x8 is set. Every pass ends by running the included
 * binding's own pending work.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;

public class FragmentHesseHomeBindingImpl extends FragmentHesseHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the LinearLayout in slot 1, and its binding goes into slot 3 of
        // the 13-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_hesse_storehouse_connected"},
            new int[] {3},
            new int[] {R.layout.layout_hesse_storehouse_connected});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 12 come from these ids. Slot 0 is the root scroll view, and slot 2 is the
        // device-name TextView, which mapBindings finds without an id entry here.
        sViewsWithIds.put(R.id.iv_earbuds, 4);
        sViewsWithIds.put(R.id.cl_music, 5);
        sViewsWithIds.put(R.id.btn_iv_music, 6);
        sViewsWithIds.put(R.id.tv_title_music, 7);
        sViewsWithIds.put(R.id.btn_iv_compart, 8);
        sViewsWithIds.put(R.id.tv_title_box_new, 9);
        sViewsWithIds.put(R.id.btn_box_commer, 10);
        sViewsWithIds.put(R.id.iv_bg_box_commer, 11);
        sViewsWithIds.put(R.id.tv_title_box_commer, 12);
    }
    @NonNull
    private final com.ixnevo.earbuds.ui.ElasticScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentHesseHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHesseHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (com.ixnevo.earbuds.databinding.LayoutHesseStorehouseConnectedBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Registers the included binding as a child so its changes reach onFieldChange.
        setContainedBinding(this.layoutHesseStorehouseConnected);
        this.mboundView0 = (com.ixnevo.earbuds.ui.ElasticScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything stale; because 0x8 lies inside the 0xc mask in
                // executeBindings, the next pass rereads the device name.
                mDirtyFlags = 0x8L;
        }
        layoutHesseStorehouseConnected.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included binding is dirty, even while this binding's
        // own flags are zero.
        if (layoutHesseStorehouseConnected.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 32 sets the device and id 23 the view model; any other id returns false.
        if (32 == variableId) {
            setMHESSEDevice((com.ixnevo.earbuds.ui.main.device.d12.D12Device) variable);
        }
        else if (23 == variableId) {
            setHessEHomeViewModel((com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMHESSEDevice(@Nullable D12Device MHESSEDevice) {
        // Only stored: no dirty bit or rebind follows, and executeBindings never reads it.
        this.mMHESSEDevice = MHESSEDevice;
    }

    public void setHessEHomeViewModel(@Nullable HNSSEHomeViewModel HessEHomeViewModel) {
        this.mHessEHomeViewModel = HessEHomeViewModel;
        synchronized(this) {
            // Marks the view model as changed. For example, flags 0 become 0x4, and 0x4 & 0xc is
            // nonzero, so the next pass rereads the name.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        this.layoutHesseStorehouseConnected.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding registered in the constructor; other ids
                // report no change.
                return onChangeLayoutHesseStorehouseConnected((com.ixnevo.earbuds.databinding.LayoutHesseStorehouseConnectedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHesseStorehouseConnected(com.ixnevo.earbuds.databinding.LayoutHesseStorehouseConnectedBinding LayoutHesseStorehouseConnected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside the 0xc mask, so a pass triggered only by this
                        // skips the name update and just runs the included binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a change arriving while this pass runs
        // sets new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hessEHomeViewModelUsingDeviceName = null;
        com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel hessEHomeViewModel = mHessEHomeViewModel;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null view model, the name stays null, and null is also handed to the
                // included binding.
                if (hessEHomeViewModel != null) {
                    // read hessEHomeViewModel.usingDeviceName
                    hessEHomeViewModelUsingDeviceName = hessEHomeViewModel.getUsingDeviceName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutHesseStorehouseConnected.setHesseHomeViewModel(hessEHomeViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, hessEHomeViewModelUsingDeviceName);
        }
        // Runs on every pass, even when neither 0x4 nor 0x8 was set, so changes inside the
        // included binding still get applied.
        executeBindingsOn(layoutHesseStorehouseConnected);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
