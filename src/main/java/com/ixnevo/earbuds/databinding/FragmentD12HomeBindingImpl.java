/*
 * Connects the D12 home layout to a view model and a device object. The constructor finds the
 * views and four included sub-bindings. The two setters store a variable, set a dirty bit and
 * request a rebind. executeBindings later puts the view model's device name into a text view,
 * hands the view model to three sub-bindings and sets panel visibility from the device. Dirty bits
 * 0x1 to 0x8 follow changes in the four included bindings, 0x10 the view model, 0x20 the device
 * and 0x40 a full refresh. The four included bindings are invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentD12HomeBindingImpl extends FragmentD12HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table holds 31 slots, one for each binding index from 0 to 30. The view at index 1
        // contains four included layouts, which land at indices 14 to 17 in the order the names
        // and layout ids are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"layout_d12_all_connected", "layout_d12_earbuds_connected", "layout_d12_storehouse_connected", "layout_anc_model"},
            new int[] {14, 15, 16, 17},
            new int[] {R.layout.layout_d12_all_connected, R.layout.layout_d12_earbuds_connected, R.layout.layout_d12_storehouse_connected, R.layout.layout_anc_model});
        // Maps view ids to binding indices for views found by id; indices 0, 1, 2 and 30 are
        // absent here and are located through the tags that mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_check, 4);
        sViewsWithIds.put(R.id.cl_device, 5);
        sViewsWithIds.put(R.id.iv_d12_earbuds, 6);
        sViewsWithIds.put(R.id.iv_connect_anim, 7);
        sViewsWithIds.put(R.id.iv_d12_storehouse_connect, 8);
        sViewsWithIds.put(R.id.tv_d12_storehouse_connect, 9);
        sViewsWithIds.put(R.id.tv_d12_storehouse_not_connect, 10);
        sViewsWithIds.put(R.id.tv_d12_storehouse_not_earbuds, 11);
        sViewsWithIds.put(R.id.rl_only_storehouse, 12);
        sViewsWithIds.put(R.id.iv_only_storehouse, 13);
        sViewsWithIds.put(R.id.layout_home_bottom_one, 18);
        sViewsWithIds.put(R.id.btn_iv_music, 19);
        sViewsWithIds.put(R.id.iv_music_management, 20);
        sViewsWithIds.put(R.id.tv_title_music, 21);
        sViewsWithIds.put(R.id.btn_iv_compart, 22);
        sViewsWithIds.put(R.id.tv_title_box_new, 23);
        sViewsWithIds.put(R.id.btn_box, 24);
        sViewsWithIds.put(R.id.iv_bg_box, 25);
        sViewsWithIds.put(R.id.tv_title_box, 26);
        sViewsWithIds.put(R.id.btn_box_commer, 27);
        sViewsWithIds.put(R.id.iv_bg_box_commer, 28);
        sViewsWithIds.put(R.id.tv_title_box_commer, 29);
    }
    /**
     * Root scroll view, kept only so its marker tag can be cleared in the constructor.
     */
    @NonNull
    private final com.ixnevo.earbuds.ui.ElasticScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Panel whose visibility executeBindings sets from mD12Device.onlyHeadset().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView30;

    public FragmentD12HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills an array of 31 entries, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentD12HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding, and matches
        // cases 0 to 3 in onFieldChange. Index 18 is bound here with
        // LayoutHomeBottomOneBinding.bind, or passed as null if that view was not found.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (com.ixnevo.earbuds.databinding.LayoutAncModelBinding) bindings[17]
            , (com.ixnevo.earbuds.databinding.LayoutD12AllConnectedBinding) bindings[14]
            , (com.ixnevo.earbuds.databinding.LayoutD12EarbudsConnectedBinding) bindings[15]
            , (com.ixnevo.earbuds.databinding.LayoutD12StorehouseConnectedBinding) bindings[16]
            , bindings[18] != null ? com.ixnevo.earbuds.databinding.LayoutHomeBottomOneBinding.bind((android.view.View) bindings[18]) : null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            );
        // Marks each included binding as contained in this one, so their rebind requests are
        // routed through this binding; it needs the fields that super has just set.
        setContainedBinding(this.layoutD12AllConnected);
        setContainedBinding(this.layoutD12EarbudsConnected);
        setContainedBinding(this.layoutD12StorehouseConnected);
        setContainedBinding(this.layoutAncModel);
        this.mboundView0 = (com.ixnevo.earbuds.ui.ElasticScrollView) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.tvDeviceName.setTag(null);
        // Stores this binding on the root view, so looking up the binding for that view later
        // returns this object.
        setRootTag(root);
        // Schedules the first full pass: mDirtyFlags starts as all ones, and invalidateAll narrows
        // it to 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x40 alone is enough, because both masks tested in executeBindings (0x50 and 0x60)
        // contain it.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Included bindings are invalidated too, so their views refresh in the same pass.
        layoutD12AllConnected.invalidateAll();
        layoutD12EarbudsConnected.invalidateAll();
        layoutD12StorehouseConnected.invalidateAll();
        layoutAncModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutD12AllConnected.hasPendingBindings()) {
            return true;
        }
        if (layoutD12EarbudsConnected.hasPendingBindings()) {
            return true;
        }
        if (layoutD12StorehouseConnected.hasPendingBindings()) {
            return true;
        }
        if (layoutAncModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter and returns false for ids this layout does not
        // declare, so callers can tell that the value was ignored. An object of the wrong type for
        // a known id throws ClassCastException at the cast.
        if (10 == variableId) {
            setD12HomeViewModel((com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel) variable);
        }
        else if (31 == variableId) {
            setMD12Device((com.ixnevo.earbuds.ui.main.device.d12.D12Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x10 and requests a rebind; the views change only when
     * executeBindings runs.
     */
    public void setD12HomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel D12HomeViewModel) {
        this.mD12HomeViewModel = D12HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Works like the view model setter but uses bit 0x20. For example, with no other bits set,
     * 0x20 & 0x50 is 0 and 0x20 & 0x60 is 0x20, so only the visibility block runs.
     */
    public void setMD12Device(@Nullable com.ixnevo.earbuds.ui.main.device.d12.D12Device MD12Device) {
        this.mMD12Device = MD12Device;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutD12AllConnected.setLifecycleOwner(lifecycleOwner);
        layoutD12EarbudsConnected.setLifecycleOwner(lifecycleOwner);
        layoutD12StorehouseConnected.setLifecycleOwner(lifecycleOwner);
        layoutAncModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot, 0 to 3 for the four included bindings; any other slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutD12AllConnected((com.ixnevo.earbuds.databinding.LayoutD12AllConnectedBinding) object, fieldId);
            case 1 :
                return onChangeLayoutD12EarbudsConnected((com.ixnevo.earbuds.databinding.LayoutD12EarbudsConnectedBinding) object, fieldId);
            case 2 :
                return onChangeLayoutD12StorehouseConnected((com.ixnevo.earbuds.databinding.LayoutD12StorehouseConnectedBinding) object, fieldId);
            case 3 :
                return onChangeLayoutAncModel((com.ixnevo.earbuds.databinding.LayoutAncModelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutD12AllConnected(com.ixnevo.earbuds.databinding.LayoutD12AllConnectedBinding LayoutD12AllConnected, int fieldId) {
        // Only fieldId 0 sets bit 0x1. No mask in executeBindings tests bits 0x1 to 0x8, so these
        // bits make hasPendingBindings true and cause a pass in which the included bindings are
        // executed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutD12EarbudsConnected(com.ixnevo.earbuds.databinding.LayoutD12EarbudsConnectedBinding LayoutD12EarbudsConnected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutD12StorehouseConnected(com.ixnevo.earbuds.databinding.LayoutD12StorehouseConnectedBinding LayoutD12StorehouseConnected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutAncModel(com.ixnevo.earbuds.databinding.LayoutAncModelBinding LayoutAncModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String d12HomeViewModelUsingDeviceName = null;
        com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel d12HomeViewModel = mD12HomeViewModel;
        com.ixnevo.earbuds.ui.main.device.d12.D12Device mD12Device = mMD12Device;

        // 0x50 is the view model bit 0x10 plus the full-refresh bit 0x40. With a null view model
        // the name stays null, and null is what setText receives.
        if ((dirtyFlags & 0x50L) != 0) {
                if (d12HomeViewModel != null) {
                    // read d12HomeViewModel.usingDeviceName
                    d12HomeViewModelUsingDeviceName = d12HomeViewModel.getUsingDeviceName();
                }
        }
        // The same mask again, so the three included bindings receive the current view model,
        // possibly null, before they are executed below.
        if ((dirtyFlags & 0x50L) != 0) {
            this.layoutD12AllConnected.setD12HomeViewModel(d12HomeViewModel);
            this.layoutD12EarbudsConnected.setD12HomeViewModel(d12HomeViewModel);
            this.layoutD12StorehouseConnected.setD12HomeViewModel(d12HomeViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, d12HomeViewModelUsingDeviceName);
        }
        // Which half is missing: the earbuds' picture with "case not connected" and its connect
        // button when only the earbuds are, the case's picture when only the case is.
        if ((dirtyFlags & 0x60L) != 0 && mD12Device != null) {
            // Reached only when bit 0x20 or 0x40 is set (mask 0x60) and a device exists; with a
            // null device, the three views keep their last visibility.
            boolean onlyStorehouse = mD12Device.onlyStorehouse();
            // clDevice and rlOnlyStorehouse get opposite visibility, so exactly one of them is
            // shown.
            this.clDevice.setVisibility(onlyStorehouse ? View.GONE : View.VISIBLE);
            this.rlOnlyStorehouse.setVisibility(onlyStorehouse ? View.VISIBLE : View.GONE);
            this.mboundView30.setVisibility(mD12Device.onlyHeadset() ? View.VISIBLE : View.GONE);
        }
        // Included bindings run after their variables are set above, so they apply the new view
        // model in this same pass.
        executeBindingsOn(layoutD12AllConnected);
        executeBindingsOn(layoutD12EarbudsConnected);
        executeBindingsOn(layoutD12StorehouseConnected);
        executeBindingsOn(layoutAncModel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
