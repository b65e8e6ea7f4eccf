/*
 * Binds the earbuds home layout to a LxEarbudsHomeViewModel and keeps three ANC mode buttons in
 * step with the view model's ancModeMLD byte. The views are found once through mapBindings into a
 * 32-slot array and handed to the superclass, and three more are kept here. Setting the view
 * model, a LiveData change or invalidateAll each set a bit in mDirtyFlags under the object lock
 * and request a rebind. executeBindings then takes and clears those bits, reads the mode, and
 * picks a checked or unchecked drawable and a highlight or grey text color for each button.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

/**
 * Observes one LiveData slot (index 0) and one bindable variable, and writes only six views: three
 * icons and three text colors; the other views are only exposed through the superclass fields.
 */
public class FragmentLxearbudsHomeBindingImpl extends FragmentLxearbudsHomeBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id without a binding expression to its slot in the bindings array; slots
        // 7 to 31 come from here, while slots 0 to 6 hold the expression-bound views that
        // mapBindings finds by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_name, 7);
        sViewsWithIds.put(R.id.iv_big_logo, 8);
        sViewsWithIds.put(R.id.iv_battery, 9);
        sViewsWithIds.put(R.id.tv_battery, 10);
        sViewsWithIds.put(R.id.tv_battery_right_value, 11);
        sViewsWithIds.put(R.id.iv_battery_right, 12);
        sViewsWithIds.put(R.id.tv_battery_left_value, 13);
        sViewsWithIds.put(R.id.iv_battery_left, 14);
        sViewsWithIds.put(R.id.cl_anc, 15);
        sViewsWithIds.put(R.id.seekbar_anc, 16);
        sViewsWithIds.put(R.id.tv_anc_mild, 17);
        sViewsWithIds.put(R.id.tv_anc_severe, 18);
        sViewsWithIds.put(R.id.cl_eq, 19);
        sViewsWithIds.put(R.id.iv_eq_bg, 20);
        sViewsWithIds.put(R.id.tv_eq, 21);
        sViewsWithIds.put(R.id.tv_current_eq, 22);
        sViewsWithIds.put(R.id.cl_keyset, 23);
        sViewsWithIds.put(R.id.iv_keyset_bg, 24);
        sViewsWithIds.put(R.id.tv_keyset, 25);
        sViewsWithIds.put(R.id.cl_setting, 26);
        sViewsWithIds.put(R.id.iv_setting_bg, 27);
        sViewsWithIds.put(R.id.tv_setting, 28);
        sViewsWithIds.put(R.id.cl_find, 29);
        sViewsWithIds.put(R.id.iv_find_bg, 30);
        sViewsWithIds.put(R.id.tv_find, 31);
    }

    /**
     * The root and the text views in slots 2 and 6 have no field in the superclass, so they are
     * held here; mboundView2 follows mode 1 and mboundView6 follows mode 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentLxearbudsHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 32-entry array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentLxearbudsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; together with the
        // three mboundView fields, each slot from 0 to 31 is used exactly once. The 1 tells the
        // base class that one observed field exists: the LiveData registered in slot 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[27]
                , (com.ixnevo.earbuds.ui.custormview.seekbar.BubbleSeekBar) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[28]
        );
        // The lookup tags on the expression-bound views are cleared once the views have been
        // captured.
        this.ivAncOff.setTag(null);
        this.ivAncOn.setTag(null);
        this.ivAncTrans.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAncOff.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll queues the first full
        // bind, so the views reflect the view model before any change arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 is enough because executeBindings tests the mask 0x7, which includes
            // it, so every output is recomputed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is waiting for executeBindings, which clears all of them at
        // once.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 30 is accepted and routed to the typed setter, whose cast throws
        // ClassCastException for another type; any other id returns false to show it was not
        // handled.
        boolean variableSet = true;
        if (30 == variableId) {
            setLxEarbudsHomeViewModel((com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLxEarbudsHomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeViewModel LxEarbudsHomeViewModel) {
        this.mLxEarbudsHomeViewModel = LxEarbudsHomeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the ancModeMLD LiveData; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeLxEarbudsHomeViewModelAncModeMLD((androidx.lifecycle.MutableLiveData<java.lang.Byte>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLxEarbudsHomeViewModelAncModeMLD(androidx.lifecycle.MutableLiveData<java.lang.Byte> LxEarbudsHomeViewModelAncModeMLD, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1 and returns true to ask for a rebind;
        // other field ids are ignored.
        if (fieldId == com.ixnevo.earbuds.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock in one step means a change that arrives
        // during the bind sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeViewModel lxEarbudsHomeViewModel = mLxEarbudsHomeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Byte> lxEarbudsHomeViewModelAncModeMLD = null;
        int ancOffSelectTextColorMy24ColorDynamic = 0;
        int colorTransSelectTextColorMy24ColorDynamic = 0;
        java.lang.Byte GetterAncModeMLDGetValue = null;
        byte lxEarbudsHomeViewModelAncModeMLDValue = 0;
        boolean ancModeMLDEquals0 = false;
        android.graphics.drawable.Drawable ancOnStatus = null;
        boolean ancModeMLDEquals2 = false;
        android.graphics.drawable.Drawable ancTransStatus = null;
        boolean ancModeMLDEquals1 = false;
        int colorOnSelectTextColorMy24ColorDynamic = 0;
        android.graphics.drawable.Drawable ancOffStatus = null;

        // Each of bits 0x1, 0x2 and 0x4 leads to the same full recomputation, since every output
        // depends on the single mode value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (lxEarbudsHomeViewModel != null) {
                // read lxEarbudsHomeViewModel.ancModeMLD
                lxEarbudsHomeViewModelAncModeMLD = lxEarbudsHomeViewModel.ancModeMLD;
            }
            // Registering even with null detaches the observer from a previous view model's
            // LiveData, so an old model stops triggering rebinds.
            updateLiveDataRegistration(0, lxEarbudsHomeViewModelAncModeMLD);


            // A null model, a null LiveData or an unset value leaves this null, and safeUnbox then
            // yields 0.
            if (lxEarbudsHomeViewModelAncModeMLD != null) {
                // read lxEarbudsHomeViewModel.ancModeMLD.getValue()
                GetterAncModeMLDGetValue = lxEarbudsHomeViewModelAncModeMLD.getValue();
            }


            // read safeUnbox(lxEarbudsHomeViewModel.ancModeMLD.getValue())
            lxEarbudsHomeViewModelAncModeMLDValue = androidx.databinding.ViewDataBinding.safeUnbox(GetterAncModeMLDGetValue);
            // read safeUnbox(lxEarbudsHomeViewModel.ancModeMLD.getValue()) == 0
            ancModeMLDEquals0 = (lxEarbudsHomeViewModelAncModeMLDValue) == (0);
            // read safeUnbox(lxEarbudsHomeViewModel.ancModeMLD.getValue()) == 2
            ancModeMLDEquals2 = (lxEarbudsHomeViewModelAncModeMLDValue) == (2);
            // read safeUnbox(lxEarbudsHomeViewModel.ancModeMLD.getValue()) == 1
            ancModeMLDEquals1 = (lxEarbudsHomeViewModelAncModeMLDValue) == (1);
            // The bits set in these three blocks go only into the local copy and lie outside the
            // 0x7 mask tested below, so they do not change which views are written.
            if ((dirtyFlags & 0x7L) != 0) {
                if (ancModeMLDEquals0) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (ancModeMLDEquals2) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (ancModeMLDEquals1) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
            }

            // checked or unchecked ANC-off icon
            ancOffStatus = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAncOff.getContext(), safeUnbox(ancModeMLDEquals0) ? R.drawable.ic_anc_off_checked : R.drawable.ic_anc_off_unchecked);
            // Example: for mode 0 this text gets app_base_color and the other two get
            // black_555555, with only the off icon checked; mode 3, or any value other than 0, 1
            // or 2, leaves all three unchecked and grey.
            if (ancModeMLDEquals0) {

                // read @color/app_base_color
                ancOffSelectTextColorMy24ColorDynamic = getColorFromResource(tvAncOff, R.color.app_base_color);
            } else {

                // read @color/black_555555
                ancOffSelectTextColorMy24ColorDynamic = getColorFromResource(tvAncOff, R.color.black_555555);
            }
            // checked or unchecked transparency icon
            ancTransStatus = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAncTrans.getContext(), safeUnbox(ancModeMLDEquals2) ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked);
            if (ancModeMLDEquals2) {

                // read @color/app_base_color
                colorTransSelectTextColorMy24ColorDynamic = getColorFromResource(mboundView6, R.color.app_base_color);
            } else {

                // read @color/black_555555
                colorTransSelectTextColorMy24ColorDynamic = getColorFromResource(mboundView6, R.color.black_555555);
            }
            // For mode 1 only mboundView2 is highlighted and only the on icon is checked.
            if (ancModeMLDEquals1) {

                // read @color/app_base_color
                colorOnSelectTextColorMy24ColorDynamic = getColorFromResource(mboundView2, R.color.app_base_color);
            } else {

                // read @color/black_555555
                colorOnSelectTextColorMy24ColorDynamic = getColorFromResource(mboundView2, R.color.black_555555);
            }
            // checked or unchecked ANC-on icon
            ancOnStatus = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAncOn.getContext(), safeUnbox(ancModeMLDEquals1) ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked);
        }
        // All values are computed before any view is written; when none of the three bits was set,
        // no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAncOff, ancOffStatus);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAncOn, ancOnStatus);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAncTrans, ancTransStatus);
            this.mboundView2.setTextColor(colorOnSelectTextColorMy24ColorDynamic);
            this.mboundView6.setTextColor(colorTransSelectTextColorMy24ColorDynamic);
            this.tvAncOff.setTextColor(ancOffSelectTextColorMy24ColorDynamic);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
