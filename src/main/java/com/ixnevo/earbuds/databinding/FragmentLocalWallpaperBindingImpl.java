/*
 * Concrete binding for the local wallpaper layout, including a nested LayoutEmptyWallpaperBinding.
 * mapBindings fills an eleven-slot array and builds the nested binding from the include table. The
 * constructor registers the child with setContainedBinding, so changes to the child come back
 * through onFieldChange as local field 0 and set a dirty bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass their work on to the child. As a result, the
 * parent and the included layout rebind together.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.ElasticScrollView;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel;

public class FragmentLocalWallpaperBindingImpl extends FragmentLocalWallpaperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root scroll view at 0, the ConstraintLayout at 1, the included binding
        // at 2, and the views with ids at 3 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Declares that the view in slot 1 contains the include layout_empty_wallpaper, whose
        // binding goes in slot 2. This makes mapBindings create a LayoutEmptyWallpaperBinding
        // there instead of a plain view.
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_wallpaper"},
            new int[] {2},
            new int[] {R.layout.layout_empty_wallpaper});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_custom_pop, 3);
        sViewsWithIds.put(R.id.cl_custom_pop, 4);
        sViewsWithIds.put(R.id.iv_custom_pop_img, 5);
        sViewsWithIds.put(R.id.tv_custom_pop_title, 6);
        sViewsWithIds.put(R.id.rl_custom_pop_add, 7);
        sViewsWithIds.put(R.id.tv_custom_pop_btn, 8);
        sViewsWithIds.put(R.id.tv_local_pop, 9);
        sViewsWithIds.put(R.id.rv_local_wallpaper, 10);
    }
    @NonNull
    private final ElasticScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public FragmentLocalWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLocalWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the one watched field is the included binding, registered below as
        // field 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[4]
            , (RoundCornerImageView) bindings[5]
            , (LayoutEmptyWallpaperBinding) bindings[2]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        // Without this registration, changes in the child would not reach onFieldChange, and the
        // parent would not learn the child became dirty.
        setContainedBinding(this.layoutEmptyWallpaper);
        this.mboundView0 = (ElasticScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets bit 0x4, while a change in the child sets bit 0x1. Either way
                // the flags become nonzero.
                mDirtyFlags = 0x4L;
        }
        // Cascades the invalidation so the child also rebinds on the next pass.
        layoutEmptyWallpaper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when only the child is dirty.
        if (layoutEmptyWallpaper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setPopupWindowViewModel((PopupWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupWindowViewModel(@Nullable PopupWindowViewModel PopupWindowViewModel) {
        this.mPopupWindowViewModel = PopupWindowViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle as the parent.
        layoutEmptyWallpaper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only local field, the included binding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmptyWallpaper((LayoutEmptyWallpaperBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmptyWallpaper(LayoutEmptyWallpaperBinding LayoutEmptyWallpaper, int fieldId) {
        // Returning true tells ViewDataBinding the change matters, so a rebind is requested. Other
        // field ids return false.
        switch (fieldId) {
            // any change of the included binding marks it dirty
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flags, the parent runs the child's pending bindings. One pass on
        // the parent therefore also updates the empty-state layout.
        executeBindingsOn(layoutEmptyWallpaper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
