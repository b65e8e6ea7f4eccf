/*
 * Concrete binding that finds the views of fragment_jlearbuds_other_setting once, at construction,
 * and hands them to the abstract parent. A static table maps each view id to a slot in an Object
 * array. mapBindings walks the inflated tree and fills the 29 slots, with slot 0 kept for the root
 * LinearLayout. The private constructor casts each slot to its field type and wraps slot 1 in a
 * ViewTopbarBinding. No layout expressions exist, so the dirty flags and executeBindings only
 * track and clear a pending rebind and never change a view.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentJlearbudsOtherSettingBindingImpl extends FragmentJlearbudsOtherSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are registered as includes; the top bar is reached by its id like any other
        // view and bound separately in the private constructor.
        sIncludes = null;
        // Slot numbers run from 1 to 28, and each must match the index read in the private
        // constructor, e.g. R.id.cl_mic -> 12 -> bindings[12] -> clMic. Changing a number on one
        // side only hands a field the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.cl_modify_name, 2);
        sViewsWithIds.put(R.id.iv_modify_name, 3);
        sViewsWithIds.put(R.id.tv_modify_name, 4);
        sViewsWithIds.put(R.id.iv_modify_name_arrow, 5);
        sViewsWithIds.put(R.id.tv_modify_name_value, 6);
        sViewsWithIds.put(R.id.cl_work_mode, 7);
        sViewsWithIds.put(R.id.iv_work_mode, 8);
        sViewsWithIds.put(R.id.tv_work_mode, 9);
        sViewsWithIds.put(R.id.iv_work_mode_arrow, 10);
        sViewsWithIds.put(R.id.tv_work_mode_value, 11);
        sViewsWithIds.put(R.id.cl_mic, 12);
        sViewsWithIds.put(R.id.iv_mic, 13);
        sViewsWithIds.put(R.id.tv_mic, 14);
        sViewsWithIds.put(R.id.iv_mic_arrow, 15);
        sViewsWithIds.put(R.id.tv_mic_value, 16);
        sViewsWithIds.put(R.id.cl_light_setting, 17);
        sViewsWithIds.put(R.id.iv_light_setting, 18);
        sViewsWithIds.put(R.id.tv_light_setting, 19);
        sViewsWithIds.put(R.id.cl_ota, 20);
        sViewsWithIds.put(R.id.iv_ota, 21);
        sViewsWithIds.put(R.id.tv_ota, 22);
        sViewsWithIds.put(R.id.cl_modify_color, 23);
        sViewsWithIds.put(R.id.iv_modify_color, 24);
        sViewsWithIds.put(R.id.tv_modify_color, 25);
        sViewsWithIds.put(R.id.cl_factory_reset, 26);
        sViewsWithIds.put(R.id.iv_factory_reset, 27);
        sViewsWithIds.put(R.id.tv_factory_reset, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentJlearbudsOtherSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the root at slot 0 plus the 28 ids above. A new id given slot 29
        // without raising this count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentJlearbudsOtherSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // The root sits at slot 0; its tag is cleared once mapping has read it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x2 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets; executeBindings resets the whole word
                // to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings through the base class instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the nested top bar binding is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only id accepted. The view model is cast without a check, so an object of
        // another type throws ClassCastException, and every other id returns false.
        if (12 == variableId) {
            setDeviceSettingViewModel((com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceSettingViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel DeviceSettingViewModel) {
        // Only stores the reference: no flag is raised and no rebind is requested, since
        // executeBindings reads nothing from the view model.
        this.mDeviceSettingViewModel = DeviceSettingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag and writes to no view, because the layout has no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
