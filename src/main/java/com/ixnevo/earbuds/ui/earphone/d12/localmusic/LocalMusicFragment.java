/*
 * Lists the phone's local music, lets the user select songs, and syncs them to a D12 device while
 * showing waiting and progress dialogs. initData binds the adapter to the view model's list, shows
 * the waiting dialog and calls findSystemMusic. That method either starts the scan or requests
 * read permissions and retries once they are granted. LiveData from the view model then drives the
 * UI: a scan result either shows an error or starts the sync, and sync stages open, update and
 * close the transmit dialog before the device file list is fetched again. A D12 connection event
 * from LiveDataBus opens the earphone main activity, and onDestroy stops the sync and releases the
 * view model.
 */
package com.ixnevo.earbuds.ui.earphone.d12.localmusic;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLocalMusicBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.TransmitMusicDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.MusicAdapter;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.permission.PermissionUtil;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.KLog;

public class LocalMusicFragment extends MyBaseFragment<FragmentLocalMusicBinding, LocalMusicViewModel> {

    private MusicAdapter mAdapter;
    private TransmitMusicDialog mTransmitMusicDialog;
    private WaitingDialog mWaitingDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_local_music;
    }

    @Override
    public int initVariableId() {
        return 26;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.d12_local_music));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());
        // The adapter gets whatever getMusicInfos returns, and the local-music observer only calls
        // notifyDataSetChanged without passing a new list, so this relies on that list being
        // changed in place.
        mAdapter = new MusicAdapter(binding.rlLocalMusic, viewModel.getMusicInfos());
        mAdapter.setMusicEventCallback(viewModel.getMusicEventCallback());
        binding.rlLocalMusic.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        binding.rlLocalMusic.setAdapter(mAdapter);
        // The waiting dialog stays up until a scan or local-music result arrives or the
        // permissions are denied.
        showWaitingDialog();
        listener();

        // Fills the check-sum string with the selected count and then the total count; it is
        // refreshed again by the local-music and selection observers.
        binding.tvCheckAll.setText(String.format(Locale.CHINA, getString(R.string.d12_check_sum),
                viewModel.getSelectMusicSum(), viewModel.getMusicSum()));
        findSystemMusic();
    }

    /**
     * registerForActivityResult is called from a field initializer because it must run before the
     * fragment is started.
     */
    private final ActivityResultLauncher<String[]> mPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // API 33 and above use the separate media permissions, and all three must be
                // granted. A key missing from the result map gives null, which does not equal
                // TRUE, so it counts as denied.
                if (Build.VERSION.SDK_INT > 32) {
                    Boolean readImagePermission = result.get(Manifest.permission.READ_MEDIA_IMAGES);
                    Boolean readVideoPermission = result.get(Manifest.permission.READ_MEDIA_VIDEO);
                    Boolean readAudioPermission = result.get(Manifest.permission.READ_MEDIA_AUDIO);
                    if (readImagePermission == Boolean.TRUE && readVideoPermission == Boolean.TRUE && readAudioPermission == Boolean.TRUE) {
                        // Calls findSystemMusic again, which checks the permissions once more
                        // before scanning.
                        findSystemMusic();
                    } else {
                        dismissWaitingDialog();
                        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
                    }
                } else {
                    Boolean readStoragePermission = result.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readStoragePermission == Boolean.TRUE) {
                        findSystemMusic();
                    } else {
                        dismissWaitingDialog();
                        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
                    }
                }
            });

    public void findSystemMusic() {
        if (PermissionUtil.isHasPermission(getContext(), PermissionUtil.getReadAndWritePermission())) {
            // Passes 10 * 1000L, which is 10000 milliseconds, to the view model's scan.
            viewModel.findSystemMusic(10 * 1000L);
        } else {
            // Requests the same permission array that was just checked; the launcher's result
            // callback handles the answer.
            mPermissionLauncher.launch(PermissionUtil.getReadAndWritePermission());
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getScanMusicInfoMLD().observe(getViewLifecycleOwner(), scanMusicInfo -> {
            if (isDetached() || !isAdded()) return;
            dismissWaitingDialog();
            // Code -1 shows the event's message. Code 1 starts the sync, passing the view model's
            // own isStartSyncMusic flag. Any other code only dismisses the waiting dialog.
            if (scanMusicInfo.getEventCode() == -1) {
                ToastUtil.showToastLong(scanMusicInfo.getMessage());
            } else if (scanMusicInfo.getEventCode() == 1) {
                viewModel.syncMusicToD12Storehouse(viewModel.isStartSyncMusic());
            }
        });

        viewModel.getLocalMusicInfoMLD().observe(getViewLifecycleOwner(), musicInfos -> {
            if (isDetached() || !isAdded()) return;
            dismissWaitingDialog();
            if (musicInfos != null && musicInfos.size() > 0) {
                mAdapter.notifyDataSetChanged();
            }
            binding.tvCheckAll.setText(String.format(Locale.CHINA, getString(R.string.d12_check_sum),
                    viewModel.getSelectMusicSum(), viewModel.getMusicSum()));
        });

        viewModel.getSelectMusicMLD().observe(getViewLifecycleOwner(), isSelect -> {
            if (isDetached() || !isAdded()) return;

            // A false value adds the existing-music toast. In every case the check-all box, the
            // count text and the sync button are refreshed from the view model.
            if (!isSelect) {
                ToastUtil.showToastShort(getString(R.string.d12_device_existing_music));
            }
            binding.cbCheckAll.setChecked(viewModel.isCheckAll());
            binding.tvCheckAll.setText(String.format(Locale.CHINA, getString(R.string.d12_check_sum),
                    viewModel.getSelectMusicSum(), viewModel.getMusicSum()));
            // The button follows the total music count, not the selected count: with 5 songs and
            // none selected it stays enabled.
            if (viewModel.getMusicSum() > 0) {
                binding.tvSyncMusic.setEnabled(true);
            } else {
                binding.tvSyncMusic.setEnabled(false);
            }
        });

        viewModel.getSyncMusicMLD().observe(getViewLifecycleOwner(), stage -> {
            if (isDetached() || !isAdded()) return;

            // Stage 1 opens the dialog and stage 2 shows a new song title and resets progress to
            // 0. Stages 3 and 0 share one branch, and only 0 first sets progress to 100 before the
            // dialog closes. Both then show the waiting dialog and reload the device file list.
            // Any other value only closes the dialog.
            switch (stage) {
                case 1:
                    showTransmitMusicDialog(viewModel.getSyncSongInfo());
                    break;
                case 2:
                    refreshMusicSong(viewModel.getSyncSongInfo());
                    refreshMusicProgress(0);
                    break;
                case 3:
                case 0:
                    if (stage == 0) {
                        refreshMusicProgress(100);
                    }
                    dismissTransmitMusicDialog();
                    showWaitingDialog();
                    // The waiting dialog shown just above stays up until one of the observers
                    // above dismisses it.
                    viewModel.syncBrowseFilesFromDevice();
                    break;
                default:
                    dismissTransmitMusicDialog();
                    break;
            }
        });

        viewModel.getSyncMusicProgressMLD().observe(getViewLifecycleOwner(), progress -> {
            if (isDetached() || !isAdded()) return;
            refreshMusicProgress(progress);
        });

        // Unlike the other observers, this one is bound to the fragment itself rather than to the
        // view lifecycle owner.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class)
                .observeSticky(this, new Observer<DeviceConnectionData>() {
                    @Override
                    public void onChanged(DeviceConnectionData data) {
                        // Opens the main activity only for a status 0 event from a D12 device that
                        // differs from the current D12 device's headset EDR device.
                        if (data.getStatus() == 0 && D12Manager.getInstance().isD12Device(data.getDevice())
                                && !BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(), data.getDevice())) {
                            startActivity(EarphoneMainActivity.class);
                        }
                    }
                });
    }

    private void listener() {
        // The row and the checkbox both ask for the opposite of the view model's current check-all
        // state. The checkbox is then set from the view model by the selection observer.
        binding.clCheckAll.setOnClickListener(view -> mAdapter.checkAll(!viewModel.isCheckAll()));
        binding.cbCheckAll.setOnClickListener(view -> mAdapter.checkAll(!viewModel.isCheckAll()));
        binding.tvSyncMusic.setOnClickListener(view -> viewModel.starSyncMusic(true));
        binding.sbAlphabeticNavigation.setOnAlphabetChangeListener((view, letter, section) -> {
            // The sidebar section is turned into an adapter position so the list jumps to the
            // first song under that letter.
            binding.rlLocalMusic.scrollToPosition(mAdapter.getPositionForSection(section));
            KLog.d("字母导航", "letter - " + letter + ", section - " + section);
        });
    }

    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) return;

        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(false);
        }
        // The isShow check keeps the same dialog from being shown twice when showWaitingDialog is
        // called again.
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running sync before the view model releases its resources.
        viewModel.stopSyncMusic();
        viewModel.release();
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // The reference is cleared, so the next showWaitingDialog builds a new dialog.
            mWaitingDialog = null;
        }
    }

    public void refreshMusicSong(String musicName) {
        // Updates arrive only while the dialog is showing; otherwise they are dropped.
        if (null != mTransmitMusicDialog && mTransmitMusicDialog.isShow()) {
            mTransmitMusicDialog.refreshTitle(musicName);
        }
    }

    public void refreshMusicProgress(int progress) {
        if (null != mTransmitMusicDialog && mTransmitMusicDialog.isShow()) {
            mTransmitMusicDialog.refreshProgress(progress);
        }
    }

    public void showTransmitMusicDialog(String title) {
        // The dialog is built only when none exists. Later calls reuse it and only reset its
        // progress and title.
        if (mTransmitMusicDialog == null) {
            mTransmitMusicDialog =
                    new TransmitMusicDialog.Builder()
                            .setTitle(title)
                            .setProgWidth(20)
                            .setBackWidth(20)
                            .setStartLocation(90)
                            .setListener(new TransmitMusicDialog.TransmitMusicDialogListener() {
                                @Override
                                public void onDismiss() {

                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling resets the bar to 0 and stops the sync, while
                                    // onDismiss does nothing.
                                    mTransmitMusicDialog.refreshProgress(0);
                                    viewModel.stopSyncMusic();
                                }
                            }).builder();
        }
        mTransmitMusicDialog.refreshProgress(0);
        mTransmitMusicDialog.refreshTitle(title);
        // Shown under the OneClickDialog tag only when it is not already visible and the fragment
        // is not hidden.
        if (!mTransmitMusicDialog.isShow()
                && (!isDetached() || isAdded()) && !isHidden()) {
            mTransmitMusicDialog.show(getChildFragmentManager(), "OneClickDialog");
        }
    }

    public void dismissTransmitMusicDialog() {
        if (isDetached() || !isAdded()) return;
        if (mTransmitMusicDialog != null) {
            if (mTransmitMusicDialog.isShow()) {
                mTransmitMusicDialog.dismiss();
            }
            // The reference is cleared, so the next stage 1 event builds a new dialog with a new
            // listener.
            mTransmitMusicDialog = null;
        }
    }
}
