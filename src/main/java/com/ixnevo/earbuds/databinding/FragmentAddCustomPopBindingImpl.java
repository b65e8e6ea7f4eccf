/*
 * Connects the custom pop-up layout's views to an AddCustomPopViewModel and switches them between
 * a white and a dark title style. The constructors collect the layout's views into a 14-slot
 * array, hand most of them to the parent binding, and request a first binding pass. Setting the
 * view model, through setVariable or its setter, marks a dirty bit and requests a rebind.
 * executeBindings then snapshots the dirty bits, reads isWhite() once and applies the matching
 * drawables and text colours. mDirtyFlags is only read or written while synchronized on the
 * binding itself.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ixnevo.earbuds.R;

/**
 * Only one variable is bound, the view model. Views listed in sViewsWithIds are found by ID and
 * handed to the parent, and executeBindings never writes to them.
 */
public class FragmentAddCustomPopBindingImpl extends FragmentAddCustomPopBinding {

    /**
     * Left null because no include is handled as a nested binding through this table; the top bar
     * include is found by ID and bound separately in the constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array, so slots 6 to 13 hold views found only
     * by ID. The remaining slots 0 to 5 are filled from views tagged in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 6);
        sViewsWithIds.put(R.id.iv_wallpaper_img, 7);
        sViewsWithIds.put(R.id.tv_local_pop, 8);
        sViewsWithIds.put(R.id.tv_pop_background, 9);
        sViewsWithIds.put(R.id.ll_set_pop, 10);
        sViewsWithIds.put(R.id.iv_file_type_tag, 11);
        sViewsWithIds.put(R.id.tv_set_pop_type, 12);
        sViewsWithIds.put(R.id.tv_save, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 container, whose background executeBindings swaps between the two style drawables.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree once and returns 14 slots, indexed as sViewsWithIds and the
     * layout tags define.
     */
    public FragmentAddCustomPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable field is tracked. The top bar slot
     * is wrapped in ViewTopbarBinding only when that view exists; otherwise the parent receives
     * null.
     */
    private FragmentAddCustomPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.ixnevo.earbuds.ui.custormview.RoundCornerImageView) bindings[7]
            , bindings[6] != null ? ViewTopbarBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding marker tags from the views that executeBindings updates, now that
        // mapBindings has used them to fill the slots.
        this.ivTitleColorStyleBlack.setTag(null);
        this.ivTitleColorStyleWhite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTips.setTag(null);
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass styles the views even before a view model is
        // set. With no model, isWhite stays false and the dark style is shown.
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones value with bit 0x2, the catch-all bit; bit 0x1 stands for a
     * view model change. executeBindings treats either bit (mask 0x3) as a reason to recompute.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it inline.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, until a requested pass has run and cleared
     * mDirtyFlags.
     */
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
     * Only variable ID 5, the view model, is accepted. Any other ID changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if an object of another type is passed under ID 5.
        if (5 == variableId) {
            setAddCustomPopViewModel((com.ixnevo.earbuds.ui.earphone.popup.AddCustomPopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1, notifies listeners of property 5 and schedules a rebind. A
     * null model is accepted and later renders the dark style.
     */
    public void setAddCustomPopViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.AddCustomPopViewModel AddCustomPopViewModel) {
        this.mAddCustomPopViewModel = AddCustomPopViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Always false because no observable field is registered. A change inside the view model that
     * alters isWhite() only shows after the model is set again or invalidateAll is called.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * When isWhite is true, the black icon gets its unchecked drawable and the white icon its
     * checked one, the container uses shape_custom_title_white_style_bg, and both texts turn
     * white. When it is false, each choice flips: shape_custom_pop_bg is used and the texts become
     * black_333333.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a change that arrives during
        // this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isWhite = false;
        android.graphics.drawable.Drawable addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleBlackAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleBlackGetContextIvTitleColorStyleCheckedIvTitleColorStyleUncheck = null;
        int addCustomPopViewModelIsWhiteTvTipsAndroidColorWhiteTvTipsAndroidColorBlack333333 = 0;
        android.graphics.drawable.Drawable addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleWhiteAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleWhiteGetContextR = null;
        com.ixnevo.earbuds.ui.earphone.popup.AddCustomPopViewModel addCustomPopViewModel = mAddCustomPopViewModel;
        android.graphics.drawable.Drawable addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleWhiteAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleWhiteGetContextIvTitleColorStyleCheckedIvTitleColorStyleUncheck = null;
        int addCustomPopViewModelIsWhiteTvTipsAndroidColorWhiteTvTipsAndroidColorBlack333333Cast = 0;
        int addCustomPopViewModelIsWhiteTvTitleAndroidColorWhiteTvTitleAndroidColorBlack333333 = 0;
        int addCustomPopViewModelIsWhiteTvTitleAndroidColorWhiteTvTitleAndroidColorBlack333333Cast = 0;

        // Example: after setAddCustomPopViewModel the snapshot is 0x1, and 0x1 & 0x3 is nonzero,
        // so every value below is recomputed. A snapshot of 0 skips the block.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves isWhite false, so the dark style is chosen.
                if (addCustomPopViewModel != null) {
                    // read addCustomPopViewModel.isWhite()
                    isWhite = addCustomPopViewModel.isWhite();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isWhite) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }




            // read addCustomPopViewModel.isWhite() ? @drawable/ic_black_title_style_uncheck : @drawable/ic_black_title_style_checked
            addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleBlackAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleBlackGetContextIvTitleColorStyleCheckedIvTitleColorStyleUncheck = isWhite ? AppCompatResources.getDrawable(ivTitleColorStyleBlack.getContext(), R.drawable.ic_black_title_style_uncheck) : AppCompatResources.getDrawable(ivTitleColorStyleBlack.getContext(), R.drawable.ic_black_title_style_checked);
            // read addCustomPopViewModel.isWhite() ? @drawable/shape_custom_title_white_style_bg : @drawable/shape_custom_pop_bg
            addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleWhiteAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleWhiteGetContextR = isWhite ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_custom_title_white_style_bg) : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_custom_pop_bg);
            // read addCustomPopViewModel.isWhite() ? @drawable/ic_white_title_style_checked : @drawable/ic_white_title_style_uncheck
            addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleWhiteAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleWhiteGetContextIvTitleColorStyleCheckedIvTitleColorStyleUncheck = isWhite ? AppCompatResources.getDrawable(ivTitleColorStyleWhite.getContext(), R.drawable.ic_white_title_style_checked) : AppCompatResources.getDrawable(ivTitleColorStyleWhite.getContext(), R.drawable.ic_white_title_style_uncheck);


            // read addCustomPopViewModel.isWhite() ? @color/white : @color/black_333333
            addCustomPopViewModelIsWhiteTvTipsAndroidColorWhiteTvTipsAndroidColorBlack333333 = ((isWhite) ? (getColorFromResource(tvTips, R.color.white)) : (getColorFromResource(tvTips, R.color.black_333333)));
            // read addCustomPopViewModel.isWhite() ? @color/white : @color/black_333333
            addCustomPopViewModelIsWhiteTvTitleAndroidColorWhiteTvTitleAndroidColorBlack333333 = ((isWhite) ? (getColorFromResource(tvTitle, R.color.white)) : (getColorFromResource(tvTitle, R.color.black_333333)));


                addCustomPopViewModelIsWhiteTvTipsAndroidColorWhiteTvTipsAndroidColorBlack333333Cast = (addCustomPopViewModelIsWhiteTvTipsAndroidColorWhiteTvTipsAndroidColorBlack333333);
                addCustomPopViewModelIsWhiteTvTitleAndroidColorWhiteTvTitleAndroidColorBlack333333Cast = (addCustomPopViewModelIsWhiteTvTitleAndroidColorWhiteTvTitleAndroidColorBlack333333);
        }
        // Uses the same mask as the compute block, so views are written only when their values
        // were just computed. With a zero snapshot no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTitleColorStyleBlack, addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleBlackAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleBlackGetContextIvTitleColorStyleCheckedIvTitleColorStyleUncheck);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTitleColorStyleWhite, addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleWhiteAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleWhiteGetContextIvTitleColorStyleCheckedIvTitleColorStyleUncheck);
            // The background was loaded through AppCompatResources with the container's own
            // context, which also handles vector drawables on older API levels.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, addCustomPopViewModelIsWhiteAndroidRFragmentAddCustomPopIvTitleColorStyleWhiteAndroidJavaLangObjectNullIvTitleColorAndroidGetDrawableIvTitleColorStyleWhiteGetContextR);
            // setTextColor receives a resolved colour int, not a resource ID, so the
            // getColorFromResource calls above must run first.
            this.tvTips.setTextColor(addCustomPopViewModelIsWhiteTvTipsAndroidColorWhiteTvTipsAndroidColorBlack333333Cast);
            this.tvTitle.setTextColor(addCustomPopViewModelIsWhiteTvTitleAndroidColorWhiteTvTitleAndroidColorBlack333333Cast);
        }
    }
}
