/*
 * Concrete binding for the local music layout. The public constructor has mapBindings collect the
 * root and seven views with ids into an eight-slot array. The private constructor hands slots 1 to
 * 7 to the base class in the base parameter order, wrapping slot 1 in ViewTopbarBinding. After
 * setRootTag, invalidateAll sets a dirty flag and requests a rebind. executeBindings only clears
 * that flag, so the stored LocalMusicViewModel is never read here.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.Sidebar;
import com.ixnevo.earbuds.ui.custormview.SwipeDeleteRecyclerView;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.LocalMusicViewModel;

public class FragmentLocalMusicBindingImpl extends FragmentLocalMusicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array. For example, rl_local_music lands in slot 5
        // and is cast to SwipeDeleteRecyclerView below. The slot numbers and the casts must change
        // together.
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.cl_check_all, 2);
        sViewsWithIds.put(R.id.cb_check_all, 3);
        sViewsWithIds.put(R.id.tv_check_all, 4);
        sViewsWithIds.put(R.id.rl_local_music, 5);
        sViewsWithIds.put(R.id.sb_alphabetic_navigation, 6);
        sViewsWithIds.put(R.id.tv_sync_music, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentLocalMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLocalMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the CheckBox
        // from slot 3 comes before the ConstraintLayout from slot 2.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (bindings[1] != null) ? ViewTopbarBinding.bind((View) bindings[1]) : null
            , (SwipeDeleteRecyclerView) bindings[5]
            , (Sidebar) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value keeps hasPendingBindings true until executeBindings zeroes the
                // flags.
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
        // Only variable id 26 is accepted. Any other id returns false.
        if (26 == variableId) {
            setLocalMusic((LocalMusicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocalMusic(@Nullable LocalMusicViewModel LocalMusic) {
        // Stores the model without touching the dirty flags or requesting a rebind.
        this.mLocalMusic = LocalMusic;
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
