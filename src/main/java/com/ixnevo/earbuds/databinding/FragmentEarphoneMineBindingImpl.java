/*
 * Concrete binding for fragment_earphone_mine. A static table gives each view with an id a slot
 * number, mapBindings fills an array of ten views from the root, and the constructor casts those
 * slots into the parent's fields. One long of dirty flags, read and written under a lock on this,
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. The layout binds no expressions, so a rebind writes nothing to the
 * views, and the view model setter only stores the reference.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentEarphoneMineBindingImpl extends FragmentEarphoneMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns; slot 0 is the root, so the ids
        // start at 1, and the size 10 passed below is the root plus these nine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_user_info, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_account, 4);
        sViewsWithIds.put(R.id.sb_pop, 5);
        sViewsWithIds.put(R.id.tv_pop_switch_time_tips, 6);
        sViewsWithIds.put(R.id.cl_reset_pop, 7);
        sViewsWithIds.put(R.id.cl_permission_setting, 8);
        sViewsWithIds.put(R.id.rv_menu, 9);
    }
    /**
     * The root LinearLayout from slot 0; it has no entry in the table, so it is kept here rather
     * than as a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEarphoneMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order: clPermissionSetting comes
     * first but reads bindings[8], the slot the table gives R.id.cl_permission_setting. The local
     * field count is 0 because nothing is observed.
     */
    private FragmentEarphoneMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.ixnevo.earbuds.ui.custormview.SwitchButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so later
        // lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 and requests a rebind; any nonzero value counts as pending
     * until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers take; there are no child bindings to
     * consult.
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
     * Accepts only variable id 18 and sends it to the view model setter, where a value of the
     * wrong type fails at the cast. Any other id changes nothing and returns false, telling the
     * caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setEarphoneMineViewModel((com.ixnevo.earbuds.ui.earphone.mine.EarphoneMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: it sets no dirty flag and requests no rebind, so nothing on
     * screen changes.
     */
    public void setEarphoneMineViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.mine.EarphoneMineViewModel EarphoneMineViewModel) {
        this.mEarphoneMineViewModel = EarphoneMineViewModel;
    }

    /**
     * No fields are observed, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the flags, after which
     * hasPendingBindings returns false. The flags start as all ones and the constructor's
     * invalidateAll replaces that value with 0x2.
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
