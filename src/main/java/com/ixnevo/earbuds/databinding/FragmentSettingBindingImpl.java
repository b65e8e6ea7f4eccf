/*
 * Wires the fragment_setting layout into its binding. It maps seven ids to slots with mapBindings,
 * wraps the top-bar slot in its own ViewTopbarBinding, and casts the rest to text views.
 * setVariable accepts one id for the SettingViewModel and only stores it. The dirty flags are set
 * at construction and cleared by executeBindings, which writes nothing to the views.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no include table, the top bar's root view is found by id like any other view and
        // wrapped later in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.tv_modify_pwd, 2);
        sViewsWithIds.put(R.id.tv_clear_cache, 3);
        sViewsWithIds.put(R.id.tv_translate, 4);
        sViewsWithIds.put(R.id.tv_config, 5);
        sViewsWithIds.put(R.id.tv_cancel_account, 6);
        sViewsWithIds.put(R.id.tv_logout, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the top bar's root as a plain view, so ViewTopbarBinding.bind turns it into
        // a binding. An empty slot passes null instead of calling bind.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping marker tag; setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pass as pending.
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
        // Id 46 is the only one handled; any other id returns false. A value that is not a
        // SettingViewModel throws ClassCastException.
        if (46 == variableId) {
            setSettingViewModel((com.ixnevo.earbuds.ui.main.mine.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.SettingViewModel SettingViewModel) {
        // Stores the reference only. No flag is set and no rebind is requested.
        this.mSettingViewModel = SettingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags and writes nothing, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
