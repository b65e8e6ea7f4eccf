/*
 * Concrete binding for the feedback detail layout. Ten ids map to slots 1 to 10, mapBindings
 * gathers eleven views including the root, and the constructor casts them into the parent's
 * fields, wrapping the included top bar in a ViewTopbarBinding. A dirty-flag long under a lock on
 * this tracks whether a rebind is pending. With no bound expressions, executeBindings only clears
 * it, and setting the HelpAndFeedbackViewModel just stores it.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentFeedbackDetailBindingImpl extends FragmentFeedbackDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the ten ids occupy slots 1 to 10 and mapBindings is asked
        // for 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.tv_problem_type, 2);
        sViewsWithIds.put(R.id.tv_feedback_content_title, 3);
        sViewsWithIds.put(R.id.tv_feedback_content, 4);
        sViewsWithIds.put(R.id.iv_feedback_content, 5);
        sViewsWithIds.put(R.id.cl_solution, 6);
        sViewsWithIds.put(R.id.iv_solution, 7);
        sViewsWithIds.put(R.id.tv_solution_title, 8);
        sViewsWithIds.put(R.id.tv_solution, 9);
        sViewsWithIds.put(R.id.web_view, 10);
    }
    /**
     * Root LinearLayout from slot 0, held privately as it has no id entry.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The count 11 must match the highest slot plus one, or the casts below would index past the
     * array.
     */
    public FragmentFeedbackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order: the first is cast from bindings[6], the slot
     * given to R.id.cl_solution, and the WebView comes last from bindings[10]. Slot 1, the top
     * bar's root view, is wrapped by ViewTopbarBinding.bind when present and passed as null
     * otherwise.
     */
    private FragmentFeedbackDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.webkit.WebView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests the first rebind.
        invalidateAll();
    }

    /**
     * Stores 0x2 in the flags under the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit remains; child bindings are not checked.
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
     * Only id 22 is accepted and cast to HelpAndFeedbackViewModel; any other id returns false and
     * leaves state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setHelpAndFeedbackViewModel((com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field only; no dirty flag and no rebind, so the screen is unaffected.
     */
    public void setHelpAndFeedbackViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel HelpAndFeedbackViewModel) {
        this.mHelpAndFeedbackViewModel = HelpAndFeedbackViewModel;
    }

    /**
     * Nothing is observed, so field changes are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and writes nothing to the views; they start as all ones
     * until invalidateAll sets 0x2.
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
