/*
 * Drives the earbuds equalizer screen: a slider view with ten bands above a three-column grid
 * listing preset settings followed by the user's saved ones. Moving a slider or tapping a grid
 * item converts between slider levels and signed gain bytes and sends an EqRequest to the device.
 * The device's reported setting, observed through the view model, moves the sliders back and marks
 * the matching grid item. The edit button and a long press toggle the adapter's select mode, which
 * hides the sliders. A delete callback from the adapter asks for confirmation before removing a
 * saved item through the view model.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bluetrum.view.equalizerview.EqualizerView;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsEqBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.adapter.EqAdapter;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.DeviceInfoRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.EqRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;
import com.ixnevo.earbuds.utils.recyclerview.GridSpaceItemDecoration;
import com.jieli.component.utils.ToastUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public class LxEarbudsEqFragment extends MyBaseFragment<FragmentLxearbudsEqBinding, LxEarBudsEqViewModel> implements EqAdapter.OnItemClickListener {

    private static final int RECYCLER_VIEW_SPAN_COUNT = 3;
    private static final int COLUMN_SPACING = 4;
    private static final int ROW_SPACING = 4;

    private StaggeredGridLayoutManager mLayoutManager;
    private GridSpaceItemDecoration mItemDecoration;

    private EqAdapter mAdapter;

    /**
     * Presets followed by stored settings, rebuilt on each database emission. A tapped item's
     * position in this list is the index sent in a preset request. It stays null until the first
     * emission.
     */
    private List<EqSetting> eqSettings;

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.text_equalizer));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> {
            requireActivity().finish();
        });
        binding.layoutTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.layoutTopbar.tvTopbarRight.setText(getString(R.string.eq_menu_edit));
        setupEqualizerView();
        setupRecyclerView();
        // ask the device for its current EQ setting
        viewModel.sendRequest(new DeviceInfoRequest((byte) 4));

        // The mode is read before it is flipped. Leaving select mode restores the Edit label and
        // shows the sliders; entering it shows Cancel and hides them.
        binding.layoutTopbar.tvTopbarRight.setOnClickListener(v -> {
            if (mAdapter.isSelectMode()) {
                binding.layoutTopbar.tvTopbarRight.setText(getString(R.string.eq_menu_edit));
            } else {
                binding.layoutTopbar.tvTopbarRight.setText(getString(R.string.cancel));
            }
            binding.equalizerView.setVisibility(mAdapter.isSelectMode() ? View.VISIBLE : View.GONE);
            mAdapter.setSelectMode(!mAdapter.isSelectMode());
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Posted to the RecyclerView, so the observers are registered on a later pass of the main
        // thread's message queue rather than during this call. Both observers are tied to the view
        // lifecycle and stop when the view is destroyed.
        binding.recyclerView.post(() -> {
            viewModel.getEqSettingsLiveData().observe(getViewLifecycleOwner(), this::customEqSettingsChanged);
            viewModel.getDeviceEqSetting().observe(getViewLifecycleOwner(), this::eqSettingChanged);
        });
    }

    private void setupEqualizerView() {
        ArrayList<Integer> bands = new ArrayList<Integer>() {{
            add(8);
            add(31);
            add(62);
            add(125);
            add(250);
            add(500);
            add(1000);
            add(2000);
            add(4000);
            add(16000);
        }};
        binding.equalizerView.setBandListener(new EqualizerView.EventListener() {
            @Override
            public void onBandLevelChanged(int id, int level, boolean fromUser) {
                // Only changes flagged as coming from the user are turned into a custom EQ
                // request. The full gain array is sent, not just the band that moved.
                if (fromUser) {
                    byte[] gains = getGains();
                    int bandLevel = binding.equalizerView.getBandLevel(id);
                    mAdapter.setCurrentEqSetting(gains);
                    EqRequest request = EqRequest.CustomEqRequest((byte)0, gains);
                    sendRequestAndWaitSuccess(request, null);
                }
            }

            @Override
            public void onStart(int i) {

            }

            @Override
            public void onStop(int i) {

            }
        });
        binding.equalizerView.setMotionEventSplittingEnabled(false);
        binding.equalizerView.setOnlyUpdateWhenTouchUp(true);
        binding.equalizerView.setBands(bands);
        // Maximum level is 24. With the 12 offset used by getGains and showBandLevels, level 24 is
        // a gain of +12 and level 12 is a gain of 0.
        binding.equalizerView.setMax(24);
        binding.equalizerView.draw();
    }

    private void setupRecyclerView() {
        mLayoutManager = new StaggeredGridLayoutManager(RECYCLER_VIEW_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        //addItemDecoration
        mItemDecoration = new GridSpaceItemDecoration(RECYCLER_VIEW_SPAN_COUNT, COLUMN_SPACING , ROW_SPACING);
        binding.recyclerView.addItemDecoration(mItemDecoration);
        //add EqAdapter
        mAdapter = new EqAdapter(requireActivity(),null, RECYCLER_VIEW_SPAN_COUNT);
        mAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(mAdapter);
    }


    /**
     * Each emission replaces the whole list, so inserts and deletions in the table show up without
     * being tracked one by one; presets always stay first.
     */
    private void customEqSettingsChanged(List<EqSetting> eqSettings)  {
        this.eqSettings = new ArrayList<EqSetting>() {{
            addAll(PresetEqSetting.allPresetEqSettings());
            addAll(eqSettings);
        }};
        mAdapter.setEqSettings(this.eqSettings);
    }

    /**
     * A null setting is ignored, leaving the sliders and the selection as they were.
     */
    private void eqSettingChanged(RemoteEqSetting remoteEqSetting) {
        if (remoteEqSetting != null) {
            showBandLevels(remoteEqSetting.getGains());
            mAdapter.setCurrentEqSetting(remoteEqSetting.getGains());
        }
    }


    /**
     * Map keys are band indexes as strings. They are parsed and sorted numerically, so key 10
     * would follow 9 rather than 1. Each level minus 12 becomes one byte: level 20 gives gain 8,
     * and level 3 gives -9.
     */
    private byte[] getGains() {
        Map<String, Integer> levels =  binding.equalizerView.getBandLevels(); // band levels are gains offset by +12 dB
        ByteBuffer buffer = ByteBuffer.allocate(levels.size());
        levels.entrySet().stream().sorted(Comparator.comparingInt(entry1 -> Integer.parseInt(entry1.getKey()))).forEachOrdered(entry -> { buffer.put((byte) (entry.getValue() - 12));});
        return buffer.array();
    }

    /**
     * Inverse of getGains: byte i becomes key "i" with level gain + 12, so a gain of -4 shows as
     * level 8. The byte is sign-extended before the addition.
     */
    private void showBandLevels(byte[] gains) {
        Map<String,Integer> levels = IntStream.range(0, gains.length).boxed().collect(HashMap::new, (map, i) -> map.put(Integer.toString(i), gains[i] + 12), Map::putAll);
        binding.equalizerView.setBandLevels(levels);
    }

    @Override
    public void onItemWillBeDeleted(EqSetting eqSetting) {
        String msg = getResources().getString(R.string.eq_alert_will_be_deleted, eqSetting.getName());
        // Deletion happens only from the positive button; cancelling leaves the row in place.
        AlertDialog alert = new AlertDialog.Builder(requireActivity())
                .setTitle(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    viewModel.deleteEqSetting(eqSetting);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void OnItemClick(EqSetting eqSetting) {
        // The add tile is recognised by identity with the shared constant, not by its name or
        // gains.
        if (eqSetting == PresetEqSetting.EQ_SETTING_ADD) {
            EditNicknameDialog editNicknameDialog = new EditNicknameDialog("", getString(R.string.edit_device_name), 10);
            editNicknameDialog.show(getChildFragmentManager(), "EditNicknameDialog");
            editNicknameDialog.setOnConfirmListener(newNickname -> {
                        // An empty name shows a toast and returns before dismiss, so the dialog
                        // stays open for another try. A valid name saves the sliders' current
                        // gains under that name.
                        if (TextUtils.isEmpty(newNickname)) {
                            ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
                            return;
                        }
                        editNicknameDialog.dismiss();
                        byte[] gains = getGains();
                        viewModel.insertEqSetting(new CustomEqSetting(newNickname, gains));
            });
        } else {
            byte[] gains = eqSetting.getGains();
            showBandLevels(gains);
            mAdapter.setCurrentEqSetting(gains);
            // The index comes from the combined list, so presets keep their position from
            // allPresetEqSettings and saved settings are numbered after them.
            EqRequest request = EqRequest.PresetEqRequest((byte)eqSettings.indexOf(eqSetting), gains);
            sendRequestAndWaitSuccess(request, null);
        }
    }

    @Override
    public void onItemLongClick(EqSetting eqSetting) {
        // Long-pressing a preset does nothing. Only custom items enter select mode, with the same
        // label and slider changes the edit button makes.
        if (eqSetting.isCustom()) {
            mAdapter.setSelectMode(true);
            binding.equalizerView.setVisibility(View.GONE);
            binding.layoutTopbar.tvTopbarRight.setText(getString(R.string.cancel));
        }
    }

    /**
     * Both outcomes stop the wait first and then forward to the caller's callback, which may be
     * null.
     */
    private void sendRequestAndWaitSuccess(Request request, SimpleRequestCallback2 requestCallback) {
        startWaitingResponse();
        viewModel.sendRequest(request, new SimpleRequestCallback2() {
            @Override
            public void onComplete(boolean result) {
                stopWaitingResponse();
                if (requestCallback != null) {
                    requestCallback.onComplete(result);
                }
            }

            @Override
            public void onTimeout() {
                stopWaitingResponse();
                if (requestCallback != null) {
                    requestCallback.onTimeout();
                }
            }
        });
    }

    private void startWaitingResponse() {

    }

    private void stopWaitingResponse() {

    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_lxearbuds_eq;
    }

    @Override
    public int initVariableId() {
        return 29;
    }
}
