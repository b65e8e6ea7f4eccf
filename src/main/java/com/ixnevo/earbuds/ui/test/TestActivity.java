/*
 * Screen built on the activity_test layout and TestViewModel; its setup only runs the base
 * initData, and it implements the user-service dialog callbacks with empty bodies, so the dialog's
 * actions do nothing here.
 */
package com.ixnevo.earbuds.ui.test;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityTestBinding;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.dialog.UserServiceDialog;

public class TestActivity extends MyBaseActivity<ActivityTestBinding, TestViewModel> implements UserServiceDialog.OnUserServiceListener{


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void onUserService() {

    }

    @Override
    public void onPrivacyPolicy() {

    }

    @Override
    public void onExit(DialogFragment dialog) {

    }

    @Override
    public void onAgree(DialogFragment dialog) {

    }


    VideoView videoView;
}
