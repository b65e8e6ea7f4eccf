/*
 * Base fragment that builds its view model from its own generic type and swaps child fragments
 * inside a container. replaceFragment keeps earlier children and only hides them.
 * replaceFragmentReload replaces the container contents and skips a fragment that is already
 * shown, using currentFragmentName and the shown fragment's class name. A lazily created
 * WaitingDialog is shown and dismissed only while the fragment is attached.
 */
package com.ixnevo.earbuds.ui.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public abstract class MyBaseFragment<V extends ViewDataBinding, VM extends MyBaseViewModel>
        extends BaseFragment<V, VM> {
    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String tag = getClass().getSimpleName();

    private WaitingDialog mWaitingDialog;

    @Override
    public VM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // The view model class is the second type argument of the direct superclass, so a subclass
        // must extend MyBaseFragment directly with concrete types; otherwise these casts fail.
        Class paramAClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        return (VM) new ViewModelProvider(this, factory).get(paramAClass);
    }

    /**
     * Same find-or-create, hide-all, add-if-new and show sequence as the activity version, but it
     * uses the child fragment manager and sets arguments only from a non-null bundle.
     */
    public void replaceFragment(int resId, String fragmentName, Bundle bundle) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
        if (null == fragment && null != fragmentName) {
            try {
                fragment = (Fragment) Class.forName(fragmentName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != fragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            List<Fragment> list = fragmentManager.getFragments();
            for (Fragment subFragment : list) {
                fragmentTransaction.hide(subFragment);
            }
            if (!fragment.isAdded()) {
                fragmentTransaction.add(resId, fragment, fragmentName);
            }
            if (null != bundle) {
                fragment.setArguments(bundle);
            }
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private String currentFragmentName;

    public void replaceFragmentReload(int resId, String fragmentName, Bundle bundle) {
        // currentFragmentName is only set after a replace is committed, so a repeated request for
        // the same class name returns before any fragment is created.
        if (fragmentName.equals(currentFragmentName)) {
            KLog.w("设备首页页面替换", "禁止替换相同的fragment，避免当前fragment重建导致的UI闪动 - " + fragmentName);
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
        String shownFragmentName = "";
        String nextFragmentName = "";
        if (null == fragment && null != fragmentName) {
            try {
                fragment = (Fragment) Class.forName(fragmentName).newInstance();
                // The class name's last dot segment, for example "ListFragment" from
                // "x.y.ListFragment", is compared below; it is set only when a new instance was
                // created.
                String[] fragmentNameAry = fragmentName.split("\\.");
                nextFragmentName = fragmentNameAry[fragmentNameAry.length - 1];
            } catch (Exception e) {
                KLog.e("replaceFragmentReload", "切换页面错误" + e.toString());
            }
        }
        Fragment currentFragment = fragmentManager.findFragmentById(resId);
        if (null != currentFragment) {
            // The text of the current fragment's toString() before its first "{" is taken as the
            // shown name, which androidx begins with the simple class name.
            String tempCurrentFragmentName = currentFragment.toString().substring(0, currentFragment.toString().indexOf("{"));
            if (!TextUtils.isEmpty(tempCurrentFragmentName)) {
                shownFragmentName = tempCurrentFragmentName;
            }
        }
        // When the fragment in resId already has the class being requested, replacing it would
        // rebuild the same screen, so nothing is done.
        if (!TextUtils.isEmpty(shownFragmentName)
                && !TextUtils.isEmpty(nextFragmentName)
                && shownFragmentName.equals(nextFragmentName)) {
            KLog.w("设备首页页面替换", "禁止替换相同的fragment，避免当前fragment重建导致的UI闪动 - " + shownFragmentName);
            return;
        }
        if (null != fragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (null != bundle) {
                fragment.setArguments(bundle);
            }
            try {
                currentFragmentName = fragmentName;
                // Unlike replaceFragment's hiding, replace removes whatever fragments occupy resId
                // before the new one is added.
                fragmentTransaction.replace(resId, fragment);
                fragmentTransaction.commitAllowingStateLoss();
                KLog.d("设备首页页面替换", "fragmentTransaction.replace - " + fragmentName + ", currentFragmentName - " + currentFragmentName);
            } catch (IllegalArgumentException e) {
                KLog.e("replaceFragmentReload", "切换页面错误" + e.toString());
            }
        }
    }

    /**
     * True only while the fragment is attached to its host, the same condition the dialog helpers
     * check.
     */
    protected boolean isFragmentValid() {
        return !isDetached() && isAdded();
    }

    protected void showWaitingFDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        // The dialog is created on first use and shown only if it is not already visible, so
        // repeated calls show it once.
        if (null == mWaitingDialog) {
            mWaitingDialog = new WaitingDialog(true);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    protected void dismissWaitingFDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (null != mWaitingDialog) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Clearing the reference means the next show call builds a fresh dialog.
            mWaitingDialog = null;
        }
    }
}
