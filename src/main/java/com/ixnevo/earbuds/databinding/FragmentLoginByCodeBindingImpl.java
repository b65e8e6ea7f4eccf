/*
 * Binds the code-login layout and forwards the login view model's nested SMS-code view model into
 * the included layout on the next rebind. mDirtyFlags records why a rebind is due: 0x1 when the
 * included binding reports a change, 0x2 when a new login view model is set, 0x4 on full
 * invalidation. executeBindings takes and clears those bits under a lock, pushes the nested model
 * when 0x2 or 0x4 is set, then runs the included binding. The included binding follows this one
 * for lifecycle owner, invalidation and pending checks.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentLoginByCodeBindingImpl extends FragmentLoginByCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in the mapped array; the include sits inside the root at slot 0 and its
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_get_sms_code"},
            new int[] {1},
            new int[] {R.layout.layout_get_sms_code});
        // Only the two buttons are mapped by id, to slots 2 and 3; slots 0 and 1 come from the
        // root and the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.btn_register, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoginByCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must match the IncludedLayouts size and the highest slot used plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLoginByCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single case, local field 0, in onFieldChange; the casts
        // take slots 2, 3 and 1 to match the tables.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding) bindings[1]
            );
        // Attaches the included binding to this one so its rebinds run within this binding's pass.
        setContainedBinding(this.layoutSmsCode);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass hands the included layout a nested model even if none was
        // set; with no login model, that value is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x4, which passes the 0x6 test on the next
                // pass.
                mDirtyFlags = 0x4L;
        }
        // The included layout keeps its own flags, so it is invalidated as well.
        layoutSmsCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout makes this binding report pending too.
        if (layoutSmsCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted; any other id leaves state unchanged and returns false.
        if (27 == variableId) {
            setLoginViewModel((com.ixnevo.earbuds.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginViewModel(@Nullable com.ixnevo.earbuds.ui.login.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // Bit 0x2 forces the next pass to re-read smsCodeViewModel from the new model, or to
            // pass null if the model is null.
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear about id 27 before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout's observers on the same lifecycle as this binding.
        layoutSmsCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; other ids are ignored and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSmsCode((com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSmsCode(com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding LayoutSmsCode, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets only bit 0x1; since 0x1 & 0x6 is 0, the nested model is not
            // re-pushed, and the pass just runs the included binding.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs mid-pass set bits for
            // the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnevo.earbuds.ui.login.LoginViewModel loginViewModel = mLoginViewModel;
        com.ixnevo.earbuds.ui.login.SmsCodeViewModel loginViewModelSmsCodeViewModel = null;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero, so the nested
        // model is read (if a login model exists) and pushed below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (loginViewModel != null) {
                    // read loginViewModel.smsCodeViewModel
                    loginViewModelSmsCodeViewModel = loginViewModel.smsCodeViewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutSmsCode.setSmsCodeViewModel(loginViewModelSmsCodeViewModel);
        }
        // Runs the included layout's bindings after its view model was set, so it binds with the
        // current value.
        executeBindingsOn(layoutSmsCode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
