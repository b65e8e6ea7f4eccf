/*
 * Runs a simultaneous-interpretation recording screen: recognised source text and its translation
 * appear in two scrolling text views while a waveform and a clock track elapsed time. initData
 * either resumes a recording the view model already reports as running, rebuilding the clock from
 * the stored start time, or loads the cached language pair and starts a new recording.
 * initViewObservable then wires the view model's LiveData streams (record state, partial and final
 * text, translations, save results, location) to the views. The fields duration, timestamp and
 * rxTimer are shared by the timer ticks, the volume events and the save step. Stopping leads to
 * saveRecordFile, and the activity finishes once the save result arrives.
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
import com.ixnevo.earbuds.ui.dialog.SimultaneousLanguageDialog;
import com.ixnevo.earbuds.ui.dialog.SingleDialogManager;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordFragment;
import com.ixnevo.earbuds.ui.earphone.record.RecordProcesTextViewModel;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;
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
import java.util.List;
import java.util.Random;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.KLog;

public class RecordSimultaneousProcessActivity extends MyBaseActivity<FragmentRecordProcessBinding, RecordProcesTextViewModel> {
    /**
     * Key names for a record's time and id; only the time key is used in this code, when a Bundle
     * is built after a successful save.
     */
    public   static final String KEY_RECORD_ID = "key_record_id";
    public   static final String KEY_RECORD_TIME = "key_record_time";
 /**
  * Bluetooth address of the device in use when initData runs; a connection event for this same
  * address with status 0 closes the screen.
  */
 public   String AddDrees;

    /**
     * Drives the simulated waveform every 40 ms; it is cancelled before each restart so that two
     * intervals never both add to duration.
     */
    private final RxTimer rxTimer = new RxTimer();
    private final Random random = new Random();
    /**
     * Elapsed recording time in milliseconds, shown by the waveform and saved with the record in
     * seconds.
     */
    private long duration = 0;
    private WaitingDialog mWaitingDialog;

    /**
     * 录音类型
     */
    private int currentRecordType;
    /**
     * Address text stored with the saved record; it keeps this initial value unless a location
     * lookup posts a result under "mTargetDevAddress".
     */
    String addDrees="未知";
    /**
     * Wall-clock time in milliseconds at which recording began; volume events measure duration
     * from it.
     */
    long timestamp=0;

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("fragment_data");
            if (bundle != null) {
                currentRecordType = bundle.getInt("KEY_RECORD_TYPE", 0);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTopbarTitle.setText(R.string.simultaneous_interpreting);
        viewModel.setRecordType(currentRecordType);

        binding.tvTopbarRight.setVisibility(View.VISIBLE);

        setListener();
        AddDrees= RCSPController.getInstance().getUsingDevice().getAddress();

        updateRecordBtn(viewModel.isRecording());

        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(false);
        binding.tvRecordLine.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordLine.setScrollbarFadingEnabled(false);

        // Default label, shown until a cached pair or the view model's language list replaces it.
        binding.tvCopy.setText("中文→英文");
        // The cached value is a comma-separated pair of language codes; two parallel arrays turn
        // codes into display names by shared index.
        String saveTrage = CacheUtil.getTranslateCode(currentRecordType);
        String[] stringArrayPhone = getResources().getStringArray(R.array.Translae_language);
        String[] stringArray = AppUtil.getContext().getResources().getStringArray(R.array.Translae_language_values);

        if (viewModel.isRecording()) { //正在录音，恢复计时和波形
            // Resuming a session that is already running: the clock is rebuilt from the stored
            // start time. If recording began 5,000 ms ago, duration becomes 5000, a frame mark is
            // placed there, and each 40 ms tick adds 40 from that point.
            timestamp = TranslateHelp.getInstance().getTimestamp();
            duration =System.currentTimeMillis()-timestamp;
            updateRecordBtn(true);
            viewModel.getCurrentRecordStatus().setFileName(binding.tvTopbarTitle.getText().toString());
            rxTimer.cancel();
            binding.audioWaveView.addFrameMark(duration);
            rxTimer.interval(0, 40, number -> {
                duration += 40;
                // Each tick adds a random bar height from 1 to 9 as a placeholder until real
                // volume events arrive.
                binding.audioWaveView.addFrame(random.nextInt(9) + 1, duration);
            });
        } else {
            if (!saveTrage.isEmpty()) {
                // With two codes, both source and target are set and the label shows the matching
                // display names. With one code, only the source is set and the label stays
                // unchanged.
                String[] split = saveTrage.split(",");
                if (split != null && split.length > 0) {
                    if (split.length > 1) {
                        viewModel.setTrage(split[0], split[1]);
                        binding.tvCopy.setText(stringArrayPhone[Arrays.asList(stringArray).indexOf(split[0])] + "→" + stringArrayPhone[Arrays.asList(stringArray).indexOf(split[1])]);
                        CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
                    } else {
                        viewModel.setTrage(split[0]);
                    }
                }
            } else {
                // If nothing is cached, the first two display names become the label and the
                // source is set to "zh-cn"; the label is saved so later reads of the cache find
                // it.
                binding.tvCopy.setText(stringArrayPhone[0] + "→" + stringArrayPhone[1]);
                CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
                viewModel.setTrage("zh-cn");
            }
            viewModel.setRoleType(false);
            viewModel.getTransList(this, stringArrayPhone, stringArray);
            viewModel.setIsTranslate(true);
            //清除翻译缓存
            TranslateHelp.getInstance().clear();
            //开始录音
            viewModel.startRecord(currentRecordType);
        }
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
        // Location is only started when the view model reports it is not already running, so
        // returning to the screen does not start a second request.
        if (!viewModel.isLocation()) {
            viewModel.startLocation(null);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_record_process;
    }

    @Override
    public int initVariableId() {
        return 42;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveDataBus.get("RecordmConnectionMLD", DeviceConnectionData.class).
                observeSticky(binding.getLifecycleOwner(), new Observer<DeviceConnectionData>() {
                    @Override
                    public void onChanged(DeviceConnectionData deviceConnectionData) {
                        // The event is sticky, so the last posted connection state is delivered on
                        // subscribe. Status 0 for the device used by this screen closes the
                        // activity.
                        if (deviceConnectionData.getStatus() == 0 && AddDrees.equals(deviceConnectionData.getDevice().getAddress())) {
                            finish();
                        }

                    }
                });
        viewModel.listMutableLiveData.observe(binding.getLifecycleOwner(), new Observer<List<TranslateFromToBean>>() {
            @Override
            public void onChanged(List<TranslateFromToBean> translateFromToBeans) {
                // If the cached label still equals the literal "中文(普通话)", it is replaced by the
                // first pair from the fetched list and those codes become the active ones. In
                // every case the label then shows whatever the cache holds.
                String saveTrage = CacheUtil.getranslate(currentRecordType);
                if (translateFromToBeans == null || translateFromToBeans.size() == 0) {
                    return;
                }
                TranslateFromToBean translateBean = translateFromToBeans.get(0);
                if ("中文(普通话)".equals(saveTrage)) {
                    CacheUtil.setTranslate(translateBean.getSourceLanguage() + "→" + translateBean.getTargetLanguage(), currentRecordType);
                    viewModel.setTrage(translateBean.getSourceCode(), translateBean.getTargetCode());
                }
                binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
            }
        });

        // State changes are handled on the UI thread because each branch touches views.
        viewModel.mRecordStateMLD.observe(binding.getLifecycleOwner(), state -> runOnUiThread(() -> {
            switch (state.getState()) {
                case RecordState.RECORD_STATE_START:   //开始录音
                    // A new start resets timestamp, which volume events measure from. duration is
                    // not reset here, so placeholder ticks continue from its current value.
                    timestamp=System.currentTimeMillis();
                    updateRecordBtn(true);
                    rxTimer.cancel();
                    rxTimer.interval(0, 40, number -> {
                        duration += 40;
                        binding.audioWaveView.addFrame(random.nextInt(9) + 1, duration);
                    });

                    // Real-time recognition only begins once the recorder confirms it has started.
                    viewModel.startRTASRTest();
                    state.setFileName(binding.tvTopbarTitle.getText().toString());


                    break;
                case RecordState.RECORD_STATE_IDLE:   //停止录音
                    int reason = state.getReason();
                    updateRecordBtn(false);
                    rxTimer.cancel();
                    // Reason 1 only resets the button and timer; nothing is saved. onDestroy is
                    // the caller that passes 1, and the user's stop passes 0.
                    if (reason == 1) {

                        return;
                    }
                    if (viewModel.isRecording()) { // 未停止录音
                        ToastUtil.showToastShort(this.getString(R.string.text_recording));
                    } else {
                        // The waiting dialog stays up until mSaveResultMLD reports an outcome,
                        // where it is dismissed.
                        showWaitingDialog();
                        String translate = TextUtil.spannedToString((Spanned) binding.tvRecordResult.getText());

                        // Literal "null" substrings are removed from the recognised text before it
                        // is stored.
                        viewModel.getSoundRecordData().setContent(translate.replace("null", ""));
                        // Duration is stored in whole seconds, so 65,400 ms becomes 65.
                        viewModel.getSoundRecordData().setDuration((int) duration / 1000);
                        KLog.d("录音", "停止录音2 - " + state.toString());
                        state.setRecordTime(duration);
                        state.setContentText(translate.replace("null", ""));
                        state.setContentAbbreviations(binding.tvRecordResult.getText().toString());
                        state.setAddress(addDrees);
                        viewModel.saveRecordFile(state);
                        TranslateHelp.getInstance().clear();
                    }
                    break;
                case RecordState.RECORD_STATE_WORKING_VOLOME:
                    // Duration is recomputed from the wall clock, so timer ticks cannot make it
                    // drift. A volume event 12,000 ms after start puts its bar at 12000 with the
                    // real volume value.
                    duration=System.currentTimeMillis()-timestamp;
                    binding.audioWaveView.addFrame(state.getVolom(), duration);
                    break;

            }
        }));

        viewModel.realTimeResultMLD.observe(binding.getLifecycleOwner(), value -> {

            // Finished sentences are followed by the current partial result, and together they
            // replace the whole text rather than being appended. Each update therefore shows the
            // full transcript so far.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                builder.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder builderValue = new SpannableStringBuilder();
            builderValue.append(value);
            builder.append(builderValue);
            addLog(builder, false);
        });

        // Same join as the plain-text stream, for results that arrive already styled.
        viewModel.realTimeResultMLDSpannable.observe(binding.getLifecycleOwner(), value -> {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                builder.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder builderValue = new SpannableStringBuilder();
            builderValue.append(value);
            builder.append(builderValue);
            addLog(builder, false);
        });

        viewModel.sentenceResultTranMLD.observe(binding.getLifecycleOwner(), value -> {
            // Each translation update replaces the translation view's text.
            addLogTran(value, false);
        });

        viewModel.mSaveResultMLD.observe(binding.getLifecycleOwner(), state -> {
            dismissWaitingDialog();
            // Result codes: 1 shows an error and closes, 0 shows "no data" and stays open, 2
            // closes, 3 shows "no data" and closes. Any other value only dismisses the dialog.
            switch (state) {
                case 1:
                    ToastUtil.showToastShort(this.getString(R.string.save_error));
                    finish();
                    break;
                case 0:
                    ToastUtil.showToastShort(this.getString(R.string.no_data));
                    break;
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_RECORD_TIME, viewModel.getSoundRecordData().getTime());
                    bundle.putInt(KEY_RECORD_ID, -1);
                    finish();
                    break;
                case 3:
                    ToastUtil.showToastShort(this.getString(R.string.no_data));
                    finish();
                    break;
            }
        });

        viewModel.locationResultTranMLD.observe(binding.getLifecycleOwner(), new Observer<SearchDeviceDataModel.LocationChangeBean>() {
            @Override
            public void onChanged(SearchDeviceDataModel.LocationChangeBean value) {
                Location loc = value.getLocation();
                // The fixed key "mTargetDevAddress" sends the reverse-geocoded address back
                // through deviceLocationMsgMLD, where the observer below reads it.
                LocationHelper.getInstance().getLocationMsgRecord(RecordSimultaneousProcessActivity.this, "mTargetDevAddress", loc.getLatitude(), loc.getLongitude());
            }
        });
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(binding.getLifecycleOwner(), map -> {
            if (map.containsKey("mTargetDevAddress")) {
                addDrees = map.get("mTargetDevAddress");
            }
        });
        LiveDataBus.get("textViewcheck", int.class)
                .observeSticky(binding.getLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer value) {
                        // Cleared once taken, so a screen opened later does not replay it.
                        if (value != 0) {
                            LiveDataBus.get("textViewcheck").post(0);
                        }
                        // Value 1 opens the language dialog. Value 2 stops recognition and then
                        // the recording, but only if one is running. 0 does nothing.
                        switch (value) {
                            case 1:

                                openLanguageSelectDialog();
                                break;
                            case 2:
                                if (viewModel.isRecording()) {
                                    viewModel.cancelRTASRTest();
                                    viewModel.stopRecord(0);
                                }
                                break;
                        }
                    }
                });
    }

    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens the main activity and then the record list inside the content
                // container, instead of simply finishing this screen.
                startActivity(EarphoneMainActivity.class);
                ContentActivity.startContentActivity(RecordSimultaneousProcessActivity.this, EarphoneRecordFragment.class.getCanonicalName());
            }
        });
        //录音控制
        binding.ivRecordControl.setOnClickListener(v -> {
            // Recognition is cancelled before the recorder stops, and the stop uses reason 0, so
            // the IDLE branch goes on to save the record.
            if (viewModel.isRecording()) {
                viewModel.cancelRTASRTest();
                viewModel.stopRecord(0);
            } else {
                viewModel.startRecord(currentRecordType);
            }
        });
        //打开语言转换对话框
        binding.tvCopy.setOnClickListener(v -> openLanguageSelectDialog());
        //添加标记
        binding.tvSave.setOnClickListener(v -> {
            // Places a mark of height 20 at the current elapsed time and starts the view model's
            // countdown.
            binding.audioWaveView.addMark(20, duration);
            viewModel.startCountDownTimer();
        });

        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCurrentPosition(long duration) {
                // The waveform reports its position and the clock label is formatted from it, so
                // the time shown follows the waveform, not duration directly.
                binding. tvRecordTime.setText(TimeKitKt.covertToTimets(duration));
            }

            @Override
            public void onUpdateCutPosition(long start, long end) {

            }

            @Override
            public boolean onCutAudio(long start, long end) {
                return true;
            }

            @Override
            public void onUpdateScale(float v) {

            }
        });

        binding.tvTopbarNarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With overlay permission granted, the app shows the floating translation window
                // and sends the task to the background. Without it, a dialog asks for permission
                // first, and the same steps run only if the request succeeds.
                if (SystemUtil.isCanDrawOverlays(RecordSimultaneousProcessActivity.this)) {
                    AppManager.getAppManager().removeClear();
                    FloatWindowUtil.getInstance().buidle();
                    moveTaskToBack(true);
                 FloatWindowUtil.getInstance().showTran(true);
                }else {
                    SingleDialogManager.getInstance().showDialog(R.string.get_flowwindow_permission, new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            SingleDialogManager.getInstance().dismissDialog();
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
                            });
                        }
                    });
                }
            }
        });
    }




    private void updateRecordBtn(boolean isRecording) {
        // Chooses the button icon from the recording flag.
        binding.ivRecordControl.setImageResource(isRecording ? R.mipmap.ic_recording : R.mipmap.ic_record_pause);
    }

    /**
     * With append false the text is replaced; otherwise it is appended. In both cases the view
     * scrolls to the bottom once the content is taller than the view: content 900 px high in a 600
     * px view scrolls to 300.
     */
    private void addLog(SpannableStringBuilder value, boolean append) {
        if (!append) {
            binding.tvRecordResult.setText(value);
            int height = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (height > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, height - binding.tvRecordResult.getHeight()); // 滚动到最底部
            }
        } else {
            binding.tvRecordResult.append(value);
            int height = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (height > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, height - binding.tvRecordResult.getHeight()); // 滚动到最底部
            }

        }
    }

    private void addLogTran(String value, boolean append) {
        KLog.e("zzc_record", "添加log:" + value);
        // "null" substrings are removed before display. The non-append path resets the scroll to
        // the top, because the whole translation is replaced.
        String replace = value.replace("null", "");
        if (!append) {
            binding.tvRecordLine.setText(replace);

            binding.tvRecordLine.scrollTo(0, 0);
        } else {
            binding.tvRecordLine.append(replace);
            binding.tvRecordResult.append("\n");
            int height = AppUtil.getTextViewHeight(binding.tvRecordLine);
            if (height > binding.tvRecordLine.getHeight()) {
                binding.tvRecordLine.scrollTo(0, height - binding.tvRecordLine.getHeight()); // 滚动到最底部

            }
        }
    }

    private void showWaitingDialog() {
        // Nothing is shown once the activity is finishing, because showing a fragment dialog then
        // can fail. The check on isShow stops a second show of the same dialog.
        if (isFinishing()) return;
        if (null == mWaitingDialog) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getSupportFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if (isFinishing()) return;
        if (null != mWaitingDialog) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // The reference is dropped after dismissal, so the next show creates a new dialog.
            mWaitingDialog = null;
        }
    }

    private void openLanguageSelectDialog() {
        SimultaneousLanguageDialog dialog = new SimultaneousLanguageDialog(currentRecordType);
        dialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int data) {
                super.onSelected(data);

                // The dialog is expected to have written the new pair to the cache already, so the
                // label is refreshed from it.
                binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
                boolean isOpenTranslate = false;
                // Option 2 turns translation on; option 1, or any other value, turns it off.
                switch (data) {
                    case 1:  //不翻译
                        break;
                    case 2: //翻译
                        isOpenTranslate = true;
                        break;
                }
                viewModel.setIsTranslate(isOpenTranslate);
                // A running recognition session is restarted so that the new translation setting
                // takes effect at once.
                if (viewModel.isStartRTASRTest()) {
                    viewModel.cancelRTASRTest();
                    viewModel.startRTASRTest();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectTranslateLanguageDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops with reason 1, so a late IDLE event skips saving. Recognition, the timer and the
        // view model's resources are then released.
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();
        rxTimer.cancel();
        viewModel.destory();

    }


}
