/*
 * Runs one recording session screen: it reads a record type from its arguments, sets the title and
 * role toggle, and restores saved translation language codes into the view model before starting
 * to record. Record state changes from the view model start or stop a 40 ms timer that feeds
 * random bars into the wave view. Real-time and sentence results refresh two scrolling text views.
 * Stopping shows a waiting dialog and calls saveRecordFile, and the save result observer dismisses
 * the dialog, resets duration and, on success, finishes the activity. The fields duration,
 * timestamp and addDrees are shared by the timer, the volume events, the location observers and
 * the save step.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentRecordProcessBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.custormview.waveview.AudioWaveView;
import com.ixnevo.earbuds.ui.custormview.waveview.TimeKitKt;
import com.ixnevo.earbuds.ui.dialog.SelectTranslateLanguageDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceDataModel;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.RxTimer;
import com.jieli.component.utils.ToastUtil;

import java.util.Random;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * Screen for one recording; the view model holds recording, recognition and save state, and this
 * fragment turns its LiveData into UI updates.
 */
public class RecordProcessFragment extends MyBaseFragment<FragmentRecordProcessBinding, RecordProcessViewModel> {

    public static final String KEY_RECORD_ID = "key_record_id";
    public static final String KEY_RECORD_TIME = "key_record_time";
    /**
     * One timer is reused for the whole screen; it is cancelled before each restart, so at most
     * one 40 ms interval runs at a time.
     */
    private final RxTimer rxTimer = new RxTimer();
    private WaitingDialog mWaitingDialog;
    private final Random random = new Random();
    /**
     * Set from arguments, 0 when none are given; initData gives titles for 1, 2 and 3, and only 2
     * and 3 get the role toggle.
     */
    private int currentRecordType;
    /**
     * Milliseconds recorded so far; the timer adds 40 per tick, volume events overwrite it from
     * timestamp, and the save result resets it to 0.
     */
    private long duration = 0L;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_process;
    }

    @Override
    public int initVariableId() {
        return 42;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // A missing key yields 0, which matches no case in initData, so the title keeps its
            // layout value.
            currentRecordType = getArguments().getInt("KEY_RECORD_TYPE", 0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        switch (currentRecordType) {
            case 1:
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
        }

        // The view model needs the type before startRecord runs at the end of this method.
        viewModel.setRecordType(currentRecordType);
        // Shown for every type, but a click listener is attached only through initRight, i.e. for
        // types 2 and 3.
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        setListener();
        // Brings the button icon in line with whatever state the view model already holds.
        updateRecordBtn(viewModel.isRecording());
        // 解决文本内容多，不能滚动的问题
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(false);
        binding.tvRecordLine.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordLine.setScrollbarFadingEnabled(false);

        binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));

        //加载保存的翻译语言
        String savedCodes = CacheUtil.getTranslateCode(currentRecordType);
        // The saved value is comma separated: "a,b" calls setTrage(a, b) with translation on,
        // while a single code "a" calls setTrage(a) with translation off.
        if (!savedCodes.isEmpty()) {
            String[] codes = savedCodes.split(",");
            if (codes != null && codes.length > 0) {
                if (codes.length > 1) {
                    viewModel.setTrage(codes[0], codes[1]);
                    viewModel.setIsTranslate(true);//是否翻译
                } else {
                    viewModel.setTrage(codes[0]);
                    viewModel.setIsTranslate(false);//是否翻译
                }
            }
        } else {
            // With nothing saved, recognition uses "zh-cn" and translation stays off.
            viewModel.setTrage("zh-cn");
            viewModel.setIsTranslate(false);//是否翻译
        }

        // 开启录音
        viewModel.startRecord(currentRecordType);
    }

    private void initRight() {
        // The role flag is persisted in CacheUtil; true shows the checked icon, false the plain
        // one.
        viewModel.setRoleType(CacheUtil.getRoleType());
        if (viewModel.getRoleType()) {
            binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img_check, 0, 0, 0);
        } else {
            binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img, 0, 0, 0);
        }

        binding.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewModel.getRoleType()) {
                    binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img_check, 0, 0, 0);
                } else {
                    binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_record_img, 0, 0, 0);
                }
                // The current value is read before setRoleType, so the cache and the view model
                // both receive its negation; swapping these two lines would store inverted values.
                CacheUtil.putRoleType(!viewModel.getRoleType());
                viewModel.setRoleType(!viewModel.getRoleType());
                // A running recognition session is restarted so the new role applies to it at
                // once.
                if (viewModel.isStartRTASRTest()) {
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
        // Starts location only when it is not already running; the result comes back through
        // locationResultTranMLD.
        if (!viewModel.isLocation()) {
            viewModel.startLocation(null);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 监听设备连接状态变化：意外断开，主动断开
        viewModel.mConnectionMLD.observe(getViewLifecycleOwner(), deviceConnectionData -> {
            // Any status other than 1 closes the host activity, which ends the session.
            if (deviceConnectionData.getStatus() != 1) {
                requireActivity().finish();
            }
        });

        viewModel.mRecordStateMLD.observe(getViewLifecycleOwner(), new Observer<RecordState>() {
            @Override
            public void onChanged(RecordState recordState) {
                // The state handling touches views, so it is forced onto the UI thread.
                requireActivity().runOnUiThread(() -> {
                    switch (recordState.getState()) {
                        case RecordState.RECORD_STATE_START:
                            // Wall-clock start time; RECORD_STATE_WORKING_VOLOME measures duration
                            // from it.
                            timestamp = System.currentTimeMillis();
                            updateRecordBtn(true);
                            rxTimer.cancel();
                            // Each 40 ms tick adds 40 to duration and a bar of height 1 to 9
                            // (nextInt(9) gives 0 to 8, plus 1); after one second, 25 ticks have
                            // run and duration is 1000.
                            rxTimer.interval(0, 40, l -> {
                                duration += 40;
                                binding.audioWaveView.addFrame(random.nextInt(9) + 1, duration);
                            });

                            // 开始实时识别
                            viewModel.startRTASRTest();
                            // The visible title text becomes the name of the saved file.
                            recordState.setFileName(binding.tvTopbarTitle.getText().toString());
                            break;
                        case RecordState.RECORD_STATE_IDLE:
                            updateRecordBtn(false);
                            rxTimer.cancel();
                            // An IDLE state while the view model still reports recording only
                            // shows a toast; nothing is saved.
                            if (viewModel.isRecording()) {
                                ToastUtil.showToastShort(getString(R.string.text_recording));
                            } else {
                                // 展示保存文件加载框
                                showWaitingDialog();
                                String str = binding.tvRecordResult.getText().toString();
                                if (str == null) {
                                    str = viewModel.sentenceResultMLD.getValue().toString();
                                    if (str == null)
                                        str = "";
                                }
                                // Literal "null" text, as produced by concatenating null values,
                                // is removed before saving.
                                viewModel.soundRecordData.setContent(str.replace("null", ""));
                                // Stored in whole seconds: 65400 ms becomes 65.
                                viewModel.soundRecordData.setDuration((int) duration / 1000);
                                KLog.d("录音", "停止录音2 - " + recordState.toString());
                                recordState.setRecordTime(duration);
                                recordState.setContentText(str.replace("null", ""));
                                // Holds the latest address from the location lookup, or its
                                // initial placeholder if no lookup has answered yet.
                                recordState.setAddress(addDrees);
                                viewModel.saveRecordFile(recordState);
                            }
                            break;
                        case RecordState.RECORD_STATE_WORKING_VOLOME:
                            // Volume events replace the tick-based count with the real elapsed
                            // time since START.
                            duration = System.currentTimeMillis() - timestamp;
                            break;
                    }
                });
            }


        });
        // The view shows the committed sentences followed by the current partial result, and
        // replaces its text each time rather than appending.
        viewModel.realTimeResultMLD.observe(getViewLifecycleOwner(), result -> {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            if (viewModel.sentenceResultMLD.getValue() != null) {
                spannableStringBuilder.append(viewModel.sentenceResultMLD.getValue());
            }

            SpannableStringBuilder afterString = new SpannableStringBuilder();
            afterString.append(result);
            spannableStringBuilder.append(afterString);
            addLog(spannableStringBuilder, false);
        });
        // Same rebuild as above for the spannable form of the partial result.
        viewModel.realTimeResultMLDSpannable.observe(getViewLifecycleOwner(), result -> {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            if (viewModel.sentenceResultMLD.getValue() != null) {
                spannableStringBuilder.append(viewModel.sentenceResultMLD.getValue());
            }

            SpannableStringBuilder afterString = new SpannableStringBuilder();
            afterString.append(result);
            spannableStringBuilder.append(afterString);
            addLog(spannableStringBuilder, false);
        });
        viewModel.sentenceResultTranMLD.observe(getViewLifecycleOwner(), result -> {
            // The translation line shows the accumulated translation.
            addLogTran(result, false);
        });

        //录音保存 0：无数据  1：保存失败  2：保存成功
        viewModel.mSaveResultMLD.observe(getViewLifecycleOwner(), integer -> {
            // The dialog is dismissed and duration reset for every outcome, so the next recording
            // counts from 0.
            dismissWaitingDialog();
            duration = 0L;
            switch (integer) {
                case 0:
                    ToastUtil.showToastShort(getString(R.string.no_data));
                    break;
                case 1:
                    ToastUtil.showToastShort(getString(R.string.save_error));
                    break;
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_RECORD_TIME, viewModel.soundRecordData.getTime());
                    bundle.putInt(KEY_RECORD_ID, -1);
                    // A successful save closes the activity.
                    requireActivity().finish();
                    break;
            }
        });
        viewModel.locationResultTranMLD.observe(getViewLifecycleOwner(), new Observer<SearchDeviceDataModel.LocationChangeBean>() {
            @Override
            public void onChanged(SearchDeviceDataModel.LocationChangeBean locationChangeBean) {
                Location loc = locationChangeBean.getLocation();
                // The "mTargetDevAddress" key is the one the address observer below looks up.
                LocationHelper.getInstance().getLocationMsgRecord(getContext(), "mTargetDevAddress", loc.getLatitude(), loc.getLongitude());
            }
        });
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(getViewLifecycleOwner(), stringStringHashMap -> {

            // Only answers stored under the same key update the address used when saving.
            if (stringStringHashMap.containsKey("mTargetDevAddress")) {
                String drees = stringStringHashMap.get("mTargetDevAddress");
                addDrees = drees;
            }
        });
        // A sticky observer still receives a value posted before this screen subscribed; 1 opens
        // the language dialog, and 2 stops a recording in progress.
        LiveDataBus.get("textViewcheck", int.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer o) {
                        // Cleared once taken, so a screen opened later does not replay it.
                        if (o != 0) {
                            LiveDataBus.get("textViewcheck").post(0);
                        }
                        switch (o) {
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

    String addDrees = "未知";
    /**
     * Set when recording starts; 0 until then.
     */
    long timestamp = 0L;

    private void setListener() {

        binding.tvTopbarLeft.setOnClickListener(view -> {
            requireActivity().finish();
        });
        binding.ivRecordControl.setOnClickListener(view -> {
            if (viewModel.isRecording()) {
                // Recognition is cancelled before the recorder stops, the same order used on the
                // other stop paths; the resulting IDLE state then triggers the save.
                viewModel.cancelRTASRTest();
                viewModel.stopRecord(0);
            } else {
                viewModel.startRecord(currentRecordType);
            }
        });

        binding.tvCopy.setOnClickListener(view -> {
            openLanguageSelectDialog();
        });
        binding.tvSave.setOnClickListener(view -> {
            // Adds a mark to the wave view at the current recording position.
            binding.audioWaveView.addMark(20.0F, duration);
        });
        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCurrentPosition(long current) {
                // The wave view reports its playback position, which is shown formatted as time.
                binding.tvRecordTime.setText(TimeKitKt.covertToTimets(current));
            }

            @Override
            public boolean onCutAudio(long s, long e) {
                // Returning true accepts every cut range.
                return true;
            }

            @Override
            public void onUpdateCutPosition(long s, long e) {

            }

            @Override
            public void onUpdateScale(float scale) {

            }
        });
    }

    private void updateRecordBtn(boolean recordState) {
        // true shows the recording icon, false the paused icon.
        binding.ivRecordControl.setImageResource(recordState ? R.mipmap.ic_recording : R.mipmap.ic_record_pause);
    }

    /**
     * Replaces or appends the text, then scrolls so the last line stays visible: with a text
     * height of 900 and a view height of 600, it scrolls to y = 300.
     */
    private void addLog(SpannableStringBuilder log, boolean isAppend) {
        int textHeight;
        if (!isAppend) {
            binding.tvRecordResult.setText(log);
            textHeight = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (textHeight > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, (textHeight - binding.tvRecordResult.getHeight()));
            }

        } else {
            binding.tvRecordResult.append(log);
            textHeight = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (textHeight > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, (textHeight - binding.tvRecordResult.getHeight()));
            }
        }
    }

    private void addLog(String log, boolean isAppend) {
        // Strips literal "null" text before showing it, as the save path does.
        String str = log.replace("null", "");
        int textHeight;
        if (!isAppend) {
            binding.tvRecordResult.setText(str);
            textHeight = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (textHeight > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, (textHeight - binding.tvRecordResult.getHeight()));
            }
        } else {
            binding.tvRecordResult.append(str);
            textHeight = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (textHeight > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, (textHeight - binding.tvRecordResult.getHeight()));
            }
        }
    }

    /**
     * Writes to the translation view; on replace it scrolls back to the top, and only the append
     * path scrolls to the end.
     */
    private void addLogTran(String log, boolean isAppend) {

        KLog.e("zzc_record", "添加log:" + log);


        String str = log.replace("null", "");
        int textHeight;
        if (!isAppend) {
            binding.tvRecordLine.setText(str);
            binding.tvRecordLine.scrollTo(0, 0);
        } else {
            binding.tvRecordLine.append(str);
            binding.tvRecordResult.append("\n");
            textHeight = AppUtil.getTextViewHeight(binding.tvRecordLine);
            if (textHeight > binding.tvRecordLine.getHeight()) {
                binding.tvRecordLine.scrollTo(0, (textHeight - binding.tvRecordLine.getHeight()));
            }
        }
    }

    private void showWaitingDialog() {
        // Showing a dialog needs an attached fragment manager, so a detached fragment skips it.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        // Prevents a second show of the same dialog when IDLE is delivered again.
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (null != mWaitingDialog) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Dropping the reference makes the next showWaitingDialog build a fresh dialog.
            mWaitingDialog = null;
        }
    }

    private void openLanguageSelectDialog() {
        SelectTranslateLanguageDialog dialog = new SelectTranslateLanguageDialog(currentRecordType);
        dialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int pos) {
                super.onSelected(pos);
                binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
                // Position 2 turns translation on; position 1 or any other position turns it off.
                boolean isTranslate = pos == 1 ? false : pos == 2 ? true : false;
                viewModel.setIsTranslate(isTranslate);
                // A running recognition session is restarted so the new language and translate
                // flag apply to it.
                if (viewModel.isStartRTASRTest()) {
                    viewModel.cancelRTASRTest();
                    viewModel.startRTASRTest();
                }
            }
        });
        dialog.show(getChildFragmentManager(), "SelectTranslateLanguageDialog");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen mid-recording stops it the same way the record button does.
        if (viewModel.isRecording()) {
            viewModel.cancelRTASRTest();
            viewModel.stopRecord(0);
        }
        rxTimer.cancel();
        // Cancelled again here so recognition also ends when no recording was active.
        viewModel.cancelRTASRTest();
        viewModel.onCleared();
    }
}
