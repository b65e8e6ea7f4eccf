/*
 * Exposes the 29 id-tagged views of the fragment_lxearbuds_home layout as final typed fields,
 * together with a settable LxEarbudsHomeViewModel reference. Callers obtain an instance from the
 * static inflate or bind methods, which hand the layout id to ViewDataBinding. ViewDataBinding
 * creates the concrete subclass, and that subclass looks the views up and passes them to the
 * protected constructor. The constructor stores each view exactly once and the fields never change
 * afterwards. The view model is written through the abstract setter and read through
 * getLxEarbudsHomeViewModel, and no method here reads it.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLxearbudsHomeBinding extends ViewDataBinding {
    /**
     * Five ConstraintLayout fields come first. All fields are ordered by name and grouped by how
     * they appear in the constructor, not by their position in the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAnc;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEq;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFind;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clKeyset;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSetting;
    /**
     * Eleven ImageView fields. Their runtime type depends on the layout, so changing one of these
     * views to another widget class breaks the cast made when the views are looked up.
     */
    @NonNull
    public final android.widget.ImageView ivAncOff;
    @NonNull
    public final android.widget.ImageView ivAncOn;
    @NonNull
    public final android.widget.ImageView ivAncTrans;
    @NonNull
    public final android.widget.ImageView ivBattery;
    @NonNull
    public final android.widget.ImageView ivBatteryLeft;
    @NonNull
    public final android.widget.ImageView ivBatteryRight;
    @NonNull
    public final android.widget.ImageView ivBigLogo;
    @NonNull
    public final android.widget.ImageView ivEqBg;
    @NonNull
    public final android.widget.ImageView ivFindBg;
    @NonNull
    public final android.widget.ImageView ivKeysetBg;
    @NonNull
    public final android.widget.ImageView ivSettingBg;
    /**
     * seekbarAnc is typed as the app's own BubbleSeekBar. The layout therefore has to declare that
     * exact class for this id.
     */
    @NonNull
    public final com.ixnevo.earbuds.ui.custormview.seekbar.BubbleSeekBar seekbarAnc;
    /**
     * Twelve TextView fields follow. Because they share a type, the compiler cannot catch a mix-up
     * in the order of their arguments.
     */
    @NonNull
    public final android.widget.TextView tvAncMild;
    @NonNull
    public final android.widget.TextView tvAncOff;
    @NonNull
    public final android.widget.TextView tvAncSevere;
    @NonNull
    public final android.widget.TextView tvBattery;
    @NonNull
    public final android.widget.TextView tvBatteryLeftValue;
    @NonNull
    public final android.widget.TextView tvBatteryRightValue;
    @NonNull
    public final android.widget.TextView tvCurrentEq;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvEq;
    @NonNull
    public final android.widget.TextView tvFind;
    @NonNull
    public final android.widget.TextView tvKeyset;
    @NonNull
    public final android.widget.TextView tvSetting;
    /**
     * Only the subclass's setLxEarbudsHomeViewModel writes this field, so it is null until that
     * setter is called.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeViewModel mLxEarbudsHomeViewModel;

    /**
     * The 29 view parameters must arrive in this exact order. Many of them share a type (12
     * TextViews and 11 ImageViews), so swapping two arguments of the same type still compiles but
     * binds each field to the other view.
     */
    protected FragmentLxearbudsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clAnc
        , androidx.constraintlayout.widget.ConstraintLayout clEq
        , androidx.constraintlayout.widget.ConstraintLayout clFind
        , androidx.constraintlayout.widget.ConstraintLayout clKeyset
        , androidx.constraintlayout.widget.ConstraintLayout clSetting
        , android.widget.ImageView ivAncOff
        , android.widget.ImageView ivAncOn
        , android.widget.ImageView ivAncTrans
        , android.widget.ImageView ivBattery
        , android.widget.ImageView ivBatteryLeft
        , android.widget.ImageView ivBatteryRight
        , android.widget.ImageView ivBigLogo
        , android.widget.ImageView ivEqBg
        , android.widget.ImageView ivFindBg
        , android.widget.ImageView ivKeysetBg
        , android.widget.ImageView ivSettingBg
        , com.ixnevo.earbuds.ui.custormview.seekbar.BubbleSeekBar seekbarAnc
        , android.widget.TextView tvAncMild
        , android.widget.TextView tvAncOff
        , android.widget.TextView tvAncSevere
        , android.widget.TextView tvBattery
        , android.widget.TextView tvBatteryLeftValue
        , android.widget.TextView tvBatteryRightValue
        , android.widget.TextView tvCurrentEq
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvEq
        , android.widget.TextView tvFind
        , android.widget.TextView tvKeyset
        , android.widget.TextView tvSetting
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAnc = clAnc;
        this.clEq = clEq;
        this.clFind = clFind;
        this.clKeyset = clKeyset;
        this.clSetting = clSetting;
        this.ivAncOff = ivAncOff;
        this.ivAncOn = ivAncOn;
        this.ivAncTrans = ivAncTrans;
        this.ivBattery = ivBattery;
        this.ivBatteryLeft = ivBatteryLeft;
        this.ivBatteryRight = ivBatteryRight;
        this.ivBigLogo = ivBigLogo;
        this.ivEqBg = ivEqBg;
        this.ivFindBg = ivFindBg;
        this.ivKeysetBg = ivKeysetBg;
        this.ivSettingBg = ivSettingBg;
        this.seekbarAnc = seekbarAnc;
        this.tvAncMild = tvAncMild;
        this.tvAncOff = tvAncOff;
        this.tvAncSevere = tvAncSevere;
        this.tvBattery = tvBattery;
        this.tvBatteryLeftValue = tvBatteryLeftValue;
        this.tvBatteryRightValue = tvBatteryRightValue;
        this.tvCurrentEq = tvCurrentEq;
        this.tvDeviceName = tvDeviceName;
        this.tvEq = tvEq;
        this.tvFind = tvFind;
        this.tvKeyset = tvKeyset;
        this.tvSetting = tvSetting;
    }

    /**
     * The implementing class decides whether setting the view model also schedules a rebind.
     */
    public abstract void setLxEarbudsHomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeViewModel lxEarbudsHomeViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeViewModel getLxEarbudsHomeViewModel() {
        // Returns whatever the last setter call stored, which may be null.
        return mLxEarbudsHomeViewModel;
    }

    @NonNull
    public static FragmentLxearbudsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_lxearbuds_home and returns the binding attached to its
        // root view.
        return ViewDataBinding.<FragmentLxearbudsHomeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLxearbudsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, and the result has no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root must be added to a container
        // by the caller.
        return ViewDataBinding.<FragmentLxearbudsHomeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_home, null, false, component);
    }
    public static FragmentLxearbudsHomeBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLxearbudsHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view has to be the root of fragment_lxearbuds_home.
        return (FragmentLxearbudsHomeBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_home);
    }
}
