/*
 * Concrete binding for item_music, a list row with an info area, icon, select check box, three
 * text views and a divider line. The constructor maps nine views into slots, keeps the root as
 * mboundView0, tags it and requests a rebind. setVariable routes only one variable id to
 * setMusicInfo, which stores the value. executeBindings evaluates nothing and only clears the
 * dirty bits.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo;

public class ItemMusicBindingImpl extends ItemMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are indices into the bindings array, with the root at 0. The super call takes
        // views in the parent constructor's order, not slot order. For example, cb_select from
        // slot 3 comes first and tv_delete from slot 7 is the fifth view argument, so each index
        // must stay in step with this table.
        sViewsWithIds.put(R.id.cl_info, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.cb_select, 3);
        sViewsWithIds.put(R.id.lc_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.tv_delete, 7);
        sViewsWithIds.put(R.id.v_line, 8);
    }
    /**
     * The root is not a field of the parent class, so it is kept here to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set so the binding counts as pending until invalidateAll narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayoutCompat) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero flag makes hasPendingBindings return true, and requestRebind then
                // schedules executeBindings to clear it.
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
        // 34 is the generated id of the musicInfo variable
        if (34 == variableId) {
            // A null variable passes through. A value that is not a LocalMusicInfo throws
            // ClassCastException here.
            setMusicInfo((LocalMusicInfo) variable);
        }
        else {
            // Any other id is reported as not handled, which lets a caller learn that this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMusicInfo(@Nullable LocalMusicInfo MusicInfo) {
        // Only stores the value. The dirty flags are left unchanged, so no rebind is requested by
        // this call.
        this.mMusicInfo = MusicInfo;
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
}
