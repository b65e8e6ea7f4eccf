/*
 * Hosts one fragment whose class name arrives in the launching intent, so any screen can be opened
 * as a full activity. The static launchers drop the request if an argument is null or another
 * launch came too recently, then put the class name and an optional Bundle into the intent.
 * onCreate reads them back, and replaceFragment finds or instantiates the fragment and shows it in
 * cl_content. A registered OnBackPressIntercept can consume back presses before the default
 * handling.
 */
package com.ixnevo.earbuds.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityContentBinding;
import com.jieli.component.utils.SystemUtil;
import com.jieli.jl_rcsp.util.JL_Log;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;

public class ContentActivity extends RxAppCompatActivity {
    public final static String FRAGMENT_TAG = "fragment_tag";
    public final static String FRAGMENT_DATA = "fragment_data";

    /**
     * Minimum gap in milliseconds between two accepted launches; mLastStartTime is static, so one
     * gap covers every launcher method and every caller.
     */
    private final static long MIN_START_SPACE_TIME = 1000;
    private static long mLastStartTime;

    private ActivityContentBinding mContentBinding;
    private OnBackPressIntercept mOnBackPressIntercept;

    /**
     * 防止连续点击几次,打开activity次数过多
     *
     * @return true:连续点击过快 false:正常情况
     */
    private static boolean doubleStart() {
        // Only an accepted launch updates mLastStartTime, so taps at 0, 400 and 900 ms open one
        // screen, while a tap at 1000 ms passes because 1000 < 1000 is false.
        long startTime = System.currentTimeMillis();
        if (startTime - mLastStartTime < MIN_START_SPACE_TIME) {
            JL_Log.w("sen", "double start activity");
            return true;
        } else {
            mLastStartTime = startTime;
            return false;
        }
    }

    public static void startContentActivity(Context context, String fragmentName) {
        startContentActivity(context, fragmentName, null);
    }

    /**
     * A request with a null context or name, or one that arrives too soon, is dropped silently; a
     * null bundle is allowed and simply leaves FRAGMENT_DATA empty.
     */
    public static void startContentActivity(Context context, String fragmentName, Bundle bundle) {
        if (null == context || null == fragmentName) return;
        if (doubleStart()) return;
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(FRAGMENT_TAG, fragmentName);
        intent.putExtra(FRAGMENT_DATA, bundle);
        context.startActivity(intent);
    }

    public static void startContentActivityForResult(Activity activity, String fragmentName, Bundle bundle, int requestCode) {
        if (null == activity || null == fragmentName) return;
        if (doubleStart()) return;
        Intent intent = new Intent(activity, ContentActivity.class);
        intent.putExtra(FRAGMENT_TAG, fragmentName);
        intent.putExtra(FRAGMENT_DATA, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This overload stores no FRAGMENT_DATA, so the fragment ends up with the whole intent extras
     * as its arguments.
     */
    public static void startContentActivityForResult(Fragment fragment, String fragmentName, int requestCode) {
        if (null == fragment || null == fragmentName) return;
        if (doubleStart()) return;
        Intent intent = new Intent(fragment.requireContext(), ContentActivity.class);
        intent.putExtra(FRAGMENT_TAG, fragmentName);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startContentActivityForResult(Fragment fragment, String fragmentName, Bundle bundle, int requestCode) {
        if (null == fragment || null == fragmentName) return;
        if (doubleStart()) return;
        Intent intent = new Intent(fragment.requireContext(), ContentActivity.class);
        intent.putExtra(FRAGMENT_TAG, fragmentName);
        intent.putExtra(FRAGMENT_DATA, bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setImmersiveStateBar(getWindow(), true);

        mContentBinding = ActivityContentBinding.inflate(getLayoutInflater());
        View contentView = mContentBinding.getRoot();
        setContentView(contentView);

        // With no fragment class name there is nothing to display, so the activity closes itself
        // at once.
        String fragmentName = getIntent().getStringExtra(FRAGMENT_TAG);
        if (null == fragmentName) {
            finish();
            return;
        }
        // The Bundle put by the launchers is read back as a Parcelable extra and may be null.
        Bundle bundle = getIntent().getParcelableExtra(FRAGMENT_DATA);
        replaceFragment(R.id.cl_content, fragmentName, bundle);
    }

    public void replaceFragment(int resId, String fragmentName) {
        replaceFragment(resId, fragmentName, null);
    }

    /**
     * An existing fragment registered under the tag fragmentName is reused; otherwise the class is
     * created through its no-argument constructor, and a failure is only printed, leaving the
     * screen unchanged. All fragments in the manager are hidden, the target is added if new and
     * then shown, so earlier fragments stay alive but hidden.
     */
    public void replaceFragment(int resId, String fragmentName, Bundle bundle) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (null == fragment && null != fragmentName) {
            try {
                fragment = (Fragment) Class.forName(fragmentName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != fragment) {
            // The intent extras are the default arguments; a non-null bundle replaces them just
            // below.
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            List<Fragment> list = getSupportFragmentManager().getFragments();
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

    /**
     * Only one listener is kept; a later call replaces it and null removes it.
     */
    public void setOnBackPressIntercept(OnBackPressIntercept onBackPressIntercept) {
        mOnBackPressIntercept = onBackPressIntercept;
    }

    @Override
    public void onBackPressed() {
        if (null != mOnBackPressIntercept) {
            // A true result consumes the press, so the default back handling, which finishes the
            // activity, is skipped.
            if (mOnBackPressIntercept.intercept()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppManager.getAppManager().removePause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnBackPressIntercept {
        boolean intercept();
    }
}
