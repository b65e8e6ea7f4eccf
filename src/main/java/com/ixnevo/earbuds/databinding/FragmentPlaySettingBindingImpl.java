/*
 * Concrete binding for fragment_play_setting. A static table gives each view that has an id a
 * slot. The public constructor has mapBindings walk the view tree into a 21-entry array, and the
 * private constructor hands those slots to the base class fields. A dirty-flag long, guarded by
 * the instance lock, records whether a rebind is pending: invalidateAll sets it and calls
 * requestRebind, and executeBindings clears it without writing any view.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentPlaySettingBindingImpl extends FragmentPlaySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array that mapBindings returns; slot 0 is the root, so
        // the 20 ids take slots 1 through 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.tv_battery_left_value, 4);
        sViewsWithIds.put(R.id.tv_battery_right_value, 5);
        sViewsWithIds.put(R.id.tv_current_play, 6);
        sViewsWithIds.put(R.id.cl_play_and_volume, 7);
        sViewsWithIds.put(R.id.iv_prev, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
        sViewsWithIds.put(R.id.ib_play_or_pause, 10);
        sViewsWithIds.put(R.id.rotat_bass, 11);
        sViewsWithIds.put(R.id.rotat_main, 12);
        sViewsWithIds.put(R.id.rotat_high, 13);
        sViewsWithIds.put(R.id.tv_main_volume, 14);
        sViewsWithIds.put(R.id.tv_eq_mode, 15);
        sViewsWithIds.put(R.id.cl_equalizer, 16);
        sViewsWithIds.put(R.id.iv_equalizer, 17);
        sViewsWithIds.put(R.id.tv_equalizer, 18);
        sViewsWithIds.put(R.id.iv_equalizer_setting, 19);
        sViewsWithIds.put(R.id.tv_equalizer_setting_value, 20);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it has no entry in the id table.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPlaySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 21 is one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPlaySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. For example, clEqualizer
        // comes first but reads slot 16, and rotatMain reads slot 12 because R.id.rotat_main was
        // put at 12. Changing a slot in the table means changing the matching index here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.ixnevo.earbuds.ui.custormview.VolumeRotatingView) bindings[11]
            , (com.ixnevo.earbuds.ui.custormview.VolumeRotatingView) bindings[13]
            , (com.ixnevo.earbuds.ui.custormview.VolumeRotatingView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            );
        // The root's tag is cleared and setRootTag then tags it with this binding, which is how a
        // later bind on the same view finds this object.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings even though no variable
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true; writes to a long are not
                // guaranteed atomic in Java, so every access holds the instance lock.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38 is accepted; any other id returns false so the caller knows the variable does
        // not belong to this layout, and an object of the wrong type fails the cast.
        if (38 == variableId) {
            setPlaySettingViewModel((com.ixnevo.earbuds.ui.earphone.play.PlaySettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaySettingViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.play.PlaySettingViewModel PlaySettingViewModel) {
        // Only stores the reference that the getter returns.
        this.mPlaySettingViewModel = PlaySettingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so no observable field is registered and
        // there is no change callback to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; nothing from the model is written to the views here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding already reads as pending before the constructor
     * reaches invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
