/*
 * Declares the binding for the local music screen. It holds the check-all row, the included
 * topbar, the swipe-delete list, the alphabet sidebar and the sync text, plus a
 * LocalMusicViewModel slot that a subclass fills through setLocalMusic. Callers get an instance
 * from the inflate overloads, which inflate R.layout.fragment_local_music, or from bind, which
 * attaches to a view already built from that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.Sidebar;
import com.ixnevo.earbuds.ui.custormview.SwipeDeleteRecyclerView;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.LocalMusicViewModel;

public abstract class FragmentLocalMusicBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbCheckAll;
    @NonNull
    public final ConstraintLayout clCheckAll;
    @NonNull
    public final ViewTopbarBinding layoutTopbar;
    @NonNull
    public final SwipeDeleteRecyclerView rlLocalMusic;
    @NonNull
    public final Sidebar sbAlphabeticNavigation;
    @NonNull
    public final TextView tvCheckAll;
    @NonNull
    public final TextView tvSyncMusic;
    /**
     * Read back through getLocalMusic. It is protected so the concrete subclass's setter can store
     * into it.
     */
    @Bindable
    protected LocalMusicViewModel mLocalMusic;

    /**
     * The subclass passes the views in already resolved from its mapped bindings array.
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected FragmentLocalMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbCheckAll, ConstraintLayout clCheckAll, ViewTopbarBinding layoutTopbar,
        SwipeDeleteRecyclerView rlLocalMusic, Sidebar sbAlphabeticNavigation,
        TextView tvCheckAll, TextView tvSyncMusic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheckAll = cbCheckAll;
        this.clCheckAll = clCheckAll;
        this.layoutTopbar = layoutTopbar;
        this.rlLocalMusic = rlLocalMusic;
        this.sbAlphabeticNavigation = sbAlphabeticNavigation;
        this.tvCheckAll = tvCheckAll;
        this.tvSyncMusic = tvSyncMusic;
    }

    public abstract void setLocalMusic(@Nullable LocalMusicViewModel localMusic);

    @Nullable
    public LocalMusicViewModel getLocalMusic() {
        return mLocalMusic;
    }

    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters, which is standard LayoutInflater behaviour.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLocalMusicBinding>inflateInternal(inflater, R.layout.fragment_local_music, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent and gets no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentLocalMusicBinding>inflateInternal(inflater, R.layout.fragment_local_music, null, false, component);
    }

    public static FragmentLocalMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLocalMusicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type relies on the view having been inflated from fragment_local_music.
        return (FragmentLocalMusicBinding)bind(component, view, R.layout.fragment_local_music);
    }
}
