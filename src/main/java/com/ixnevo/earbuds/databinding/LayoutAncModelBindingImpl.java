/*
 * Drives a three-way noise-control selector from a single Integer mode. setAncModel or setVariable
 * stores the value, marks a dirty bit and asks for a rebind. executeBindings later turns the value
 * into a checked or unchecked icon and an accent or grey text color for each option: mode 0 marks
 * the off icon and tvAncOff, mode 1 the on icon and mboundView2, and mode 2 the trans icon and
 * mboundView6. mDirtyFlags is the only state the setters and the binding pass share, and every
 * read or write of it is synchronized on this.
 */
package com.ixnevo.earbuds.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ixnevo.earbuds.R;

public class LayoutAncModelBindingImpl extends LayoutAncModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the three option containers are listed here, paired with their slots 7, 8 and 9 in
        // the bindings array; the other views are located through their binding tags, so these ids
        // must stay unique in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_anc_on, 7);
        sViewsWithIds.put(R.id.iv_anc_off, 8);
        sViewsWithIds.put(R.id.iv_anc_trans, 9);
    }
    // views
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView6;

    public LayoutAncModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-slot array; the private
        // constructor reads views back by fixed index, so the count and the casts must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutAncModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, which is why onFieldChange has nothing to react to;
        // the slots follow the order the superclass constructor expects: the root (0), then each
        // container (8, 7, 9) followed by an image view (3, 1, 5), then the off label (4).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            );
        // Binding tags from the layout are cleared once mapBindings has used them, leaving each
        // view's tag free for other use.
        this.clAncModel.setTag(null);
        this.ivAncOffValue.setTag(null);
        this.ivAncOnValue.setTag(null);
        this.ivAncTransValue.setTag(null);
        // These two labels have no public field, so only this class recolors them; mboundView2
        // follows mode 1 and mboundView6 follows mode 2.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAncOff.setTag(null);
        // Stores this binding on the root so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces a first pass even if no mode is ever set; mAncModel is still null, safeUnbox
        // yields 0, and the off option starts highlighted.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x2 lies inside the 0x3 mask tested in
                // executeBindings, so every icon and color is recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a mode change or a full invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the ancModel variable id; any other id returns false so the caller knows nothing
        // was set, and a value that is not an Integer fails the cast.
        if (7 == variableId) {
            setAncModel((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAncModel(@Nullable Integer AncModel) {
        // The field is written before the dirty bit is raised, so the pass requested below reads
        // the new mode; the lock covers only mDirtyFlags.
        this.mAncModel = AncModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setAncModel that arrives mid-pass sets
        // a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer ancModel = mAncModel;
        boolean ancModelZero = false;
        boolean ancModelTwo = false;
        boolean ancModelOne = false;
        int tvAncOffTextColor = 0;
        Drawable ivAncOffValueDrawable = null;
        Drawable ivAncTransValueDrawable = null;
        int mboundView6TextColor = 0;
        int mboundView2TextColor = 0;
        Drawable ivAncOnValueDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox maps a null mode to 0, so null is shown exactly like off; only 0, 1 and 2
            // highlight anything.
            int ancModelValue = ViewDataBinding.safeUnbox(ancModel);
            // read ancModel == 0
            ancModelZero = ancModelValue == 0;
            // read ancModel == 2
            ancModelTwo = ancModelValue == 2;
            // read ancModel == 1
            ancModelOne = ancModelValue == 1;
        // These branch bits only note which side of each comparison was taken; nothing below tests
        // them, and the 0x3 mask alone gates the work.
        if((dirtyFlags & 0x3L) != 0) {
            if(ancModelZero) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(ancModelTwo) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(ancModelOne) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
        }

            // read ancModel == 0 ? @color/app_base_color : @color/black_555555
            tvAncOffTextColor = ancModelZero ? getColorFromResource(tvAncOff, R.color.app_base_color) : getColorFromResource(tvAncOff, R.color.black_555555);
            // read ancModel == 0 ? @drawable/ic_anc_off_checked : @drawable/ic_anc_off_unchecked
            ivAncOffValueDrawable = ancModelZero ? AppCompatResources.getDrawable(ivAncOffValue.getContext(), R.drawable.ic_anc_off_checked) : AppCompatResources.getDrawable(ivAncOffValue.getContext(), R.drawable.ic_anc_off_unchecked);
            // read ancModel == 2 ? @drawable/ic_anc_trans_checked : @drawable/ic_anc_trans_unchecked
            ivAncTransValueDrawable = AppCompatResources.getDrawable(ivAncTransValue.getContext(), ancModelTwo ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked);
            // read ancModel == 2 ? @color/app_base_color : @color/black_555555
            mboundView6TextColor = ancModelTwo ? getColorFromResource(mboundView6, R.color.app_base_color) : getColorFromResource(mboundView6, R.color.black_555555);
            // read ancModel == 1 ? @color/app_base_color : @color/black_555555
            mboundView2TextColor = ancModelOne ? getColorFromResource(mboundView2, R.color.app_base_color) : getColorFromResource(mboundView2, R.color.black_555555);
            // read ancModel == 1 ? @drawable/ic_anc_on_checked : @drawable/ic_anc_on_unchecked
            ivAncOnValueDrawable = AppCompatResources.getDrawable(ivAncOnValue.getContext(), ancModelOne ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: ancModel 2 gives the trans checked icon and the app color on mboundView6,
            // while the off and on icons stay unchecked and their labels grey; a value such as 5
            // leaves all three unchecked and grey.
            ImageViewBindingAdapter.setImageDrawable(this.ivAncOffValue, ivAncOffValueDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivAncOnValue, ivAncOnValueDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivAncTransValue, ivAncTransValueDrawable);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView6.setTextColor(mboundView6TextColor);
            this.tvAncOff.setTextColor(tvAncOffTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ancModel
        flag 1 (0x2L): null
        flags 2-13 (0x4L-0x2000L): true/false branches of ancModel == 2, ancModel == 1 and ancModel == 0
    flag mapping end*/
}
