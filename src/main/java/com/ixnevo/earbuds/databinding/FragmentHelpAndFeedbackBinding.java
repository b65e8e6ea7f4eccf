/*
 * Gives typed fields for the views of the fragment_help_and_feedback layout, plus a
 * help-and-feedback view model variable. The subclass fills the fields in its constructor from the
 * views it mapped. The static inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal or bind with this layout id, and the shorter forms supply
 * DataBindingUtil's default component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel;

public abstract class FragmentHelpAndFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFeedback;
    /**
     * The only nullable view field: it holds the binding of an included top bar and stays null
     * when the subclass finds no view for it.
     */
    @Nullable
    public final ViewTopbarBinding layoutTopbar;
    @NonNull
    public final RecyclerView rvCommonProblemList;
    @NonNull
    public final TextView tvTitle;
    /**
     * Set through the subclass setter; the getter returns null until then.
     */
    @Bindable
    protected HelpAndFeedbackViewModel mHelpAndFeedbackViewModel;

    /**
     * Stores each view exactly as passed; the parameter order must match the argument order in the
     * subclass constructor.
     */
    protected FragmentHelpAndFeedbackBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivFeedback, ViewTopbarBinding layoutTopbar,
            RecyclerView rvCommonProblemList, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFeedback = ivFeedback;
        this.layoutTopbar = layoutTopbar;
        this.rvCommonProblemList = rvCommonProblemList;
        this.tvTitle = tvTitle;
    }

    public abstract void setHelpAndFeedbackViewModel(@Nullable HelpAndFeedbackViewModel helpAndFeedbackViewModel);

    @Nullable
    public HelpAndFeedbackViewModel getHelpAndFeedbackViewModel() {
        return mHelpAndFeedbackViewModel;
    }

    @NonNull
    public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the inflated tree is
        // added to root or root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHelpAndFeedbackBinding>inflateInternal(inflater, R.layout.fragment_help_and_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the result is detached and gets no parent
        // layout params.
        return ViewDataBinding.<FragmentHelpAndFeedbackBinding>inflateInternal(inflater, R.layout.fragment_help_and_feedback, null, false, component);
    }

    @NonNull
    public static FragmentHelpAndFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHelpAndFeedbackBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Expects a view inflated from fragment_help_and_feedback; the cast relies on that.
        return (FragmentHelpAndFeedbackBinding)bind(component, view, R.layout.fragment_help_and_feedback);
    }
}
