/*
 * Keeps the three ANC rows of the home layout in step with the view model's ancModeMLD value. The
 * row whose code matches gets its checked icon and the app base text color, and the other two get
 * unchecked icons and grey. Setting the view model, a change of the observed LiveData and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, re-registers the LiveData observer and applies all icons
 * and colors.
 */
package com.ixnevo.earbuds.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeViewModel;

public class FragmentJlearbudsHomeModifyBindingImpl extends FragmentJlearbudsHomeModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots for views reached only by id; slots 0 to 6 are the root and the
        // bound views, which mapBindings finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_name, 7);
        sViewsWithIds.put(R.id.iv_big_logo, 8);
        sViewsWithIds.put(R.id.fl_battery, 9);
        sViewsWithIds.put(R.id.cl_anc, 10);
        sViewsWithIds.put(R.id.iv_anc_on, 11);
        sViewsWithIds.put(R.id.iv_anc_off, 12);
        sViewsWithIds.put(R.id.iv_anc_trans, 13);
        sViewsWithIds.put(R.id.rv_function, 14);
        sViewsWithIds.put(R.id.fl_bottom, 15);
    }
    @NonNull
    private final com.ixnevo.earbuds.ui.ElasticScrollView elasticScrollView;
    /**
     * These text views have no id and are reachable only through slots 2 and 6; their colors
     * follow the on and transparency modes.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Bit 0x1 marks a change of the observed LiveData, 0x2 a new view model and 0x4 a full
     * refresh; the all-ones start is replaced by 0x4 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * A slot count of 16 covers indices 0 to 15, the highest used in sViewsWithIds and in the
     * casts below.
     */
    public FragmentJlearbudsHomeModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because one observable, ancModeMLD, is watched in slot 0;
     * each cast index must match the slot mapBindings filled.
     */
    private FragmentJlearbudsHomeModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags mapBindings used to locate these views; they are not needed once the
        // references are held.
        this.ivAncOffValue.setTag(null);
        this.ivAncOnValue.setTag(null);
        this.ivAncTransValue.setTag(null);
        this.elasticScrollView = (com.ixnevo.earbuds.ui.ElasticScrollView) bindings[0];
        this.elasticScrollView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAncOff.setTag(null);
        // Stores this binding on the root view, so later lookups on that view find it instead of
        // mapping again.
        setRootTag(root);
        // Forces a full first pass; with no view model set yet, the value unboxes to 0 and the off
        // row shows as selected.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, because the 0x4 bit alone already makes executeBindings
     * recompute everything under the 0x7 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Accepts only id 25, the id the setter reports through notifyPropertyChanged; any other id
     * returns false, and a value of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setJlearbudsHomeViewModel((com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2 so the requested rebind reads the new model; its
     * LiveData is registered only when executeBindings runs.
     */
    public void setJlearbudsHomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeViewModel JlearbudsHomeViewModel) {
        this.mJlearbudsHomeViewModel = JlearbudsHomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Slot 0 is the ancModeMLD registration made in executeBindings, and it is the only slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJlearbudsHomeViewModelAncModeMLD((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind; bit 0x1 makes executeBindings
     * recompute.
     */
    private boolean onChangeJlearbudsHomeViewModelAncModeMLD(androidx.lifecycle.MutableLiveData<java.lang.Integer> JlearbudsHomeViewModelAncModeMLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // updating sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Integer> jlearbudsHomeViewModelAncModeMLD = null;
        Integer jlearbudsHomeViewModelAncModeMLDGetValue = null;
        int JlearbudsHomeViewModelAncModeMLDGetValueInt0 = 0;
        boolean ancModeOff = false;
        boolean ancModeOn = false;
        boolean ancModeTrans = false;
        Drawable ivAncOffValueDrawable = null;
        Drawable ivAncOnValueDrawable = null;
        Drawable ivAncTransValueDrawable = null;
        int tvAncOffTextColor = 0;
        int mboundView2TextColor = 0;
        int mboundView6TextColor = 0;

        JLearbudsHomeViewModel jlearbudsHomeViewModel = mJlearbudsHomeViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (jlearbudsHomeViewModel != null) {
                    // read jlearbudsHomeViewModel.ancModeMLD
                    jlearbudsHomeViewModelAncModeMLD = jlearbudsHomeViewModel.ancModeMLD;
                }
                // Registering null drops the observer on any earlier LiveData, so replacing or
                // clearing the view model stops updates from the old one.
                updateLiveDataRegistration(0, jlearbudsHomeViewModelAncModeMLD);

                if (jlearbudsHomeViewModelAncModeMLD != null) {
                    // read jlearbudsHomeViewModel.ancModeMLD.getValue()
                    jlearbudsHomeViewModelAncModeMLDGetValue = jlearbudsHomeViewModelAncModeMLD.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(jlearbudsHomeViewModel.ancModeMLD.getValue())
                JlearbudsHomeViewModelAncModeMLDGetValueInt0 = ViewDataBinding.safeUnbox(jlearbudsHomeViewModelAncModeMLDGetValue);
                // ANC mode: 0 = off, 1 = on, 2 = transparency
                ancModeOff = (JlearbudsHomeViewModelAncModeMLDGetValueInt0) == (0);
                // Example: a value of 2 makes only ancModeTrans true, so only the transparency
                // icon is checked and only mboundView6 turns app_base_color; null unboxes to 0 and
                // selects off; 3 matches no row and leaves all three unchecked and grey.
                ancModeOn = (JlearbudsHomeViewModelAncModeMLDGetValueInt0) == (1);
                ancModeTrans = (JlearbudsHomeViewModelAncModeMLDGetValueInt0) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(ancModeOff) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ancModeOn) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ancModeTrans) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(jlearbudsHomeViewModel.ancModeMLD.getValue()) == 0 ? R.drawable.ic_anc_off_checked : R.drawable.ic_anc_off_unchecked
                ivAncOffValueDrawable = ((ancModeOff) ? (AppCompatResources.getDrawable(ivAncOffValue.getContext(), R.drawable.ic_anc_off_checked)) : (AppCompatResources.getDrawable(ivAncOffValue.getContext(), R.drawable.ic_anc_off_unchecked)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(jlearbudsHomeViewModel.ancModeMLD.getValue()) == 0 ? R.color.app_base_color : R.color.black_555555
                tvAncOffTextColor = ((ancModeOff) ? (getColorFromResource(tvAncOff, R.color.app_base_color)) : (getColorFromResource(tvAncOff, R.color.black_555555)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(jlearbudsHomeViewModel.ancModeMLD.getValue()) == 1 ? R.color.app_base_color : R.color.black_555555
                mboundView2TextColor = ((ancModeOn) ? (getColorFromResource(mboundView2, R.color.app_base_color)) : (getColorFromResource(mboundView2, R.color.black_555555)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(jlearbudsHomeViewModel.ancModeMLD.getValue()) == 1 ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked
                ivAncOnValueDrawable = ((ancModeOn) ? (AppCompatResources.getDrawable(ivAncOnValue.getContext(), R.drawable.ic_anc_on_checked)) : (AppCompatResources.getDrawable(ivAncOnValue.getContext(), R.drawable.ic_anc_on_unchecked)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(jlearbudsHomeViewModel.ancModeMLD.getValue()) == 2 ? R.color.app_base_color : R.color.black_555555
                mboundView6TextColor = ((ancModeTrans) ? (getColorFromResource(mboundView6, R.color.app_base_color)) : (getColorFromResource(mboundView6, R.color.black_555555)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(jlearbudsHomeViewModel.ancModeMLD.getValue()) == 2 ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked
                ivAncTransValueDrawable = ((ancModeTrans) ? (AppCompatResources.getDrawable(ivAncTransValue.getContext(), R.drawable.ic_anc_trans_checked)) : (AppCompatResources.getDrawable(ivAncTransValue.getContext(), R.drawable.ic_anc_trans_unchecked)));
        }
        // All six views are written only here, after every value is computed, so the three rows
        // change together; a pass with none of the 0x7 bits leaves them untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivAncOffValue, ivAncOffValueDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivAncOnValue, ivAncOnValueDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivAncTransValue, ivAncTransValueDrawable);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView6.setTextColor(mboundView6TextColor);
            this.tvAncOff.setTextColor(tvAncOffTextColor);
        }
    }
}
