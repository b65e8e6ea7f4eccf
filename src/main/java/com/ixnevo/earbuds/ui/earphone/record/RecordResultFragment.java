/*
 * Shows one saved recording. It loads the record from the local database and from the server,
 * renders its transcript, and plays its audio with seek, speed and loop controls. It also lets the
 * user rename, regroup, search, copy, translate, edit, delete and save the record. The arguments
 * pick the record, and the view model then emits a local SoundRecord and a server RecordBean. Each
 * emission counts down a two-count latch that a background thread waits on before it fetches a
 * missing content or audio file; a newly read content file becomes a local record that flows back
 * through the same observers. Saving ends with an upload of the transcript text before the screen
 * closes.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.databinding.FragmentRecordResultBinding;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ChooseListDialog;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.dialog.RecordMoreDialog;
import com.ixnevo.earbuds.ui.dialog.SelectLanguageDialog;
import com.ixnevo.earbuds.ui.dialog.SpeedDialog;
import com.ixnevo.earbuds.ui.dialog.TextSizeDialog;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.utils.CalendarUtil;
import com.ixnevo.earbuds.utils.DateUtil;
import com.ixnevo.earbuds.utils.MediaPlayerHelp;
import com.ixnevo.earbuds.utils.RxTimer;
import com.ixnevo.earbuds.utils.TextUtil;
import com.ixnevo.earbuds.utils.impl.MediaPlayerlistent;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.jieli.component.utils.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @Description 录音结果
 */
public class RecordResultFragment extends MyBaseFragment<FragmentRecordResultBinding, RecordResultViewModel>implements MediaPlayerlistent {

    /**
     * Argument key holding the recording type, which initData uses to pick the top bar title.
     */
    public static final String KEY_RECORD_TITLE = "key_record_type_title";
    /**
     * Drives the 50 ms seek bar refresh while audio plays; it is cancelled on completion and in
     * onDestroy.
     */
    private final RxTimer rxTimer = new RxTimer();


    private int currentPosition;
    /**
     * 文本大小：十四
     */
    private int textSizeIndex = 1;
    /**
     * While true, a new local record is language-identified and a new bean re-renders the
     * transcript. A translation result sets it false, so later bean emissions leave the translated
     * text on screen, and opening the text editor sets it back to true.
     */
    private boolean isContentModify = true;
    int id=0;
    int titleType=1;

    /**
     * Renders transcript text sent from ReadFile, which can run on the download thread; the
     * handler uses the looper of the thread that created the fragment, so the text view is updated
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Bundle data = message.getData();
            // Falls back to the bean's server content when the message carries no "ContentText"
            // entry.
            String text = data.getString("ContentText",viewModel.recordBeanMutableLiveData.getValue().getContent());
            getTextHtml(text);
        }
    };


    public static final int CODE = 1000002;

    private static final String TAG = "RecordResultFragment";
    /**
     * Makes sure the bean observer starts the player only once.
     */
    private boolean isRecordInitialized;

    LanguageIdentifier languageIdentifier;
    /**
     * Holds the span of the latest search highlight so the next search can remove it before adding
     * its own; null before the first search.
     */
    private ForegroundColorSpan searchSpan;

    public void inittext() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_result;
    }

    @Override
    public int initVariableId() {
        return 43;
    }

    /**
     * Two-count latch released by the soundRecordMLD and recordBeanMutableLiveData observers, or
     * counted down once directly when there is no server id; the download thread waits on it.
     */
    CountDownLatch cd;
    /**
     * Index of the record's current group within mtranslateGroupListBeans, used to preselect the
     * group dialog.
     */
    int postion;
    /**
     * Group list from the view model; null until its first emission, which the bean observer
     * checks before resolving the group title.
     */
    List<TranslateGroupListBean> mtranslateGroupListBeans;
    @Override
    public void initData() {
        super.initData();
        // Without arguments, or with a zero creation time, there is no record to show, so the
        // hosting activity is closed.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        // The creation time is the key for the local record query; the server id comes from
        // key_record_id, where -1 means there is no server record to fetch.
        long recordId = getArguments().getLong("key_record_time");
        id = getArguments().getInt("key_record_id");
        titleType = getArguments().getInt(KEY_RECORD_TITLE);
        cd = new CountDownLatch(2);
        if (recordId == 0) {
            requireActivity().finish();
            return;
        }
        // Type 0 and any unlisted value leave the layout's default title.
        switch (titleType){//录音类型：1通话,2视频,3现场,4同声翻译
            case 0:
                break;
            case 1:
                binding.tvTopbarTitle.setText(R.string.call_record_title);
                break;

            case 2:
                binding.tvTopbarTitle.setText(R.string.video_record_title);
                break;

            case 3:
                binding.tvTopbarTitle.setText(R.string.live_record_title);
                break;

            case 4:
                binding.tvTopbarTitle.setText(R.string.simultaneous_interpreting);
                break;
        }

        // Created before the observers or ReadFile can call identify.
        languageIdentifier = LanguageIdentification.getClient();
        viewModel.querySoundRecord(recordId);
        // Waiting on the latch makes downLoadFile read the bean only after the observers have run.
        // With id -1 the thread counts down once itself, so one more observer emission releases
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (id != -1) {
                        viewModel.getRecordeDetails(id);
                    }else {
                        cd.countDown();
                    }
                    // If interrupted, the wait ends with only a log entry and no files are
                    // fetched.
                    cd.await();
                    downLoadFile();
                } catch (InterruptedException e) {
                    Log.e(TAG, "InterruptedException" + e.toString());
                }
            }
        }).start();
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.toolbar_more, 0, 0, 0);
        binding.tvTopbarGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseListDialog();
            }
        });

        binding.tvRecordLengthImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedDialog();
            }
        });

        setListener();
        // Registers this fragment as the player listener, so onPrepared and onCompletion drive the
        // seek bar and the play icon.
        MediaPlayerHelp.getInstance().initMediaPlayer(this);
        // Loads the groups that feed the group label and the group dialog.
        viewModel.getListGroup();
        // Lets a long transcript scroll inside its text view.
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(true);
    }

    /**
     * 下载文件
     */
    public void downLoadFile() {
        // Does nothing when no bean has arrived, for example when there is no server record. The
        // content file and the audio file are handled separately, each saved under its local file
        // name in the app's "record" folder.
        RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
        if (recordBean != null) {
            String filePath = recordBean.getConnetFilePath();
            File file = new File(filePath);
            // A missing content file is downloaded and then read, and an existing one is read at
            // once. A failed download is only logged, so the transcript stays as the observers
            // rendered it.
            if (!file.exists()) {
                DownLoadManager.getInstance().load(recordBean.getContentFile(), new ProgressCallBack(FileUtil.createFilePath(AppApplication.getInstance(), "record"), file.getName()) {
                    @Override
                    public void onSuccess(Object o) {//下载文件成功;
                        Log.e("aaaaaaaa", "DownLoadManager");
                        ReadFile(file, recordBean);

                    }

                    @Override
                    public void progress(long progress, long total) {
                        Log.e("aaaaaaaa", "progress:" + progress);
                    }

                    @Override
                    public void onError(Throwable e) {//下载异常;
                        Log.e("aaaaaaaa", "DownLoadManager" + e.toString());
                    }
                });
            } else {
                ReadFile(file, recordBean);
            }

            File audioFile = new File(recordBean.getAudioFilePath());
            // Audio is fetched only when absent. After a download, the player is restarted with
            // the local path, because the bean observer may already have started it with the
            // remote URL.
            if (!audioFile.exists()) {
                DownLoadManager.getInstance().load(recordBean.getAudioFile(), new ProgressCallBack(FileUtil.createFilePath(AppApplication.getInstance(), "record"), audioFile.getName()) {
                    @Override
                    public void onSuccess(Object o) {//下载文件成功;
                        Log.e("DownLoadManager", "AudioFileDownLoadManager" + "onSuccess" + recordBean.getAudioFilePath());
                        MediaPlayerHelp.getInstance().start(recordBean.getAudioFilePath());
                    }

                    @Override
                    public void progress(long progress, long total) {
                        Log.e("DownLoadManager", "progress：" + progress);
                    }

                    @Override
                    public void onError(Throwable e) {//下载异常;
                        Log.e("DownLoadManager", "onError：" + e.toString());
                    }
                });
            }
        }
    }


    /**
     * 读取文本内容
     */
    public void ReadFile(File file, RecordBean recordBean) {
        // Acts only when no local record exists. The file text and the bean's title, group,
        // duration, time and audio path form a new SoundRecord, which is inserted into the
        // database. When a local record already exists, the file is not read.
        if (viewModel.soundRecordMLD.getValue() == null) {
            String s = FileUtil.loadTXTFromSDFile(file);
            SoundRecord soundRecord = new SoundRecord();
            soundRecord.setTitle(recordBean.getTitle());
            soundRecord.setGroupId(recordBean.getGroupId() + "");
            soundRecord.setDuration(recordBean.getRerordTimeLong().intValue());
            soundRecord.setTime(recordBean.getCreatedAtTime());
            soundRecord.setFilePath(recordBean.getAudioFilePath());
            soundRecord.setContent(s);
            DbHelper.getInstance().getSoundRecordDao().insertRecord(soundRecord);
            // postValue is used because this can run off the main thread; the soundRecordMLD
            // observer then renders the new record.
            viewModel.soundRecordMLD.postValue(soundRecord);
            // The handler message renders the file text right away instead of waiting for the
            // observer.
            Bundle bundle = new Bundle();
            bundle.putString("ContentText", s);
            Message message = handler.obtainMessage();//获取一个现成的消息
            message.setData(bundle);
            handler.sendMessage(message);//将message对象发送出去

            // Detects the transcript's source language for later translation.
            identify(soundRecord.getContent());
        }
    }


    /**
     * 点击分组列表
     */
    public void showChooseListDialog() {
        // Shows the groups with the current one preselected. Choosing one stores the index, sets
        // the bean's group id, posts the bean so its observer refreshes the label, and sends it to
        // the server.
        ChooseListDialog chooseAvatarDialog = new ChooseListDialog().setmList(mtranslateGroupListBeans);
        chooseAvatarDialog.show(getChildFragmentManager(), "ChooseListDialog");
        chooseAvatarDialog.setmSelect(postion);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int positcion) {
                postion = positcion;
                RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                // positcion indexes the same list the dialog was given, so it maps straight to a
                // group id.
                recordBean.setGroupId(mtranslateGroupListBeans.get(positcion).getId());
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
                viewModel.updateRecordeDetails(recordBean);
                chooseAvatarDialog.dismiss();
            }

            @Override
            public void onClick() {
                chooseAvatarDialog.dismiss();
                // Opens group management; its result triggers a group reload in onActivityResult.
                ContentActivity.startContentActivityForResult(RecordResultFragment.this,
                        RecordGroupListFragment.class.getCanonicalName(), RecordGroupListFragment.CODE);
            }

        });

    }

    /**
     * 倍速的选择
     */
    public void showSpeedDialog() {
        SpeedDialog speedDialog = new SpeedDialog();
        speedDialog.show(getChildFragmentManager(), "ChooseListDialog");
        // The loop flag and the last chosen speed preselect the dialog, and the checkbox switches
        // looping on the player directly.
        speedDialog.setmSelect(MediaPlayerHelp.getInstance().isLooping());
        speedDialog.setmSelect(speed);
        speedDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(boolean checked) {
                super.onSelected(checked);
                MediaPlayerHelp.getInstance().setLooping(checked);
            }

            @Override
            public void onSelected(int positcion) {
                super.onSelected(positcion);
                float sudu = 1f;
                // Positions 0 to 5 map to speeds from 0.5x to 2.0x. For example, position 3 sets
                // the label to "1.25x" and passes 1.25f. Any other position leaves the label
                // unchanged and applies 1.0f.
                switch (positcion) {
                    case 0:
                        binding.tvSpeedText.setText("0.5x");
                        sudu = 0.5f;
                        break;
                    case 1:
                        binding.tvSpeedText.setText("0.75x");
                        sudu = 0.75f;
                        break;
                    case 2:
                        binding.tvSpeedText.setText("1.0x");
                        sudu = 1f;
                        break;

                    case 3:
                        binding.tvSpeedText.setText("1.25x");
                        sudu = 1.25f;
                        break;

                    case 4:
                        binding.tvSpeedText.setText("1.5x");
                        sudu = 1.5f;
                        break;

                    case 5:
                        binding.tvSpeedText.setText("2.0x");
                        sudu = 2f;
                        break;
                }
                changeplayerSpeed(sudu);
            }

        });
    }

    /**
     * 文字尺寸
     */
    public void showTextDialog() {
        TextSizeDialog speedDialog = new TextSizeDialog();
        speedDialog.show(getChildFragmentManager(), "TextSizeDialog");
        speedDialog.setmSelect(textSizeIndex);
        speedDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(boolean checked) {
                super.onSelected(checked);
            }

            @Override
            public void onSelected(int positcion) {
                super.onSelected(positcion);
                // The index is stored before the switch, so the next dialog preselects it even
                // when an unlisted position leaves the size unchanged.
                textSizeIndex = positcion;
                // Positions 0 to 4 map to 12, 14, 16, 19 and 22 sp.
                switch (positcion) {
                    case 0:
                        binding.tvRecordResult.setTextSize(12);
                        break;
                    case 1:
                        binding.tvRecordResult.setTextSize(14);
                        break;
                    case 2:
                        binding.tvRecordResult.setTextSize(16);
                        break;
                    case 3:
                        binding.tvRecordResult.setTextSize(19);
                        break;
                    case 4:
                        binding.tvRecordResult.setTextSize(22);
                        break;
                }
            }
        });

    }

    /**
     * Runs asynchronously through ML Kit. A language code is stored as the view model's source
     * language only when it is determined ("und" means undetermined), and failures are ignored, so
     * any earlier value stays.
     */
    public void identify(String text) {
        languageIdentifier.identifyLanguage(text).addOnSuccessListener(
                language -> {
                    if (language.equals("und")) {
                        Log.i("identify", "Can't identify language.");
                    } else {
                        viewModel.setFromString(language);
                        Log.i("identify", "Language: " + language);
                    }
                }).addOnFailureListener(
                e -> {
                });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Stores the list and shows the group label. If the bean has arrived, the title of the
        // group whose id matches the bean's group id is shown; with several matches the last one
        // wins, and with no match the label text stays as it was.
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> soundRecords) {
                mtranslateGroupListBeans = soundRecords;
                binding.tvTopbarGroup.setVisibility(View.VISIBLE);
                if (viewModel.recordBeanMutableLiveData.getValue() != null) {
                    for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                        TranslateGroupListBean groupListBean = mtranslateGroupListBeans.get(i);
                        if (groupListBean.getId()== viewModel.recordBeanMutableLiveData.getValue().getGroupId()) {
                            binding.tvTopbarGroup.setText(groupListBean.getTitle());
                            postion = i;
                        }
                    }
                }
            }
        });

        // Counts down on every emission, null included, so the download thread is released even
        // when no local record exists. It then shows the local title, formatted time and location,
        // and renders the transcript.
        viewModel.soundRecordMLD.observe(getViewLifecycleOwner(), soundRecord -> {
            cd.countDown();
            if (soundRecord == null) {
                return;
            }
            binding.tvRecordTitle.setText(soundRecord.getTitle());
            binding.tvRecordDate.setText(DateUtil.longToYMDHMS(soundRecord.getTime()));
            binding.tvRecordLocation.setText(soundRecord.getLocation());
            if (isContentModify) {
                identify(soundRecord.getContent());
            }
            getTextHtml(soundRecord.getContent());

        });

        // Also counts down on every emission. The server title, date and address then overwrite
        // whatever the local record showed.
        viewModel.recordBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<RecordBean>() {
            @Override
            public void onChanged(RecordBean recordBean) {
                cd.countDown();
                if (recordBean == null) {
                    return;
                }
                binding.tvRecordTitle.setText(recordBean.getTitle());
                binding.tvRecordDate.setText(recordBean.getCreatedAtData());
                binding.tvRecordLocation.setText(recordBean.getAddress() + "");

                // Content from the local record takes priority over the server content.
                if (isContentModify) {
                    if (viewModel.soundRecordMLD.getValue() != null) {
                        getTextHtml(viewModel.soundRecordMLD.getValue().getContent());
                    } else {
                        getTextHtml(recordBean.getContent());
                    }
                }

                // Uses the local audio file when it exists and the remote URL otherwise; for
                // example, a freshly installed app streams from the URL until the download
                // finishes.
                String filep = recordBean.getAudioFilePath();
                File f = new File(filep);
                if (!f.exists()) {
                    filep = recordBean.getAudioFile();
                }

                // The player is loaded on the first bean emission only, not on the ones posted
                // after title or group edits.
                if (!isRecordInitialized) {
                    isRecordInitialized = true;
                    MediaPlayerHelp.getInstance().start(filep);
                }
                // The group label waits for the group list; when the list arrives later, its own
                // observer resolves the label.
                if (mtranslateGroupListBeans == null) {
                    return;
                }
                for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                    TranslateGroupListBean groupListBean = mtranslateGroupListBeans.get(i);
                    if (groupListBean.getId()== viewModel.recordBeanMutableLiveData.getValue().getGroupId()) {
                        binding.tvTopbarGroup.setText(groupListBean.getTitle());
                        postion = i;
                    }
                }
            }
        });

        // A translation replaces the displayed transcript as plain text and stops bean emissions
        // from re-rendering over it.
        viewModel.transResultMLD.observe(getViewLifecycleOwner(), transResult -> {
            isContentModify = false;
            binding.tvRecordResult.setText(transResult);
        });

        // Any value closes the screen.
        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String str) {

                requireActivity().finish();
            }
        });

        // Only the value "finsh" acts. The local transcript is written to the bean's content file
        // path and uploaded under "translat/contentFile" with the bean's content file name.
        // Success closes the screen. A failed upload, a missing local record or a failed write
        // dismisses the loading dialog and shows a toast, leaving the screen open.
        viewModel.typeMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String str) {
                //上传文件更新数据结束后退出页面
                if (str.equals("finsh")) {
                    String contentFilePath = viewModel.recordBeanMutableLiveData.getValue().getConnetFilePath();
                    SoundRecord soundRecord = viewModel.soundRecordMLD.getValue();
                    if (soundRecord != null && FileUtil.strToFile(contentFilePath, soundRecord.getContent())) {
                        OssServerPresenter.getInstance().uploadOssServer(       soundRecord,
                                "translat/contentFile", viewModel.recordBeanMutableLiveData.getValue().getConnetFileName(),contentFilePath, new OssServerPresenter.OssServerCallback() {
                            @Override
                            public void onSuccess(Object argument, String remoteUrl) {
                                dismissDialog();
                                requireActivity().finish();
                            }

                            @Override
                            public void onFailed(Object argument, String remoteUrl) {
                                dismissDialog();
                                ToastUtil.showToastShort(getString(R.string.text_record_file_failed));
                            }

                            @Override
                            public void onOssDetails(Object argument, PutObjectRequest request, PutObjectResult result, String remoteUrl) {
                            }
                        });
                    } else {
                        dismissDialog();
                        ToastUtil.showToastShort(getString(R.string.text_record_file_failed));
                    }

                }
            }
        });


    }

    /**
     * The single entry point for showing transcript text; TextUtil turns the stored markup into
     * styled text.
     */
    public void getTextHtml(String text) {
        binding.tvRecordResult.setText(TextUtil.getTextHtmlSpanned(text));
    }



    private String url = "file:///android_asset/web/index.html";

    /**
     * 倍速
     */
    float speed = 1.0f;

    /**
     * Stores the speed so the next speed dialog preselects it. The speed is applied in both cases,
     * and when nothing was playing the pause that follows leaves the player paused.
     */
    private void changeplayerSpeed(float subspeed) {
        speed = subspeed;
        if (MediaPlayerHelp.getInstance().isPlaying()) {
            MediaPlayerHelp.getInstance().setPlaybackParams(MediaPlayerHelp.getInstance().getPlaybackParams().setSpeed(subspeed));
        } else {
            MediaPlayerHelp.getInstance().setPlaybackParams(MediaPlayerHelp.getInstance().getPlaybackParams().setSpeed(subspeed));
            MediaPlayerHelp.getInstance().pause();
        }
    }

    private boolean isSeekBarChanging;

    @Override
    public void onDestroy() {
        // Setting the flag after the timer is cancelled keeps any tick still in flight from
        // touching the views; then the shared player is released and the identifier is closed.
        rxTimer.cancel();
        isSeekBarChanging = true;
        MediaPlayerHelp.getInstance().onDestroy();
        if (languageIdentifier != null) {
            languageIdentifier.close();
        }
        super.onDestroy();
    }

    private void setListener() {

        binding.btnSaveFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays open until the typeMLD observer dismisses it, after the
                // upload succeeds or fails.
                showDialog("");
                viewModel.updateRecordeDetails(viewModel.recordBeanMutableLiveData.getValue(),1);
            }
        });
        binding.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.tvTopbarRight.setOnClickListener(v -> {
            // The menu gets the current bean; each action below dismisses it or acts on the view
            // model.
            RecordMoreDialog recordMoreDialog = new RecordMoreDialog(viewModel.recordBeanMutableLiveData.getValue());
            recordMoreDialog.setOnOptionChooseListener(new RecordMoreDialog.OnOptionChooseListener() {
                @Override
                public void onCancelClick() {
                    recordMoreDialog.dismiss();
                }

                @Override
                public void onTranslateClick() {
                    recordMoreDialog.dismiss();
                    openLanguageSelectDialog();
                }

                @Override
                public void onDistinguishSpeakersClick() {

                }

                @Override
                public void onEditTextClick() {
                    // Editing needs non-empty local content. The editor receives the server id,
                    // creation time and text, with request code 0.
                    SoundRecord soundRecord = viewModel.soundRecordMLD.getValue();
                    String content = soundRecord == null ? null : soundRecord.getContent();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtil.showToastShort(getString(R.string.text_none_text));
                    } else {
                        // Set before the editor opens, so the edited record is identified and
                        // re-rendered when it comes back.
                        isContentModify = true;
                        recordMoreDialog.dismiss();
                        RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_record_id", recordBean.getId());
                        bundle.putLong("key_record_time", recordBean.getCreatedAtTime());
                        bundle.putString("key_record_content", content);
                        ContentActivity.startContentActivityForResult(RecordResultFragment.this,
                                EditContentFragment.class.getCanonicalName(), bundle, 0);
                    }
                }

                @Override
                public void onOriginalRecordClick() {
                    recordMoreDialog.dismiss();
                    // Copies whatever is displayed, which is the translation when one was shown.
                    if (StringUtils.isEmpty(binding.tvRecordResult.getText().toString())) {
                        ToastUtils.showShort(getString(R.string.text_none_text));
                    } else {
                        CommonUtils.copyToClipboard(requireContext(), binding.tvRecordResult.getText().toString());
                    }
                }

                @Override
                public void onDeleteRecord() {
                    // Deletes the record by its server id.
                    viewModel.deleteRecorde(viewModel.recordBeanMutableLiveData.getValue().getId());
                }

            });
            recordMoreDialog.show(getChildFragmentManager(), "RecordMoreDialog");
        });

        binding.ivRecordControl.setOnClickListener(v -> {
            // Refuses to play before the player has been set up, for example while the audio is
            // still missing.
            if (!MediaPlayerHelp.getInstance().isRecordInitialized()) {
                ToastUtil.showToastShort(getString(R.string.text_record_file_failed));
                return;
            }
            if (MediaPlayerHelp.getInstance().isPlaying()) {
                binding.ivRecordControl.setImageResource(R.mipmap.ic_record_pause);
                MediaPlayerHelp.getInstance().pause();
            } else {
                MediaPlayerHelp.getInstance().play();
                binding.ivRecordControl.setImageResource(R.mipmap.ic_record_playing);
                // Every 50 ms, the seek bar gets the position in milliseconds and the label gets
                // whole seconds; for example, 75,300 ms is shown as formatSeconds(75). Ticks are
                // skipped while the user drags.
                rxTimer.interval(0, 50, number -> {
                    if (!isSeekBarChanging) {
                        binding.seekbar.setProgress(MediaPlayerHelp.getInstance().getCurrentPosition());
                        binding.tvRecordCur.setText(CalendarUtil.formatSeconds(MediaPlayerHelp.getInstance().getCurrentPosition() / 1000));
                    }
                });
            }
        });
        binding.tvRecordTitle.setOnClickListener(v -> editTitle());
        binding.ivEditTitle.setOnClickListener(v -> editTitle());
        binding.tvSetSize.setOnClickListener(v -> showTextDialog());

        binding.tvCopy.setOnClickListener(v -> {
            if (StringUtils.isEmpty(binding.tvRecordResult.getText().toString())) {
                ToastUtils.showShort(getString(R.string.text_none_text));
            } else {
                CommonUtils.copyToClipboard(requireContext(), binding.tvRecordResult.getText().toString());
            }
        });

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops timer updates so they don't pull the thumb away from the finger.
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
                // Progress is in milliseconds because onPrepared sets the maximum to the duration,
                // so it is passed to seekTo unchanged.
                MediaPlayerHelp.getInstance().seekTo(seekBar.getProgress());
            }
        });
        binding.llShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.llShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.llSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.llExportFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The search result comes back with request code 1000000 and is highlighted in
        // onActivityResult.
        binding.searchIcon.setOnClickListener(v -> {
            ContentActivity.startContentActivityForResult(this,
                    RecordSearchFragment.class.getCanonicalName(), 1000000);
        });
    }

    /**
     * 编辑标题
     */
    private void editTitle() {
        // Prefills the current title. A name that is blank after trimming keeps the dialog open
        // with a toast; otherwise the bean is renamed, posted, sent to the server, and the local
        // record's title is updated in the database when one exists.
        EditNicknameDialog recordMoreDialog = new EditNicknameDialog(binding.tvRecordTitle.getText().toString(), getString(R.string.edit_device_name), 15);
        recordMoreDialog.show(getChildFragmentManager(), "EditNicknameDialog");
        recordMoreDialog.setOnConfirmListener(newNickname -> {
            String trimName = newNickname.trim();
            if (TextUtils.isEmpty(trimName)) {
                ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
            } else {
                recordMoreDialog.dismiss();
                RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                recordBean.setTitle(trimName);
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
                viewModel.updateRecordeDetails(recordBean);

                SoundRecord soundRecord = viewModel.soundRecordMLD.getValue();
                if (soundRecord != null) {
                    soundRecord.setTitle(trimName);
                    DbHelper.getInstance().getSoundRecordDao().updateRecord(soundRecord);
                }
            }
        });
    }

    /**
     * 打开语言选择对话框
     */
    private void openLanguageSelectDialog() {
        // Removes the record's source language from the view model's list, so it cannot be chosen
        // as the target. The loop runs backwards so a removal doesn't shift entries it has not
        // checked yet. Removed entries stay out of the list on later openings.
        for (int i = viewModel.languageList.size() - 1; i >= 0; i--) {
            if (viewModel.recordBeanMutableLiveData.getValue().getFrom() != null && viewModel.recordBeanMutableLiveData.getValue().getFrom().equals(viewModel.languageList.get(i).getLanguage())) {
                viewModel.languageList.remove(i);
            }
        }

        SelectLanguageDialog dialog = new SelectLanguageDialog(viewModel.languageList);
        // Passes the chosen target language, the displayed text and the bean to the translation
        // screen, with request code 0.
        dialog.setOnLanguageChooseListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("key_record_Translate_TO", viewModel.languageList.get(position).getLanguage());
            bundle.putString("key_record_Translate_content", binding.tvRecordResult.getText().toString());
            bundle.putSerializable("key_record_Translate_BEAN", viewModel.recordBeanMutableLiveData.getValue());
            ContentActivity.startContentActivityForResult(RecordResultFragment.this,
                    TranslateContentFragment.class.getCanonicalName(), bundle, 0);
            dialog.dismiss();
        });

        dialog.show(getChildFragmentManager(), "SelectLanguageDialog");
    }

    @Override
    public void pause() {
    }

    @Override
    public void play() {

    }

    @Override
    public void prepare() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Search results (code 1000000) count only with result code 0 and a non-empty "text"
        // extra. For example, if the display shows "hello world" and the key is "world", i is 6
        // and characters 6 to 11 are colored. The group code reloads the group list; all codes
        // still reach super.
        switch (requestCode){
            case 1000000:
                if(resultCode==0&&data!=null){
                    String key = data.getStringExtra("text");
                    if (key != null && !key.isEmpty()) {
                        String text = binding.tvRecordResult.getText().toString();
                        // Only the first occurrence is highlighted. The offsets are found in the
                        // displayed text and applied to that same displayed text.
                        int i=text.indexOf(key);
                        if (i==-1){
                            ToastUtil.showToastShort(requireContext().getResources().getString(R.string.not_found));
                        }else {
                            SpannableStringBuilder ssbilder = new SpannableStringBuilder();
                            ssbilder.append(binding.tvRecordResult.getText());
                            // Only the newest search stays highlighted.
                            ssbilder.removeSpan(searchSpan);
                            searchSpan = new ForegroundColorSpan(requireContext().getResources().getColor(R.color.volume_end));
                            ssbilder.setSpan(searchSpan, i, i + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            binding.tvRecordResult.setText(ssbilder);
                        }
                    }
                }
                break;
            case RecordGroupListFragment.CODE:
                viewModel.getListGroup();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The duration in milliseconds becomes the seek bar maximum, matching the units of the
        // timer and seekTo; for example, 125,000 ms is shown as formatSeconds(125), and the
        // current time resets to zero.
        binding.seekbar.setMax(mp.getDuration());
        binding.tvRecordLength.setText(CalendarUtil.formatSeconds(mp.getDuration() / 1000));
        binding.tvRecordCur.setText("00:00:00");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the icon and stops the refresh timer; the seek bar stays at its last position.
        binding.ivRecordControl.setImageResource(R.mipmap.ic_record_pause);
        rxTimer.cancel();
    }
}
