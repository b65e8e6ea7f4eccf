/*
 * Concrete binding for fragment_earphone_record. The static table assigns slots to four ids,
 * mapBindings collects five views (the root plus those four), and the constructor casts them into
 * the parent's fields, wrapping the included top bar in its own binding. A dirty-flag long, read
 * and written under a lock on this, tracks whether a rebind is pending. Because the layout binds
 * no expressions, executeBindings only clears that flag, and setting the view model changes
 * nothing on screen.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentEarphoneRecordBindingImpl extends FragmentEarphoneRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 stays reserved for the root, so the table numbers from 1 to 4, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.rv_record, 3);
        sViewsWithIds.put(R.id.iv_start_record, 4);
    }
    /**
     * Root LinearLayout taken from slot 0; with no id in the table it is kept privately.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEarphoneRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1 holds the included top bar's root view; when mapBindings found one,
     * ViewTopbarBinding.bind wraps it, otherwise null is passed. The other arguments follow the
     * parent's order, so ivStartRecord comes first although it reads bindings[4].
     */
    private FragmentEarphoneRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root view for
        // later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked pending with a rebind requested.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x2 under the lock before requesting the rebind, so hasPendingBindings
     * already sees the pending state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set; this checks no child bindings, including the top bar's.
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
     * Only id 19 is recognised and passed to the view model setter, where a mismatched type fails
     * at the cast; any other id returns false with no change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setEarphoneRecordViewModel((com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the reference without touching the dirty flags or requesting a rebind.
     */
    public void setEarphoneRecordViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordViewModel EarphoneRecordViewModel) {
        this.mEarphoneRecordViewModel = EarphoneRecordViewModel;
    }

    /**
     * Nothing is observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so a rebind only resets the flags to 0. They begin as all ones
     * until the constructor's invalidateAll sets 0x2.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
