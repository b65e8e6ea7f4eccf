/*
 * Declares the abstract binding for the key function layout: it holds a final reference to each
 * exposed view, the binding of an included top bar, and the LxBaseViewModel variable. A concrete
 * subclass supplies the constructor arguments and implements setLxBaseViewModel. Callers get an
 * instance through the inflate overloads, which build the views from
 * R.layout.fragment_lxearbuds_key_function, or through bind, which attaches to a view already
 * inflated from that layout. Each of these paths ends in a cast to this type.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;

/**
 * Dirty tracking, rebind scheduling and lifecycle handling come from ViewDataBinding; this type
 * adds only view fields, the variable and the factory methods.
 */
public abstract class FragmentLxearbudsKeyFunctionBinding extends ViewDataBinding {

    /**
     * Eight ConstraintLayout containers, one for each pairing of press kind and side in their
     * names; like every view field here they are final and assigned once in the constructor, so
     * they keep pointing at the same views for the binding's life.
     */
    @NonNull
    public final ConstraintLayout clDoubleClickLeft;
    @NonNull
    public final ConstraintLayout clDoubleClickRight;
    @NonNull
    public final ConstraintLayout clLongPressLeft;
    @NonNull
    public final ConstraintLayout clLongPressRight;
    @NonNull
    public final ConstraintLayout clOnceClickLeft;
    @NonNull
    public final ConstraintLayout clOnceClickRight;
    @NonNull
    public final ConstraintLayout clThreeClickLeft;
    @NonNull
    public final ConstraintLayout clThreeClickRight;

    /**
     * Seventeen ImageViews: a logo and, for each of the four press kinds, left and right icons
     * plus two arrow images.
     */
    @NonNull
    public final ImageView ivBigLogo;
    @NonNull
    public final ImageView ivDoubleClickArrow;
    @NonNull
    public final ImageView ivDoubleClickLeft;
    @NonNull
    public final ImageView ivDoubleClickRight;
    @NonNull
    public final ImageView ivDoubleLeftClickArrow;
    @NonNull
    public final ImageView ivLongPressArrow;
    @NonNull
    public final ImageView ivLongPressLeft;
    @NonNull
    public final ImageView ivLongPressLeftArrow;
    @NonNull
    public final ImageView ivLongPressRight;
    @NonNull
    public final ImageView ivOnceClickArrow;
    @NonNull
    public final ImageView ivOnceClickLeft;
    @NonNull
    public final ImageView ivOnceClickLeftArrow;
    @NonNull
    public final ImageView ivOnceClickRight;
    @NonNull
    public final ImageView ivThreeClickArrow;
    @NonNull
    public final ImageView ivThreeClickLeft;
    @NonNull
    public final ImageView ivThreeClickLeftArrow;
    @NonNull
    public final ImageView ivThreeClickRight;

    /**
     * The binding object of an included top bar layout rather than a plain view; that layout's
     * views are reached through it.
     */
    @NonNull
    public final ViewTopbarBinding layoutTopbar;

    /**
     * Four LinearLayouts, one for each press kind.
     */
    @NonNull
    public final LinearLayout llDoubleClick;
    @NonNull
    public final LinearLayout llLongPress;
    @NonNull
    public final LinearLayout llOnceClick;
    @NonNull
    public final LinearLayout llThreeClick;

    /**
     * Sixteen TextViews in label and value pairs, one pair for each press kind and side.
     */
    @NonNull
    public final TextView tvDoubleClickLeft;
    @NonNull
    public final TextView tvDoubleClickLeftValue;
    @NonNull
    public final TextView tvDoubleClickRight;
    @NonNull
    public final TextView tvDoubleClickRightValue;
    @NonNull
    public final TextView tvLongPressLeft;
    @NonNull
    public final TextView tvLongPressLeftValue;
    @NonNull
    public final TextView tvLongPressRight;
    @NonNull
    public final TextView tvLongPressRightValue;
    @NonNull
    public final TextView tvOnceClickLeft;
    @NonNull
    public final TextView tvOnceClickLeftValue;
    @NonNull
    public final TextView tvOnceClickRight;
    @NonNull
    public final TextView tvOnceClickRightValue;
    @NonNull
    public final TextView tvThreeClickLeft;
    @NonNull
    public final TextView tvThreeClickLeftValue;
    @NonNull
    public final TextView tvThreeClickRight;
    @NonNull
    public final TextView tvThreeClickRightValue;

    @Bindable
    protected LxBaseViewModel mLxBaseViewModel;

    /**
     * Arguments must arrive in exactly this order; many share a type, so swapping two still
     * compiles but binds the wrong views. _localFieldCount tells ViewDataBinding how many
     * observable slots the subclass registers.
     */
    protected FragmentLxearbudsKeyFunctionBinding(Object _bindingComponent,
                                                  View _root,
                                                  int _localFieldCount,
                                                  @NonNull ConstraintLayout clDoubleClickLeft,
                                                  @NonNull ConstraintLayout clDoubleClickRight,
                                                  @NonNull ConstraintLayout clLongPressLeft,
                                                  @NonNull ConstraintLayout clLongPressRight,
                                                  @NonNull ConstraintLayout clOnceClickLeft,
                                                  @NonNull ConstraintLayout clOnceClickRight,
                                                  @NonNull ConstraintLayout clThreeClickLeft,
                                                  @NonNull ConstraintLayout clThreeClickRight,
                                                  @NonNull ImageView ivBigLogo,
                                                  @NonNull ImageView ivDoubleClickArrow,
                                                  @NonNull ImageView ivDoubleClickLeft,
                                                  @NonNull ImageView ivDoubleClickRight,
                                                  @NonNull ImageView ivDoubleLeftClickArrow,
                                                  @NonNull ImageView ivLongPressArrow,
                                                  @NonNull ImageView ivLongPressLeft,
                                                  @NonNull ImageView ivLongPressLeftArrow,
                                                  @NonNull ImageView ivLongPressRight,
                                                  @NonNull ImageView ivOnceClickArrow,
                                                  @NonNull ImageView ivOnceClickLeft,
                                                  @NonNull ImageView ivOnceClickLeftArrow,
                                                  @NonNull ImageView ivOnceClickRight,
                                                  @NonNull ImageView ivThreeClickArrow,
                                                  @NonNull ImageView ivThreeClickLeft,
                                                  @NonNull ImageView ivThreeClickLeftArrow,
                                                  @NonNull ImageView ivThreeClickRight,
                                                  @NonNull ViewTopbarBinding layoutTopbar,

                                                  @NonNull LinearLayout llDoubleClick,
                                                  @NonNull LinearLayout llLongPress,
                                                  @NonNull LinearLayout llOnceClick,
                                                  @NonNull LinearLayout llThreeClick,
                                                  @NonNull TextView tvDoubleClickLeft,
                                                  @NonNull TextView tvDoubleClickLeftValue,
                                                  @NonNull TextView tvDoubleClickRight,
                                                  @NonNull TextView tvDoubleClickRightValue,
                                                  @NonNull TextView tvLongPressLeft,
                                                  @NonNull TextView tvLongPressLeftValue,
                                                  @NonNull TextView tvLongPressRight,
                                                  @NonNull TextView tvLongPressRightValue,
                                                  @NonNull TextView tvOnceClickLeft,
                                                  @NonNull TextView tvOnceClickLeftValue,
                                                  @NonNull TextView tvOnceClickRight,
                                                  @NonNull TextView tvOnceClickRightValue,
                                                  @NonNull TextView tvThreeClickLeft,
                                                  @NonNull TextView tvThreeClickLeftValue,
                                                  @NonNull TextView tvThreeClickRight,
                                                  @NonNull TextView tvThreeClickRightValue
    ) {
        // The base constructor runs before any field is assigned, so every view field is still
        // null while base construction runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.clDoubleClickLeft = clDoubleClickLeft;
        this.clDoubleClickRight = clDoubleClickRight;
        this.clLongPressLeft = clLongPressLeft;
        this.clLongPressRight = clLongPressRight;
        this.clOnceClickLeft = clOnceClickLeft;
        this.clOnceClickRight = clOnceClickRight;
        this.clThreeClickLeft = clThreeClickLeft;
        this.clThreeClickRight = clThreeClickRight;
        this.ivBigLogo = ivBigLogo;
        this.ivDoubleClickArrow = ivDoubleClickArrow;
        this.ivDoubleClickLeft = ivDoubleClickLeft;
        this.ivDoubleClickRight = ivDoubleClickRight;
        this.ivDoubleLeftClickArrow = ivDoubleLeftClickArrow;
        this.ivLongPressArrow = ivLongPressArrow;
        this.ivLongPressLeft = ivLongPressLeft;
        this.ivLongPressLeftArrow = ivLongPressLeftArrow;
        this.ivLongPressRight = ivLongPressRight;
        this.ivOnceClickArrow = ivOnceClickArrow;
        this.ivOnceClickLeft = ivOnceClickLeft;
        this.ivOnceClickLeftArrow = ivOnceClickLeftArrow;
        this.ivOnceClickRight = ivOnceClickRight;
        this.ivThreeClickArrow = ivThreeClickArrow;
        this.ivThreeClickLeft = ivThreeClickLeft;
        this.ivThreeClickLeftArrow = ivThreeClickLeftArrow;
        this.ivThreeClickRight = ivThreeClickRight;
        this.layoutTopbar = layoutTopbar;
        this.llDoubleClick = llDoubleClick;
        this.llLongPress = llLongPress;
        this.llOnceClick = llOnceClick;
        this.llThreeClick = llThreeClick;
        this.tvDoubleClickLeft = tvDoubleClickLeft;
        this.tvDoubleClickLeftValue = tvDoubleClickLeftValue;
        this.tvDoubleClickRight = tvDoubleClickRight;
        this.tvDoubleClickRightValue = tvDoubleClickRightValue;
        this.tvLongPressLeft = tvLongPressLeft;
        this.tvLongPressLeftValue = tvLongPressLeftValue;
        this.tvLongPressRight = tvLongPressRight;
        this.tvLongPressRightValue = tvLongPressRightValue;
        this.tvOnceClickLeft = tvOnceClickLeft;
        this.tvOnceClickLeftValue = tvOnceClickLeftValue;
        this.tvOnceClickRight = tvOnceClickRight;
        this.tvOnceClickRightValue = tvOnceClickRightValue;
        this.tvThreeClickLeft = tvThreeClickLeft;
        this.tvThreeClickLeftValue = tvThreeClickLeftValue;
        this.tvThreeClickRight = tvThreeClickRight;
        this.tvThreeClickRightValue = tvThreeClickRightValue;
    }

    @Nullable
    public LxBaseViewModel getLxBaseViewModel() {
        // Only reads the stored variable; it does not trigger a bind.
        return mLxBaseViewModel;
    }

    /**
     * Left to the concrete subclass, which decides how a new view model is stored and bound.
     */
    public abstract void setLxBaseViewModel(@Nullable LxBaseViewModel lxBaseViewModel);

    @NonNull
    public static FragmentLxearbudsKeyFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent; with attachToRoot false, root only supplies
        // layout parameters and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLxearbudsKeyFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that inflateInternal returns this binding type for this layout id; any
        // other type makes it throw ClassCastException.
        return (FragmentLxearbudsKeyFunctionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lxearbuds_key_function, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLxearbudsKeyFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container
        // until it is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLxearbudsKeyFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return (FragmentLxearbudsKeyFunctionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lxearbuds_key_function, null, false, component);
    }

    public static FragmentLxearbudsKeyFunctionBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLxearbudsKeyFunctionBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id to the base class bind and casts the result to this type.
        return (FragmentLxearbudsKeyFunctionBinding) bind(component, view, R.layout.fragment_lxearbuds_key_function);
    }
}
