package com.ixnevo.earbuds.ui.earphone.record.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnevo.baselibrary.app.AppApplication;

public class ActivityUtil {

    /**
     * Starts toActivity for a result with the bundle under the "fragment_data" extra; the intent
     * carries no FLAG_ACTIVITY_NEW_TASK, which would cancel the result at once.
     */
    public static void startContentActivityForResult(Activity mActivity, Class toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(AppApplication.getInstances(), toActivity);
        intent.putExtra("fragment_data", bundle);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
