/*
 * Runs a recording screen whose record type, read from the launch bundle, picks the title, the
 * role toggle and the cached language settings. It then either resumes a recording the view model
 * already reports as running or starts a new one. initParam reads the type, and initData sets up
 * the title, the language pair and the start or resume. initViewObservable then wires observers so
 * that view model live data drives the waveform, the transcript, the translation, saving and
 * closing. The fields duration and timestamp are shared by the timer callbacks, the state observer
 * and the save step, so the waveform clock and the saved length come from one value.
 */
package com.ixnevo.earbuds.ui.earphone.record.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentRecordProcessBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.custormview.waveview.AudioWaveView;
import com.ixnevo.earbuds.ui.custormview.waveview.TimeKitKt;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.SelectTranslateLanguageDialog;
import com.ixnevo.earbuds.ui.dialog.SingleDialogManager;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordFragment;
import com.ixnevo.earbuds.ui.earphone.record.RecordProcesTextViewModel;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.ui.earphone.record.utils.FloatWindowUtil;
import com.ixnevo.earbuds.ui.earphone.record.utils.TranslateHelp;
import com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow.FloatActivity;
import com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow.PermissionListener;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceDataModel;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.RxTimer;
import com.ixnevo.earbuds.utils.TextUtil;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.SystemUtil;
import com.jieli.component.utils.ToastUtil;

import java.util.Arrays;
import java.util.Random;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.KLog;

public class RecordProcessActivity extends MyBaseActivity<FragmentRecordProcessBinding, RecordProcesTextViewModel> {
    /**
     * Drives the waveform while recording. Every 40 ms a tick adds 40 to duration and draws a bar
     * of random height 1 to 9. Each start path cancels it before calling interval, so at most one
     * interval feeds the wave.
     */
    private final RxTimer rxTimer = new RxTimer();
    private final Random random = new Random();
    /**
     * Set only in initParam and stays 0 when the bundle or key is missing. Type 1 sets the call
     * title and turns the role off. Types 2 and 3 set the video or live title and enable the role
     * toggle. Any other value gets no title. The value also keys the cached language label and
     * code in CacheUtil.
     */
    private int currentRecordType;
    /**
     * Elapsed recording time in milliseconds. The timer advances it in 40 ms steps, and each
     * volume event resets it from the wall clock. It is saved raw as the record time and in whole
     * seconds as the duration.
     */
    private long duration = 0;
    /**
     * Address of the device in use when initData ran; the disconnect observer compares incoming
     * events against it to decide whether this screen closes.
     */
    public String AddDrees;
    /**
     * Address text stored with the saved recording; it keeps its initial literal unless the
     * location lookup posts a map containing the "mTargetDevAddress" key.
     */
    String addDrees = "未知";
    public static final String KEY_RECORD_TIME = "key_record_time";
    public static final String KEY_RECORD_ID = "key_record_id";
    /**
     * Created lazily and set back to null on dismissal, so each save builds a new non-cancelable
     * dialog.
     */
    private WaitingDialog mWaitingDialog;
    /**
     * 录音开始时间戳
     */
    long timestamp = 0;
    /**
     * initData branches on the record type stored here; a null intent, a missing "fragment_data"
     * bundle or a missing key all leave the type at 0.
     */
    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundleExtra = intent.getBundleExtra("fragment_data");
            if (bundleExtra != null) {
                currentRecordType = bundleExtra.getInt("KEY_RECORD_TYPE", 0);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        switch (currentRecordType) {
            case 1:
                viewModel.setRoleType(false);
                binding.tvTopbarTitle.setText(R.string.call_record_title);
                break;
            case 2:
                binding.tvTopbarTitle.setText(R.string.video_record_title);
                initRight();
                break;
            case 3:
                binding.tvTopbarTitle.setText(R.string.live_record_title);
                initRight();
                break;
            default:
                break;
        }
        viewModel.setRecordType(currentRecordType);
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        // Captured once, so a later switch of the in-use device does not change which disconnect
        // event closes this screen.
        AddDrees = RCSPController.getInstance().getUsingDevice().getAddress();
        setListener();
        updateRecordBtn(viewModel.isRecording());
        // Scrolling movement lets both text views scroll inside their own bounds, which the
        // scrollTo calls in addLog and addLogTran depend on to keep the newest text visible.
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(false);
        binding.tvRecordLine.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordLine.setScrollbarFadingEnabled(false);
        binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
        // The two arrays are parallel: index i of the display names matches index i of the
        // language codes, and the cached codes are looked up in the second to pick a label from
        // the first.
        String[] stringArray = getResources().getStringArray(R.array.Translae_language);
        String[] stringArray1 = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language_values);
        // Reopening the screen during a recording resumes it instead of starting a new one. The
        // start time comes from TranslateHelp, so a recording started 12,000 ms ago gives a
        // duration of 12000, a frame mark at 12000, and a timer that continues from there.
        if (viewModel.isRecording()) {
            timestamp = TranslateHelp.getInstance().getTimestamp();
            duration = System.currentTimeMillis() - timestamp;
            updateRecordBtn(true);
            viewModel.getCurrentRecordStatus().setFileName(binding.tvTopbarTitle.getText().toString());
            rxTimer.cancel();
            binding.audioWaveView.addFrameMark(duration);
            rxTimer.interval(0, 40, aLong -> {
                duration += 40;
                binding.audioWaveView.addFrame(random.nextInt(9) + 1, duration);
            });
        } else {
            // The cached code is either "from" or "from,to". An empty cache falls through to the
            // default branch below.
            String translateCode = CacheUtil.getTranslateCode(currentRecordType);
            if (!translateCode.isEmpty()) {
                String[] split = translateCode.split(",");
                if (split != null && split.length > 0) {
                    int form = 0;
                    int to = 1;
                    // Codes missing from the values array fall back to index 0 for the source
                    // label and 1 for the target. For example, cached "a,b" with b unknown shows
                    // the labels stringArray[indexOf(a)]→stringArray[1], while the view model
                    // still receives the raw "a" and "b".
                    form = Arrays.asList(stringArray1).indexOf(split[0]);
                    if (form == -1) {
                        form = 0;
                    }
                    if (split.length > 1) {
                        to = Arrays.asList(stringArray1).indexOf(split[1]);
                        if (to == -1) {
                            to = 1;
                        }
                        // Two codes mean translation: both are passed on, translation is switched
                        // on, and the arrow label is written back to the cache for this type.
                        viewModel.setTrage(split[0], split[1]);
                        viewModel.setIsTranslate(true);
                        binding.tvCopy.setText("" + stringArray[form] + "→" + stringArray[to]);
                        CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
                    } else {
                        viewModel.setTrage(split[0]);
                        binding.tvCopy.setText("" + stringArray[form]);
                        viewModel.setIsTranslate(false);
                        CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
                    }
                }
            } else {
                // With nothing cached, the defaults are source "zh-cn", no translation, and the
                // first display name as the label.
                viewModel.setTrage("zh-cn");
                viewModel.setIsTranslate(false);
                binding.tvCopy.setText(stringArray[0]);
                CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
            }
            // Previous TranslateHelp state is cleared before starting. The RECORD_STATE_START
            // event that follows is what starts the timer and recognition, in initViewObservable.
            TranslateHelp.getInstance().clear();
            viewModel.startRecord(currentRecordType);
        }
    }

    /**
     * Role toggle for the video and live types. The choice is persisted through CacheUtil and
     * restored here, and the icon shows the checked image when the role is true.
     */
    private void initRight() {
        viewModel.setRoleType(CacheUtil.getRoleType());
        if (viewModel.getRoleType()){
            binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img_check, 0, 0, 0);
        }else {
            binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img, 0, 0, 0);
        }
        binding.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!viewModel.getRoleType()) {
                    binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img_check, 0, 0, 0);
                }else {
                    binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img, 0, 0, 0);
                }
                // Both the cache and the view model take the negation of the old value, so the
                // order of these two lines matters: flipping the view model first would make the
                // cache store the old value.
                CacheUtil.putRoleType(!viewModel.getRoleType());
                viewModel.setRoleType(!viewModel.getRoleType());
                // A running recognition is cancelled and restarted so that the new role applies to
                // it.
                if (viewModel.isStartRTASRTest()){
                    viewModel.cancelRTASRTest();
                    viewModel.startRTASRTest();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location is requested on every resume until the view model reports it active; results
        // arrive through locationResultTranMLD below.
        if (!viewModel.isLocation()) {
            viewModel.startLocation(null);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The sticky observation also replays the last posted connection event. A status of 0 for
        // the device captured in AddDrees closes the screen, while events for other devices are
        // ignored.
        LiveDataBus.get("RecordmConnectionMLD", DeviceConnectionData.class).observeSticky(binding.getLifecycleOwner(), new Observer<DeviceConnectionData>() {
            @Override
            public void onChanged(DeviceConnectionData deviceConnectionData) {
                if (deviceConnectionData.getStatus() == 0){
                    if (AddDrees.equals(deviceConnectionData.getDevice().getAddress())) {
                        finish();
                    }
                }
            }
        });
        // State handling is forced onto the UI thread because it touches views and the shared
        // duration field.
        viewModel.mRecordStateMLD.observe(binding.getLifecycleOwner(), recordStateBeans -> runOnUiThread(() -> {
            switch (recordStateBeans.getState()) {
                // A new recording resets the clock to zero from now, starts the waveform timer and
                // recognition, and names the record after the current title.
                case RecordState.RECORD_STATE_START:
                    timestamp = System.currentTimeMillis();
                    duration = 0;
                    updateRecordBtn(true);
                    rxTimer.cancel();
                    rxTimer.interval(0, 40, aLong -> {
                        duration += 40;
                        binding.audioWaveView.addFrame(random.nextInt(9) + 1, duration);
                    });

                    viewModel.startRTASRTest();
                    recordStateBeans.setFileName(binding.tvTopbarTitle.getText().toString());
                    break;
                // Every idle event resets the button and stops the timer. Reason 1 ends there
                // without saving. Any other reason shows a toast if the view model still reports
                // recording, and otherwise saves.
                case RecordState.RECORD_STATE_IDLE:
                    int reason = recordStateBeans.getReason();
                    updateRecordBtn(false);
                    rxTimer.cancel();
                    if (reason == 1) {
                        break;
                    } else {
                        if (viewModel.isRecording()) {
                            ToastUtil.showToastShort(getString(R.string.text_recording));
                        } else {
                            showWaitingDialog();
                            // The transcript is saved with literal "null" text removed, both as
                            // content and on the state bean, together with the duration, the raw
                            // text as the abbreviation and the address text.
                            String lingroup = TextUtil.spannedToString((Spanned) binding.tvRecordResult.getText());
                            viewModel.getSoundRecordData().setContent(lingroup.replace("null", ""));
                            // The cast applies to duration before the division, so this is integer
                            // seconds: 65,430 ms gives 65.
                            viewModel.getSoundRecordData().setDuration((int) duration / 1000);
                            KLog.d("录音", "停止录音2 - " + recordStateBeans.toString());
                            recordStateBeans.setRecordTime(duration);
                            recordStateBeans.setContentText(lingroup.replace("null", ""));
                            recordStateBeans.setContentAbbreviations(binding.tvRecordResult.getText().toString());
                            recordStateBeans.setAddress(addDrees);
                            viewModel.saveRecordFile(recordStateBeans);
                            // Clearing TranslateHelp after saving keeps a later screen from
                            // resuming this finished recording's state.
                            TranslateHelp.getInstance().clear();
                        }
                    }
                    break;
                // Each volume event recomputes duration from the wall clock, which corrects drift
                // the 40 ms timer builds up between events.
                case RecordState.RECORD_STATE_WORKING_VOLOME:
                    duration = System.currentTimeMillis() - timestamp;
                    break;
                default:
                    break;
            }
        }));
        // Rebuilds the whole transcript each time: the finished sentences from sentenceResultMLD
        // followed by the current partial result, which then replaces the view text because append
        // is false.
        viewModel.realTimeResultMLD.observe(binding.getLifecycleOwner(), s -> {
            SpannableStringBuilder ssBpara = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                ssBpara.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder ssBparb = new SpannableStringBuilder();
            ssBparb.append(s);
            ssBpara.append(ssBparb);
            addLog(ssBpara, false);
        });

        // Same rebuild as above for the spannable partial result, so styled spans in it are kept.
        viewModel.realTimeResultMLDSpannable.observe(binding.getLifecycleOwner(), s -> {
            SpannableStringBuilder ssBpara = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                ssBpara.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder ssBparb = new SpannableStringBuilder();
            ssBparb.append(s);
            ssBpara.append(ssBparb);
            addLog(ssBpara, false);
        });

        // Each translation result replaces tvRecordLine and scrolls it back to the top, because
        // append is false.
        viewModel.sentenceResultTranMLD.observe(binding.getLifecycleOwner(), s -> {
            addLogTran(s, false);
        });
        // The waiting dialog closes first. Result 0 shows a toast and keeps the screen open; 1 and
        // 3 show a toast and close; 2 closes silently.
        viewModel.mSaveResultMLD.observe(binding.getLifecycleOwner(), integer -> {
            dismissWaitingDialog();
            switch (integer) {
                case 0:
                    ToastUtil.showToastShort(getString(R.string.no_data));
                    break;
                case 1:
                    ToastUtil.showToastShort(getString(R.string.save_error));
                    finish();
                    break;
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_RECORD_TIME, viewModel.getSoundRecordData().getTime());
                    bundle.putInt(KEY_RECORD_ID, -1);
                    finish();
                    break;
                case 3:
                    ToastUtil.showToastShort(getString(R.string.no_data));
                    finish();
                    break;

            }
        });

        // Each location fix is turned into an address lookup whose result map is keyed
        // "mTargetDevAddress", which the next observer reads.
        viewModel.locationResultTranMLD.observe(binding.getLifecycleOwner(), new Observer<SearchDeviceDataModel.LocationChangeBean>() {
            @Override
            public void onChanged(SearchDeviceDataModel.LocationChangeBean locationChangeBean) {
                Location location = locationChangeBean.getLocation();
                LocationHelper.getInstance().getLocationMsgRecord(RecordProcessActivity.this,
                        "mTargetDevAddress", location.getLatitude(), location.getLongitude());
            }
        });

        LocationHelper.getInstance().deviceLocationMsgMLD.observe(binding.getLifecycleOwner(), map -> {
            // 设备地址
            if (map.containsKey("mTargetDevAddress")) {
                addDrees = map.get("mTargetDevAddress");
            }
        });

        LiveDataBus.get("textViewcheck", int.class).observeSticky(binding.getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // Cleared once taken, so a screen opened later does not replay it.
                if (position != 0) {
                    LiveDataBus.get("textViewcheck").post(0);
                }
                // Position 2 stops recording the same way the record button does, and 1 opens the
                // language dialog. The cleared value 0 falls through and does nothing.
                switch (position) {
                    case 2:
                        if (viewModel.isRecording()) {
                            viewModel.cancelRTASRTest();
                            viewModel.stopRecord(0);
                        }
                        break;
                    case 1:
                        openLanguageSelectDialog();
                        break;
                    default:
                }
            }
        });
    }

    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button opens the main activity and then the record list screen; this
                // screen is not finished here.
                startActivity(EarphoneMainActivity.class);
                ContentActivity.startContentActivity(RecordProcessActivity.this, EarphoneRecordFragment.class.getCanonicalName());
            }
        });
        binding.tvTopbarNarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断悬浮权限
                if (SystemUtil.isCanDrawOverlays(RecordProcessActivity.this)) {
                    AppManager.getAppManager().removeClear();
                    FloatWindowUtil.getInstance().buidle();
                    moveTaskToBack(true);
                    FloatWindowUtil.getInstance().showTran(true);

                } else {
                    SingleDialogManager.getInstance().showDialog(R.string.get_flowwindow_permission, new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            SingleDialogManager.getInstance().dismissDialog();
                            // Without permission, a confirm dialog asks for it and the same four
                            // steps run on success. On failure nothing happens and the screen
                            // stays as it was.
                            FloatActivity.request(getApplicationContext(), new PermissionListener() {
                                        @Override
                                        public void onSuccess() {
                                            AppManager.getAppManager().removeClear();
                                            FloatWindowUtil.getInstance().buidle();
                                            moveTaskToBack(true);
                                            FloatWindowUtil.getInstance().showTran(true);
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    }

                            );
                        }
                    });
                }
            }
        });
        binding.ivRecordControl.setOnClickListener(view -> {
            // Stopping cancels recognition first and then calls stopRecord(0). The idle event that
            // follows carries the reason that decides whether a save happens.
            if (viewModel.isRecording()) {
                viewModel.cancelRTASRTest();
                viewModel.stopRecord(0);
            } else {
                viewModel.startRecord(currentRecordType);
            }
        });
        binding.tvCopy.setOnClickListener(view -> openLanguageSelectDialog());
        binding.tvSave.setOnClickListener(view -> {
            // Marks the waveform at the current duration and starts the view model's countdown.
            binding.audioWaveView.addMark(20F,duration);
            viewModel.startCountDownTimer();
        });
        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCutPosition(long startPosition, long endPosition) {

            }

            @Override
            public void onUpdateScale(float scale) {

            }

            @Override
            public void onUpdateCurrentPosition(long position) {
                // Keeps the time label in step with the waveform's current position.
                binding.tvRecordTime.setText(TimeKitKt.covertToTimets(position));
            }

            @Override
            public boolean onCutAudio(long startTime, long endTime) {
                // Returning true accepts every cut request; the cut-position and scale callbacks
                // above do nothing.
                return true;
            }
        });
    }

    /**
     * true shows the recording icon and false shows the paused icon.
     */
    private void updateRecordBtn(boolean recording) {
        binding.ivRecordControl.setImageResource(recording ? R.mipmap.ic_recording : R.mipmap.ic_record_pause);
    }

    /**
     * Replaces the text when append is false, or appends when it is true. If the text's full
     * height is larger than the view, it scrolls down by the difference: 900 px of text in a 600
     * px view scrolls to y 300, so the last line stays visible.
     */
    private void addLog(SpannableStringBuilder spannableString, boolean append) {
        if (!append) {
            binding.tvRecordResult.setText(spannableString);
            int h = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (h > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, h - binding.tvRecordResult.getHeight());
            }
        } else {
            binding.tvRecordResult.append(spannableString);
            int h = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (h > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, h - binding.tvRecordResult.getHeight());
            }
        }
    }
    /**
     * String version of addLog that strips literal "null" text before showing it, then follows the
     * same replace-or-append and scroll steps.
     */
    private void addLog(String spannableString, boolean append) {
        spannableString = spannableString.replace("null", "");
        if (!append) {
            binding.tvRecordResult.setText(spannableString);
            int h = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (h > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, h - binding.tvRecordResult.getHeight());
            }
        } else {
            binding.tvRecordResult.append(spannableString);
            int h = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (h > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, h - binding.tvRecordResult.getHeight());
            }
        }
    }
    /**
     * Replacing scrolls tvRecordLine to the top. Appending adds the text, puts a newline on
     * tvRecordResult, and scrolls tvRecordLine by its overflow, as addLog does.
     */
    private void addLogTran(String spannableString, boolean append) {
        KLog.e("zzc_record", "添加log:" + spannableString);
        spannableString = spannableString.replace("null", "");
        if (!append) {
            binding.tvRecordLine.setText(spannableString);
            binding.tvRecordLine.scrollTo(0, 0);
        } else {
            binding.tvRecordLine.append(spannableString);
            binding.tvRecordResult.append("\n");
            int h = AppUtil.getTextViewHeight(binding.tvRecordLine);
            if (h > binding.tvRecordLine.getHeight()) {
                int top1 = h - binding.tvRecordLine.getHeight();
                binding.tvRecordLine.scrollTo(0, top1);
            }
        }
    }

    private void showWaitingDialog() {
        // Skipped while finishing, and the isShow check keeps repeated idle events from stacking
        // dialogs.
        if (isFinishing()) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getSupportFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        // Skipped while finishing. The reference is dropped even when the dialog is not showing,
        // so the next show creates a new one.
        if (isFinishing()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    /**
     * After a selection, the label is reread from CacheUtil for this record type. Option 2 turns
     * translation on, while 1 and any other value turn it off. A running recognition is restarted
     * so that the change applies.
     */
    private void openLanguageSelectDialog() {
        SelectTranslateLanguageDialog dialog = new SelectTranslateLanguageDialog(currentRecordType);
        dialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int option) {
                super.onSelected(option);
                binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
                boolean flag;
                switch (option) {
                    case 1:
                    default:
                        flag = false;
                        break;
                    case 2:
                        flag = true;
                        break;
                }
                viewModel.setIsTranslate(flag);
                if (viewModel.isStartRTASRTest()){
                    viewModel.cancelRTASRTest();
                    viewModel.startRTASRTest();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectTranslateLanguageDialog");
    }

    @Override
    public void onDestroy() {
        // On destroy, stopRecord(1) and cancelRTASRTest end the recording and recognition, the
        // waveform timer is cancelled, and the view model is released last.
        super.onDestroy();
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();
        rxTimer.cancel();
        viewModel.destory();
    }

    /**
     * 提供BindingVariable
     */
    @Override
    public int initVariableId() {
        return 42;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_record_process;
    }
}
