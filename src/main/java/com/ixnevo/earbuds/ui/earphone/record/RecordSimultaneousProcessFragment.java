/*
 * Runs a simultaneous-interpretation recording screen: it restores the cached language pair,
 * starts recording and live speech recognition through the shared view model, and renders partial,
 * sentence and translated text as the view model's LiveData fields change. Record-state events
 * drive the waveform and timer. START begins a 40 ms placeholder-level timer and recognition,
 * WORKING_VOLOME plots real levels, and IDLE packs the text, duration and last resolved address
 * into the state and asks the view model to save it. The save result then closes the activity or
 * shows a toast. Location fixes are turned into an address through LocationHelper, keyed by one
 * shared string.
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
import com.ixnevo.earbuds.ui.dialog.SimultaneousLanguageDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceDataModel;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.utils.RxTimer;
import com.jieli.component.utils.ToastUtil;

import java.util.List;
import java.util.Random;

import me.goldze.mvvmhabit.utils.KLog;

public class RecordSimultaneousProcessFragment extends MyBaseFragment<FragmentRecordProcessBinding, RecordProcessViewModel> {
    public static final String KEY_RECORD_TIME = "key_record_time";
    public static final String KEY_RECORD_ID = "key_record_id";
    /**
     * Drives the placeholder waveform while recording; it is cancelled before each restart and on
     * destroy so only one interval runs at a time.
     */
    private final RxTimer rxTimer = new RxTimer();
    private final Random random = new Random();
    /**
     * Elapsed recording time in milliseconds; the timer advances it, volume events overwrite it
     * from wall-clock time, and it is saved with the record.
     */
    private long duration = 0L;
    private WaitingDialog mWaitingDialog;
    /**
     * Record type from the arguments, 0 when absent; it keys every CacheUtil language lookup and
     * is passed to the recording and the language dialog.
     */
    private int currentRecordType;
    /**
     * Address saved with the record; it keeps this placeholder text until LocationHelper publishes
     * an entry under the shared key.
     */
    String addDrees = "未知";

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            currentRecordType = getArguments().getInt("KEY_RECORD_TYPE", 0);
        }
    }

    /**
     * 设置变量
     */
    @Override
    public int initVariableId() {
        return 42;
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_process;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTopbarTitle.setText(R.string.simultaneous_interpreting);
        viewModel.setRecordType(currentRecordType);
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        setListener();
        updateRecordBtn(viewModel.isRecording());
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(false);

        binding.tvRecordLine.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordLine.setScrollbarFadingEnabled(false);

        binding.tvCopy.setText("中文→英文");

        // The cached code is either a single code or a "source,target" pair as written by
        // RecordTranslateFragment; a value with a comma splits into two codes for the pair form,
        // one without gives a single code, and with nothing cached the language defaults to zh-cn.
        String str = CacheUtil.getTranslateCode(currentRecordType);
        if (!str.isEmpty()) {
            String[] result = str.split(",");
            if (result != null && result.length > 0) {
                if (result.length > 1) {
                    viewModel.setTrage(result[0], result[1]);
                } else {
                    viewModel.setTrage(result[0]);
                }
            }

        } else {
            viewModel.setTrage("zh-cn");
        }
        // Languages are set before startRecord so recognition begins with the restored setting;
        // translation is on by default until the language dialog changes it.
        viewModel.getTransList(requireActivity());
        viewModel.setIsTranslate(true);
        viewModel.startRecord(currentRecordType);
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
        // Starts location only when it is not already running; the fix later arrives through
        // locationResultTranMLD.
        if (!viewModel.isLocation()) {
            viewModel.startLocation(null);
        }
    }

    /**
     * Wall-clock start of the current recording, set on START and used by volume events to
     * recompute duration.
     */
    long timestamp = 0;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mConnectionMLD.observe(getViewLifecycleOwner(), deviceConnectionData -> {
            // Any connection status other than 1 closes the screen.
            if (deviceConnectionData.getStatus() != 1) {
                requireActivity().finish();
            }
        });
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateFromToBean>>() {
            @Override
            public void onChanged(List<TranslateFromToBean> translateFromToBeans) {
                String translatStr = CacheUtil.getranslate(currentRecordType);
                if (translateFromToBeans == null || translateFromToBeans.size() == 0) {
                    return;
                }
                TranslateFromToBean mTransBeans = translateFromToBeans.get(0);
                // Only while the cached label still equals this fixed label is it replaced by the
                // first pair in the list, both as label and as the view model's codes; any other
                // cached choice is kept.
                if ("中文(普通话)".equals(translatStr)) {
                    CacheUtil.setTranslate(mTransBeans.getSourceLanguage() + "→" + mTransBeans.getTargetLanguage(), currentRecordType);
                    viewModel.setTrage(mTransBeans.getSourceCode(), mTransBeans.getTargetCode());
                }
                binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
            }
        });
        // State handling is posted to the UI thread because it touches views and the timer.
        viewModel.mRecordStateMLD.observe(getViewLifecycleOwner(), recordState -> requireActivity().runOnUiThread(() -> {
            switch (recordState.getState()) {
                case RecordState.RECORD_STATE_START:
                    timestamp = System.currentTimeMillis();
                    updateRecordBtn(true);
                    rxTimer.cancel();
                    // Every 40 ms adds a random level of 1 to 9 and moves duration on by 40, so
                    // after 25 ticks the waveform reaches 1000 ms.
                    rxTimer.interval(0, 40, aLong -> {
                        duration += 40L;
                        binding.audioWaveView.addFrame(random.nextInt(9) + 1, duration);
                    });
                    viewModel.startRTASRTest();
                    recordState.setFileName(binding.tvTopbarTitle.getText().toString());
                    break;
                case RecordState.RECORD_STATE_IDLE:
                    recordState.getReason();
                    updateRecordBtn(false);
                    rxTimer.cancel();
                    // If the view model still reports recording, only a toast is shown; otherwise
                    // the waiting dialog appears and the text is saved.
                    if (viewModel.isRecording()) {
                        ToastUtil.showToastShort(getString(R.string.text_recording));
                    } else {
                        showWaitingDialog();
                        String logTxt = binding.tvRecordResult.getText().toString();
                        if (logTxt == null) {
                            logTxt = viewModel.sentenceResultMLD.getValue().toString();
                            logTxt = logTxt == null ? "" : logTxt;
                        }
                        // Any literal "null" text is removed from the saved content.
                        viewModel.soundRecordData.setContent(logTxt.replace("null", ""));
                        // The cast applies before the division, so 65400 ms is stored as 65
                        // seconds.
                        viewModel.soundRecordData.setDuration((int) duration / 1000);
                        KLog.d("录音", "停止录音2 - " + recordState.toString());
                        recordState.setRecordTime(duration);
                        recordState.setContentText(logTxt.replace("null", ""));
                        recordState.setAddress(addDrees);
                        viewModel.saveRecordFile(recordState);
                    }
                    break;
                case RecordState.RECORD_STATE_WORKING_VOLOME:
                    // Real volume events replace the timer's estimate with the time since START,
                    // so the waveform position follows the clock.
                    duration = System.currentTimeMillis() - timestamp;
                    binding.audioWaveView.addFrame(recordState.getVolom(), duration);
                    break;

            }
        }));
        viewModel.realTimeResultMLD.observe(getViewLifecycleOwner(), result -> {
            // Rebuilds the whole text on each update as confirmed sentences followed by the
            // current partial result, then replaces the view content instead of appending.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                stringBuilder.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();
            stringBuilder1.append(result);
            stringBuilder.append(stringBuilder1);
            addLog(stringBuilder, false);

        });
        viewModel.sentenceResultTranMLD.observe(getViewLifecycleOwner(), s -> {
            addLogTran(s, false);
        });

        viewModel.mSaveResultMLD.observe(getViewLifecycleOwner(), integer -> {
            dismissWaitingDialog();
            // 2 closes the screen, 1 shows a save error, 0 shows that there is nothing to save;
            // the waiting dialog is dismissed first for every code.
            switch (integer) {
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_RECORD_TIME, viewModel.soundRecordData.getTime());
                    bundle.putInt(KEY_RECORD_ID, -1);
                    requireActivity().finish();
                    break;
                case 1:
                    ToastUtil.showToastShort(getString(R.string.save_error));
                    break;
                case 0:
                    ToastUtil.showToastShort(getString(R.string.no_data));
                    break;
            }
        });
        viewModel.locationResultTranMLD.observe(getViewLifecycleOwner(), new Observer<SearchDeviceDataModel.LocationChangeBean>() {
            @Override
            public void onChanged(SearchDeviceDataModel.LocationChangeBean locationChangeBean) {
                Location location = locationChangeBean.getLocation();
                // The reverse lookup stores its result in deviceLocationMsgMLD under the same key
                // read below.
                LocationHelper.getInstance().getLocationMsgRecord(getContext(), "mTargetDevAddress", location.getLatitude(), location.getLongitude());
            }
        });
        // Keeps the latest resolved address for the IDLE branch; a map without the key leaves the
        // previous value.
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(getViewLifecycleOwner(), stringStringMap -> {
            if (stringStringMap.containsKey("mTargetDevAddress")) {
                addDrees = stringStringMap.get("mTargetDevAddress");
            }

        });
    }


    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        // The button only stops: recognition is cancelled before recording stops, and the
        // resulting IDLE state saves the record.
        binding.ivRecordControl.setOnClickListener(v -> {
            if (viewModel.isRecording()) {
                viewModel.cancelRTASRTest();
                viewModel.stopRecord(0);
            }
        });
        binding.tvCopy.setOnClickListener(v -> openLanguageSelectDialog());
        // Places a mark on the waveform at the current duration.
        binding.tvSave.setOnClickListener(v -> binding.audioWaveView.addMark(20f, duration));

        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCurrentPosition(long currentPosition) {
                // The waveform's current position drives the on-screen time text.
                binding.tvRecordTime.setText(TimeKitKt.covertToTimets(currentPosition));
            }

            @Override
            public void onUpdateCutPosition(long startPosition, long endPosition) {

            }

            @Override
            public void onUpdateScale(float scale) {

            }

            @Override
            public boolean onCutAudio(long startTime, long endTime) {
                return true;
            }
        });
    }

    private void updateRecordBtn(boolean isRecord) {
        binding.ivRecordControl.setImageResource(isRecord ? R.mipmap.ic_recording : R.mipmap.ic_record_pause);
    }


    /**
     * With isAppend false the view is replaced, otherwise text is added; in both cases, when the
     * laid-out text is taller than the view it scrolls to the bottom, e.g. 900 px of text in a 600
     * px view scrolls to 300.
     */
    private void addLog(SpannableStringBuilder strLog, boolean isAppend) {
        KLog.e("zzc_record", "添加log:" + strLog);

        if (!isAppend) {
            binding.tvRecordResult.setText(strLog);
            int height = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (height > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, height - binding.tvRecordResult.getHeight());
            }
        } else {
            binding.tvRecordResult.append(strLog);
            int height = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (height > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, height - binding.tvRecordResult.getHeight());
            }

        }
    }


    private void addLogTran(String strLog, boolean isAppend) {

        KLog.e("zzc_record", "添加log:" + strLog);

        // Strips literal "null" text; replace mode scrolls to the top, append mode scrolls to the
        // bottom the same way as addLog.
        String txt = strLog.replace("null", "");
        if (!isAppend) {
            binding.tvRecordLine.setText(txt);
            binding.tvRecordLine.scrollTo(0, 0);
        } else {
            binding.tvRecordLine.append(txt);
            binding.tvRecordResult.append("\n");
            int height = AppUtil.getTextViewHeight(binding.tvRecordLine);
            if (height > binding.tvRecordLine.getHeight()) {
                binding.tvRecordLine.scrollTo(0, height - binding.tvRecordLine.getHeight());
            }

        }

    }

    /**
     * 展示等待弹窗
     */
    private void showWaitingDialog() {
        // Returns early when the fragment is not attached, since getChildFragmentManager needs it;
        // the dialog is created once and reused until dismissed.
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    /**
     * 隐藏等待弹窗
     */
    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Cleared so the next showWaitingDialog builds a new instance.
            mWaitingDialog = null;
        }
    }

    /**
     * 语言翻译配置对话框
     */
    private void openLanguageSelectDialog() {
        SimultaneousLanguageDialog dialog = new SimultaneousLanguageDialog(currentRecordType);
        dialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int position) {
                super.onSelected(position);
                // Re-reads the label from CacheUtil after the choice.
                binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
                // Translation is on only for position 2; every other position, 1 included, turns
                // it off.
                boolean isTranslate = position != 1 && position == 2;
                viewModel.setIsTranslate(isTranslate);

                // A running recognition session is cancelled and started again after the change.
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
        // Stops a recording still in progress, then cancels the timer and recognition and clears
        // the view model.
        if (viewModel.isRecording()) {
            viewModel.cancelRTASRTest();
            viewModel.stopRecord(0);
        }
        rxTimer.cancel();
        viewModel.cancelRTASRTest();
        viewModel.onCleared();
    }
}
