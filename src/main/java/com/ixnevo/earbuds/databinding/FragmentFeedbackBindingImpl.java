/*
 * Concrete binding for fragment_feedback that resolves its views by id and hands them to the
 * FragmentFeedbackBinding constructor. A static table maps each view id to a slot in an 18-slot
 * array. Slot 0 holds the outer LinearLayoutCompat and slot 1 an inner LinearLayout; neither has
 * an id entry. The public constructor lets mapBindings fill the array, and the private one casts
 * each slot to its field type. With no observable fields and an executeBindings that writes no
 * views, the dirty flags only track whether a pass is pending: set by invalidateAll, read by
 * hasPendingBindings, cleared by executeBindings.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Kept only so its tag can be cleared in the constructor; it is not exposed as a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // view id -> index in the bindings array
    static {
        // Ids fill slots 2 to 17, leaving 0 and 1 for the two views found by tag, so mapBindings
        // needs 18 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 2);
        sViewsWithIds.put(R.id.ll_submit_feedback, 3);
        sViewsWithIds.put(R.id.tv_problem_type_text, 4);
        sViewsWithIds.put(R.id.rl_problem_type, 5);
        sViewsWithIds.put(R.id.tv_problem_type, 6);
        sViewsWithIds.put(R.id.tv_device_text, 7);
        sViewsWithIds.put(R.id.rl_device_type, 8);
        sViewsWithIds.put(R.id.tv_device_type, 9);
        sViewsWithIds.put(R.id.tv_contact_way, 10);
        sViewsWithIds.put(R.id.et_contact_way, 11);
        sViewsWithIds.put(R.id.tv_problem_and_suggestion, 12);
        sViewsWithIds.put(R.id.et_content, 13);
        sViewsWithIds.put(R.id.tv_text_num, 14);
        sViewsWithIds.put(R.id.rv_photo, 15);
        sViewsWithIds.put(R.id.btn_submit, 16);
        sViewsWithIds.put(R.id.ll_submit_feedback_success, 17);
    }

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the tree once, placing each view into its slot; a view that is not
        // present leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's order rather than slot order. For example, btnSubmit
     * receives bindings[16] because R.id.btn_submit maps to 16, and etContent receives
     * bindings[13]. The top-bar slot is wrapped by ViewTopbarBinding.bind, or null if empty. 0
     * local fields matches onFieldChange never reporting a change.
     */
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (bindings[2] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Slots 0 and 1 have no id entry and are found through their tags; each tag is cleared
        // once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so looking it up from that view returns this
        // instance.
        setRootTag(root);
        // The first binding pass is marked pending before construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; requestRebind then schedules
                // executeBindings rather than running it immediately.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings use when
        // writing them.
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
        // Only id 22 is accepted. Any other id returns false and changes nothing, so the caller
        // can tell the variable was not handled.
        if (22 == variableId) {
            setHelpAndFeedbackViewModel((com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty flag is set and no rebind is requested.
     */
    public void setHelpAndFeedbackViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel HelpAndFeedbackViewModel) {
        this.mHelpAndFeedbackViewModel = HelpAndFeedbackViewModel;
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
