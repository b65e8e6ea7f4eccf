/*
 * Keeps the list of MACs marked as unbound and publishes the whole list on the
 * "mUnBundleDeviceMLD" bus after each change, so observers receive the current set, not deltas.
 * isContainsUnBundle checks against the same list.
 */
package com.ixnevo.earbuds.presenter;

import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class UnBundlePresenter {
    private final List<String> mUnBoundMacs;
    private static volatile UnBundlePresenter instance;

    public static UnBundlePresenter getInstance(){
        if (instance==null){
            synchronized (UnBundlePresenter.class){
                if (instance==null){
                    instance = new UnBundlePresenter();
                }
            }
        }
        return instance;
    }

    public UnBundlePresenter(){
        mUnBoundMacs = new ArrayList<>(2);
    }

    public void postUnBundleDevice(List<String> macs){
        for (String m : macs){
            // The contains check keeps each MAC once, in the order first added.
            if (!mUnBoundMacs.contains(m)) mUnBoundMacs.add(m);
        }
        LiveDataBus.get("mUnBundleDeviceMLD").post(mUnBoundMacs);
    }

    public void removeUnBundleDevice(List<String> macs){
        for (String m : macs){
            // MACs not in the list are ignored.
            mUnBoundMacs.remove(m);
        }
        LiveDataBus.get("mUnBundleDeviceMLD").post(mUnBoundMacs);
    }

    public void removeUnBundleDevice(String mac){
        if (TextUtils.isEmpty(mac)) return;
        mUnBoundMacs.remove(mac);
        // Also removes the MAC that CacheUtil.getDbMac maps this one to, so either stored form is
        // cleared.
        String m = CacheUtil.getDbMac(mac);
        if (!TextUtils.isEmpty(m))mUnBoundMacs.remove(m);
        LiveDataBus.get("mUnBundleDeviceMLD").post(mUnBoundMacs);
    }

    public boolean isContainsUnBundle(String mac){
        return mUnBoundMacs.contains(mac);
    }
}
