package com.ixnevo.earbuds.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixnevo.earbuds.app.AppViewModelFactory;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public abstract class MyBaseActivity<V extends ViewDataBinding, VM extends MyBaseViewModel>
        extends BaseActivity<V, VM> {

    @Override
    public VM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // Takes the second type argument of the direct superclass, as MyBaseFragment does.
        Class paramAClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        return (VM) new ViewModelProvider(this, factory).get(paramAClass);
    }

    /**
     * Shows the fragment of this class name in the container, built through its no-argument
     * constructor the first time. Other fragments are hidden, not removed, and keep their state.
     */
    public void replaceFragment(int resId, String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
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
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
