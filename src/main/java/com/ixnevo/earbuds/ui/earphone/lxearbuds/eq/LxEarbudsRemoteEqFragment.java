/*
 * Shows the earbuds' equalizer as a ten-band slider view for the current curve and a three-column
 * grid of the device's EQ settings. Two LiveData feeds from the view model push the active setting
 * into the sliders and adapter, and push the setting list into the grid. Tapping a grid item or
 * dragging a band sends an EqRequest with a mode and the full gain array. currentEqMode ties the
 * two paths together, because band edits are sent only once a mode has come from the device or
 * from a tap. Gains travel as signed bytes and are shifted by 12 to become view levels, and
 * shifted back when sent.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bluetrum.view.equalizerview.EqualizerView;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsRemoteEqBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.adapter.RemoteEqAdapter;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.DeviceInfoRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.EqRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;
import com.ixnevo.earbuds.utils.recyclerview.GridSpaceItemDecoration;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * 远程eq界面
 */
public class LxEarbudsRemoteEqFragment extends MyBaseFragment<FragmentLxearbudsRemoteEqBinding, LxEarBudsEqViewModel> implements RemoteEqAdapter.OnItemClickListener {

    private static final int RECYCLER_VIEW_SPAN_COUNT = 3;

    private static final int COLUMN_SPACING = 4;
    private static final int ROW_SPACING = 4;

    private StaggeredGridLayoutManager mLayoutManager;
    private GridSpaceItemDecoration mItemDecoration;

    private RemoteEqAdapter mAdapter;

    /**
     * Stays null until the device reports a setting or the user taps a grid item. While it is
     * null, band edits change only the view and are never sent.
     */
    private Byte currentEqMode;

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.text_equalizer));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> {
            requireActivity().finish();
        });
        setupEqualizerView();
        setupRecyclerView();

        viewModel.sendRequest(new DeviceInfoRequest((byte) 4).requireInfo((byte) 21));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The active setting sets the mode, the slider values, whether sliders are enabled and the
        // highlighted grid item. The list only refills the grid. Both handlers ignore null values.
        viewModel.getDeviceEqSetting().observe(this, this::eqSettingChanged);
        viewModel.getDeviceRemoteEqSettings().observe(this, this::remoteEqSettingsChanged);
    }

    private void setupEqualizerView() {
        // Ten band values, matching the ten gains each preset carries. getGains and showBandLevels
        // key the view's levels by index in this order, so index 0 is the first entry here.
        final List<Integer> bands = new ArrayList<Integer>() {{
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
            public void onStart(int bandId) {

            }

            @Override
            public void onStop(int bandId) {

            }

            @Override
            public void onBandLevelChanged(int bandId, int level, boolean fromUser) {
                if (fromUser) {
                    // Reads every band, not just bandId, because EqRequest carries the whole
                    // curve.
                    byte[] gains = getGains();
                    int bandLevel = binding.equalizerView.getBandLevel(bandId);

                    // Without a known mode the request has nothing to address, so the edit stays
                    // local.
                    if (currentEqMode != null) {
                        RemoteEqSetting currentEqSetting = new RemoteEqSetting(currentEqMode, gains);
                        // The grid's current item is updated at once, before the device confirms
                        // the request.
                        mAdapter.setCurrentEqSetting(currentEqSetting);

                        final EqRequest eqRequest = new EqRequest(currentEqMode, gains);
                        sendRequestAndWaitSuccess(eqRequest, null);
                    }
                }
            }
        });
        // keep touch events from being split across several bands
        binding.equalizerView.setMotionEventSplittingEnabled(false);
        binding.equalizerView.setOnlyUpdateWhenTouchUp(true);
        binding.equalizerView.setBands(bands);
        // Levels go up to 24. getGains subtracts 12, so level 24 sends gain 12, level 12 sends 0
        // and level 0 sends -12.
        binding.equalizerView.setMax(24);
        binding.equalizerView.draw();
    }

    private void setupRecyclerView() {
        mLayoutManager = new StaggeredGridLayoutManager(RECYCLER_VIEW_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(mLayoutManager);
        mItemDecoration = new GridSpaceItemDecoration(RECYCLER_VIEW_SPAN_COUNT, COLUMN_SPACING, ROW_SPACING);
        binding.recyclerView.addItemDecoration(mItemDecoration);
        mAdapter = new RemoteEqAdapter(requireActivity(), null, RECYCLER_VIEW_SPAN_COUNT);
        mAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(mAdapter);
    }

    private void eqSettingChanged(RemoteEqSetting eqSetting) {
        if (eqSetting != null) {
            currentEqMode = eqSetting.getMode();
            final byte[] gains = eqSetting.getGains();
            // Sliders are enabled only for custom settings, so a preset curve can be shown but not
            // dragged.
            binding.equalizerView.setEnabled(eqSetting.isCustom());
            showBandLevels(gains);
            mAdapter.setCurrentEqSetting(eqSetting);
        }
    }

    private void remoteEqSettingsChanged(List<RemoteEqSetting> eqSettings) {
        if (eqSettings != null) {
            mAdapter.setEqSettings(eqSettings);
        }
    }


    private byte[] getGains() {
        Map<String, Integer> bandLevels = binding.equalizerView.getBandLevels();
        ByteBuffer byteBuffer = ByteBuffer.allocate(bandLevels.size());
        // Keys are band indexes held as strings. Sorting them numerically keeps "10" after "9",
        // where a string sort would not, so byte i always belongs to band i. For example, level 15
        // becomes (byte) 3 and level 4 becomes -8.
        bandLevels.entrySet().stream().sorted(Comparator.comparingInt(entry -> Integer.parseInt(entry.getKey()))).forEachOrdered(entry -> {
            byte value = (byte) ((int) entry.getValue() - 12);
            byteBuffer.put(value);
        });
        return byteBuffer.array();
    }


    private void showBandLevels(byte[] gains) {
        // Reverses getGains: gain -4 becomes level 8 under key "0" when it is the first byte. The
        // combiner merges nothing, so this stream must stay sequential.
        final Map<String, Integer> bandLevels = IntStream.range(0, gains.length).boxed().collect(HashMap::new,
                (map, i) -> map.put(Integer.toString(i), gains[i] + 12),
                (m1, m2) -> {
                });
        binding.equalizerView.setBandLevels(bandLevels);
    }

    @Override
    public void OnItemClick(RemoteEqSetting eqSetting) {
        final byte mode = eqSetting.getMode();
        final byte[] gains = eqSetting.getGains();
        showBandLevels(gains);
        mAdapter.setCurrentEqSetting(eqSetting);
        currentEqMode = mode;

        binding.equalizerView.setEnabled(eqSetting.isCustom());

        final EqRequest eqRequest = new EqRequest(mode, gains);
        sendRequestAndWaitSuccess(eqRequest, null);
    }


    /**
     * Wraps the optional callback so that both completion and timeout end the waiting state before
     * the caller hears the result. A null callback only skips the forwarding.
     */
    private void sendRequestAndWaitSuccess(final Request request, final SimpleRequestCallback2 callback) {
        startWaitingResponse();
        viewModel.sendRequest(request, new SimpleRequestCallback2() {
            @Override
            public void onComplete(boolean success) {
                stopWaitingResponse();

                if (callback != null) {
                    callback.onComplete(success);
                }
            }

            @Override
            public void onTimeout() {
                stopWaitingResponse();

                if (callback != null) {
                    callback.onTimeout();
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
        return R.layout.fragment_lxearbuds_remote_eq;
    }

    @Override
    public int initVariableId() {
        return 29;
    }


}
