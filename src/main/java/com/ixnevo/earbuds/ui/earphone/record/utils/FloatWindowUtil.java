/*
 * Builds and drives two floating windows that stay over the app and the desktop: a small default
 * window and a larger translation window registered under the "TRAN" tag. Tapping the small window
 * swaps to the translation window, and its pass button swaps back, so normally one of them is
 * visible at a time. From the translation window the user picks a recording type (1 call, 2 video,
 * 3 live, 4 simultaneous), which configures and starts the TranslateHelp singleton, and live text
 * then arrives through the LiveDataBus key "initFlowTran". Both windows are built once, in the
 * private constructor of the lazily created singleton, and are later found again by tag in
 * showTran, setTopApp and canle.
 */
package com.ixnevo.earbuds.ui.earphone.record.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.ui.earphone.record.activity.RecordProcessActivity;
import com.ixnevo.earbuds.ui.earphone.record.activity.RecordSimultaneousProcessActivity;
import com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow.FloatWindow;
import com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow.PermissionListener;
import com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow.ViewStateListener;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 悬浮窗
 */
public class FloatWindowUtil {
    /**
     * volatile makes a thread that reads a non-null INSTANCE see the fully built object, which the
     * double-checked locking in getInstance depends on.
     */
    private static volatile FloatWindowUtil INSTANCE;
    private Disposable disposable;
    /**
     * Tag the translation window is built with and looked up by; calls to FloatWindow.get()
     * without a tag reach the small window instead.
     */
    private static final String tran = "TRAN";
    private static final String img = "img";

    /**
     * The small window is built first and the translation window second; the click handlers of
     * each look the other up by tag only when clicked.
     */
    private FloatWindowUtil() {
        initFlow();
        initFlowTran();
    }

    public static FloatWindowUtil getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // racing threads from both running the constructor, which would build each window a second
        // time.
        if (INSTANCE == null) {
            synchronized (FloatWindowUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FloatWindowUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds the small untagged window from R.layout.floatwindow; all its listeners are empty, so
     * showing, hiding or permission results change no state here.
     */
    private void initFlow() {
        View view = LayoutInflater.from(AppUtil.getContext()).inflate(R.layout.floatwindow, null);
        ImageView imageView = view.findViewById(R.id.iv_toolbar_avatar);

        // Shows the translation window before hiding this one, so the user switches windows rather
        // than losing both.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindow.get(tran).show();
                FloatWindow.get().hide();
            }
        });

        FloatWindow.with(AppApplication.getInstances()).setView(view).
                setHeight(0, 0.2f)
                .setX(0)
                .setY(1, .3f)
                .setDesktopShow(true)
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onMoveAnimStart() {
                    }

                    @Override
                    public void onMoveAnimEnd() {
                    }

                    @Override
                    public void onBackToDesktop() {
                    }
                })
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }
                })
                .setMoveType(3)
                .setFilter(false, AppCompatActivity.class)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();
    }

    /**
     * Builds the translation window: a chooser of recording types, a text area for results, size
     * buttons, a drag handle that resizes, and the window itself tagged "TRAN".
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFlowTran() {
        View view = LayoutInflater.from(AppUtil.getContext()).inflate(R.layout.floatwindow_transle, null);
        // The cast needs the layout root's background to be a GradientDrawable; any other drawable
        // throws ClassCastException here, and the same holds for the text view's background
        // further down.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));

        TextView textView = view.findViewById(R.id.text_tran);
        TextView onneTextView = view.findViewById(R.id.line_one);
        TextView textViewcheck = view.findViewById(R.id.text_tran_check);
        ConstraintLayout textViewConstraintLayout = view.findViewById(R.id.text_tran_check_view);
        ImageView passButton = view.findViewById(R.id.tran_btun_pass);
        TextView textViewHint = view.findViewById(R.id.text_tran_hint);

        TextView sizeDownView = view.findViewById(R.id.size_down);
        TextView sizeUpView = view.findViewById(R.id.size_up);
        ImageView tranButton = view.findViewById(R.id.tran_btun);
        ImageView chooseBackView = view.findViewById(R.id.choose_back);
        ConstraintLayout racdingLayout = view.findViewById(R.id.layout_racding);
        ConstraintLayout tranLayout = view.findViewById(R.id.tran_flaow);
        ConstraintLayout textViewGroup = view.findViewById(R.id.text_view_group);

        ConstraintLayout callRecordingLayout = view.findViewById(R.id.call_recording_view);
        ConstraintLayout videoRecordingLayout = view.findViewById(R.id.video_recording_view);
        ConstraintLayout liveRecordingLayout = view.findViewById(R.id.live_recording_view);
        ConstraintLayout simultaneousLayout = view.findViewById(R.id.simultaneous_interpretation_recording_view);
        // Call recording only starts when the used device reports a phone status other than 0; a
        // null DeviceInfo, as with no device in use, also gets the toast and nothing starts.
        callRecordingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfo deviceInfo = RCSPController.getInstance().getDeviceInfo(RCSPController.getInstance().getUsingDevice());
                if (deviceInfo == null || deviceInfo.getPhoneStatus() == 0) {
                    ToastUtils.showShort(AppUtil.getContext().getString(R.string.one_call_no));
                    return;
                }
                // start runs before getranslate because start stores the label for this type
                // through CacheUtil.setTranslate, so the label shows the languages just chosen.
                start(1);
                textViewcheck.setText(CacheUtil.getranslate(1));

                viewInit(racdingLayout, tranLayout, textViewHint, textViewcheck, textViewConstraintLayout, onneTextView);
            }
        });
        // Goes back from the type chooser to the text view without starting anything.
        chooseBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                racdingLayout.setVisibility(View.GONE);
                tranLayout.setVisibility(View.VISIBLE);

            }
        });

        videoRecordingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(2);
                textViewcheck.setText(CacheUtil.getranslate(2));

                viewInit(racdingLayout, tranLayout, textViewHint, textViewcheck, textViewConstraintLayout, onneTextView);
            }
        });
        liveRecordingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(3);
                textViewcheck.setText(CacheUtil.getranslate(3));

                viewInit(racdingLayout, tranLayout, textViewHint, textViewcheck, textViewConstraintLayout, onneTextView);
            }
        });
        simultaneousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(4);
                textViewcheck.setText(CacheUtil.getranslate(4));

                viewInit(racdingLayout, tranLayout, textViewHint, textViewcheck, textViewConstraintLayout, onneTextView);
            }
        });
        // While the hint is visible, which onShow sets when not recording, a usable device is
        // required first. When not recording the type chooser opens; while recording the process
        // screen opens without a second device check and the bus key "textViewcheck" gets 2.
        tranButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textViewHint.getVisibility() == View.VISIBLE) {
                    if (getUsing()) {
                        return;
                    }
                }
                if (!TranslateHelp.getInstance().isRecording()) {
                    racdingLayout.setVisibility(View.VISIBLE);
                    tranLayout.setVisibility(View.GONE);
                } else {

                    moveAppToFront(false);

                    LiveDataBus.get("textViewcheck").post(2);

                }


            }
        });
        // Swaps back to the small window; the translation window is only hidden, so its text and
        // state stay in place.
        passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindow.get(tran).hide();
                FloatWindow.get().show();
            }
        });
        // Size is read back in sp and lowered by one only from 10 upward, so the smallest
        // reachable size is 9 sp: 10 becomes 9, and 9 stays 9.
        sizeDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int textSize = ConvertUtils.px2sp(textView.getTextSize());
                if (textSize >= 10) {
                    textView.setTextSize(textSize - 1);

                }
            }
        });
        // Raised by one only up to 25, so the largest reachable size is 26 sp: 25 becomes 26, 26
        // stays 26. setTextSize(float) takes sp, matching the px2sp read.
        sizeUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int textSize = ConvertUtils.px2sp(textView.getTextSize());
                if (textSize <= 25) {
                    textView.setTextSize(textSize + 1);

                }
            }
        });
        // Tapping the text opens the process screen only while recording; moveAppToFront() also
        // checks the device and may show a toast instead.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TranslateHelp.getInstance().isRecording()) {
                    moveAppToFront();
                }
            }
        });
        // Checks the device here and returns before moveAppToFront(), whose own check would
        // otherwise run; after opening the screen the bus key "textViewcheck" gets 1, where the
        // tran button posts 2.
        textViewcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getUsing()) {
                    return;
                }

                moveAppToFront();
                LiveDataBus.get("textViewcheck").post(1);
            }
        });
        GradientDrawable gradientDrawable1 = (GradientDrawable) textView.getBackground();
        gradientDrawable1.setColor(Color.parseColor("#D4D9E3"));
        ImageView moveView = view.findViewById(R.id.move);
        ImageView sign = view.findViewById(R.id.sign_image);
        // Tapping the sign image starts the countdown timer held by TranslateHelp.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranslateHelp.getInstance().startCountDownTimer();
            }
        });
        // Dragging the move handle resizes the translation window
        moveView.setOnTouchListener(new View.OnTouchListener() {
            // The raw Y at touch-down and the group's height then are the baselines each move
            // measures from; raw coordinates are used because the handle itself moves as the
            // window grows.
            private float startX, startY, startRawX, startRawY;
            private int height;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        startRawX = event.getRawX();
                        startRawY = event.getRawY();

                        height = textViewGroup.getHeight();

                        break;
                    case MotionEvent.ACTION_MOVE:


                        // Example: the group is 300 px tall at touch-down and the finger is now 40
                        // px lower, so y is 40 and the window is set to 340 px; dragging upward
                        // makes y negative and shrinks it.
                        int y = (int)  (event.getRawY() - startRawY);

                        FloatWindow.get(tran).updateHeight(height + y);
                        break;
                }
                // Returning true on ACTION_DOWN is what keeps ACTION_MOVE events coming to this
                // listener, since the image view does not claim the gesture itself.
                return true;  //消费掉事件 返回false会调到activity.dispatch（）
            }
        });
        // Translation window sized by a 0.9 width ratio and registered under the "TRAN" tag so the
        // other code can find it.
        FloatWindow.with(AppApplication.getInstances()).setView(view)
                .setWidth(0, .9f)
                .setX(50)
                .setY(1, .3f)
                .setDesktopShow(true)
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {
                    }

                    @Override
                    public void onShow() {
                        // Each show syncs the view to the recording state: while recording the
                        // label shows the cached languages of the current type; otherwise the hint
                        // returns and both the shown text and TranslateHelp's stored results are
                        // cleared.
                        if (TranslateHelp.getInstance().isRecording()) {
                            textViewcheck.setVisibility(View.VISIBLE);
                            textViewConstraintLayout.setVisibility(View.VISIBLE);
                            textViewHint.setVisibility(View.GONE);
                            textViewcheck.setText(CacheUtil.getranslate(TranslateHelp.getInstance().getCurrentRecordType()));
                        } else {
                            textViewHint.setVisibility(View.VISIBLE);
                            textViewcheck.setVisibility(View.GONE);
                            textViewConstraintLayout.setVisibility(View.GONE);
                            textView.setText("");
                            TranslateHelp.getInstance().clear();
                        }
                    }

                    @Override
                    public void onHide() {

                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onMoveAnimStart() {
                    }

                    @Override
                    public void onMoveAnimEnd() {
                    }

                    @Override
                    public void onBackToDesktop() {
                        // While recording the translation window is kept in front, otherwise the
                        // small one; a NullPointerException from any lookup or show/hide in this
                        // block is caught and ignored.
                        try {
                            if (TranslateHelp.getInstance().isRecording()) {
                                FloatWindow.get(tran).show();
                                FloatWindow.get().hide();
                            } else {
                                FloatWindow.get(tran).hide();
                                FloatWindow.get().show();
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                })
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                })
                .setMoveType(2)
                .setFilter(false, AppCompatActivity.class)
                .setTag(tran)
                .build();

        // A sticky observer gets the last value posted even before it registered; observing
        // forever means it is never removed and lives as long as this singleton.
        LiveDataBus.get("initFlowTran", SpannableStringBuilder.class).observeStickyForever(new Observer<SpannableStringBuilder>() {

            @Override
            public void onChanged(SpannableStringBuilder spannableStringBuilder) {

                // The current value of sentenceResultMLD is inserted at the front of the posted
                // builder itself, so the text view shows that value followed by the new text.
                if (TranslateHelp.sentenceResultMLD.getValue() != null) {
                    spannableStringBuilder.insert(0, TranslateHelp.sentenceResultMLD.getValue());
                }
                textView.setText(spannableStringBuilder);
                int top = AppUtil.getTextViewHeight(textView);
                // When the laid-out text is taller than the view it scrolls to the end: content
                // 500 px in a 200 px view scrolls to y 300, showing the last 200 px.
                if(top>textView.getHeight()){
                    textView.scrollTo(0,top-textView.getHeight());
                }
            }
        });
    }


    /**
     * Returns true, after a toast, when translation must not proceed: no device in use, or a
     * stored record for it whose type from pid and vid is not 2. A device with no stored record
     * returns false and is allowed.
     */
    private static boolean getUsing() {

        if (RCSPController.getInstance().getUsingDevice() == null) {
            ToastUtils.showShort(AppUtil.getContext().getString(R.string.one_call_no_transle));
            return true;
        }


        // Fetched again after the null return above, so the inner null check always passes here.
        BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
        if (usingDevice != null) {
            CommonDevice device = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(usingDevice.getAddress());
            if (device != null) {
                if (CacheUtil.getDevicesType(device.getPid(), device.getVid()) != 2) {
                    ToastUtils.showShort(AppUtil.getContext().getString(R.string.one_call_no_transle));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the stored language codes for this type, caches a label for them and starts
     * recording. Example: the stored value "a,b", with a at index 3 and b at 5 in the codes array,
     * gives label strings[3]+"→"+strings[5] and turns translation on.
     */
    private void start(int type) {
        TranslateHelp.getInstance().init();
        String[] strings = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language);
        String[] codes = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language_values);
        String codeStr = CacheUtil.getTranslateCode(type);
        int first = 0;
        int two = 0;
        // An empty stored value falls back to the code "zh-cn" with the first label; a value made
        // only of commas splits to an empty array, so neither a language nor a label is set.
        if (!codeStr.isEmpty()) {
            String[] code = codeStr.split(",");
            if (code != null && code.length > 0) {
                // An unknown first code only moves the label to index 0 and an unknown second code
                // to index 1; setTrage still receives the raw stored codes.
                first = Arrays.asList(codes).indexOf(code[0]);
                if (first == -1) {
                    first = 0;
                }
                if (code.length > 1) {
                    two = Arrays.asList(codes).indexOf(code[1]);
                    if (two == -1) {
                        two = 1;
                    }
                    TranslateHelp.getInstance().setTrage(code[0], code[1]);
                    TranslateHelp.getInstance().setIsTranslate(true);
                    CacheUtil.setTranslate(strings[first] + "→" + strings[two], type);
                } else {
                    TranslateHelp.getInstance().setTrage(code[0]);
                    TranslateHelp.getInstance().setIsTranslate(false);
                    CacheUtil.setTranslate(strings[first], type);

                }
            }
        } else {
            TranslateHelp.getInstance().setTrage("zh-cn");
            TranslateHelp.getInstance().setIsTranslate(false);
            CacheUtil.setTranslate(strings[0], type);
        }

        // Video and live read the cached role type; simultaneous forces translation on even with
        // one stored code and turns the role off; call and any other type also turn it off.
        switch (type) {
            case 2://视频
            case 3://直播
                TranslateHelp.getInstance().setRoleType(
                        CacheUtil.getRoleType());

                break;

            case 4://同声
                TranslateHelp.getInstance().setIsTranslate(true);
                TranslateHelp.getInstance().setRoleType(false);
                break;
            default:
                TranslateHelp.getInstance().setRoleType(false);


                break;
        }
        // Runs only after languages, translate flag and role are set, so recording starts with the
        // whole setup; the timestamp is taken last.
        TranslateHelp.getInstance().startRecord(type);
        TranslateHelp.getInstance().startRTASRTest();
        TranslateHelp.getInstance().setTimestamp(System.currentTimeMillis());


    }

    /**
     * Switches the window from the chooser to the recording state: chooser and hint hidden,
     * language label, its container and the line text shown.
     */
    private static void viewInit(ConstraintLayout racdingLayout, ConstraintLayout tranLayout, TextView textViewHint, TextView textViewcheck, ConstraintLayout textViewConstraintLayout, TextView onneTextView) {
        racdingLayout.setVisibility(View.GONE);
        tranLayout.setVisibility(View.VISIBLE);
        textViewHint.setVisibility(View.GONE);
        textViewcheck.setVisibility(View.VISIBLE);
        onneTextView.setVisibility(View.VISIBLE);
        textViewConstraintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the process screen for the current record type from the current activity with request
     * code 1000002; type 4 goes to the simultaneous screen, every other type to the standard one.
     */
    private void moveAppToFront() {
        if (getUsing()) {
            return;
        }

        Bundle bundle = new Bundle();
        int recordType = TranslateHelp.getInstance().getCurrentRecordType();
        bundle.putInt("KEY_RECORD_TYPE", recordType);

        if (recordType == 4) {
            ActivityUtil.startContentActivityForResult(AppManager.getAppManager().currentActivity(), RecordSimultaneousProcessActivity.class, bundle, 1000002);
        } else {
            ActivityUtil.startContentActivityForResult(AppManager.getAppManager().currentActivity(), RecordProcessActivity.class, bundle, 1000002);
        }
    }

    /**
     * Moves the first of the app's tasks to the front, then hides the translation window; get(0)
     * throws IndexOutOfBoundsException when getAppTasks returns an empty list.
     */
    public static void setTopApp() {
        ActivityManager activtyManager = (ActivityManager) AppApplication.getInstances().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> runningTaskInfos = activtyManager.getAppTasks();

        activtyManager.moveTaskToFront((runningTaskInfos.get(0).getTaskInfo()).id, 0);


        FloatWindow.get(tran).hide();


    }

    /**
     * Same as moveAppToFront() but runs the device check only when tag is true; the tran button
     * passes false because it is reached only while recording.
     */
    private void moveAppToFront(boolean tag) {
        if (tag) {
            if (getUsing()) {
                return;
            }
        }

        Bundle bundle = new Bundle();
        int recordType = TranslateHelp.getInstance().getCurrentRecordType();
        bundle.putInt("KEY_RECORD_TYPE", recordType);

        if (recordType == 4) {
            ActivityUtil.startContentActivityForResult(AppManager.getAppManager().currentActivity(), RecordSimultaneousProcessActivity.class, bundle, 1000002);
        } else {
            ActivityUtil.startContentActivityForResult(AppManager.getAppManager().currentActivity(), RecordProcessActivity.class, bundle, 1000002);
        }
    }


    /**
     * True when any running process has foreground importance and the same name as this app's
     * process; otherwise false.
     */
    private boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public void buidle() {
    }

    /**
     * Shows or hides only the translation window; the small window keeps its current state.
     */
    public void showTran(boolean showTran) {
        if (showTran) {
            FloatWindow.get(tran).show();
        } else {
            FloatWindow.get(tran).hide();
        }
    }

    /**
     * Destroys both windows, but INSTANCE stays set, so a later getInstance returns this object
     * without building the windows again.
     */
    public void canle() {
        FloatWindow.destroy();
        FloatWindow.destroy(tran);
    }

}
