/*
 * Shows and edits which function each earbud gesture triggers: single, double and triple click and
 * long press, each for the left and the right bud. Device state comes from the shared view model's
 * LiveData. The key-settings map fills the value labels, and the TWS-connection and main-side
 * values decide which rows can be tapped. Tapping a row maps its view id to a key type through
 * keyViewMap, opens a single-choice dialog that preselects the current value, and sends the chosen
 * index back through setKeySetting. keySettingStrings, built in initData, is read by both the
 * label update and the dialog.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.function;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsKeyFunctionBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.utils.StringUtils;

public class LxEarbudsKeyFunctionFragment extends MyBaseFragment<FragmentLxearbudsKeyFunctionBinding, LxBaseViewModel> {
    private static final String DIALOG_FRAGMENT_KEY_FUNCTION = "DIALOG_FRAGMENT_KEY_FUNCTION";
    /**
     * Function names indexed by the value the device reports, so a string's position in the array
     * is its function code, with index 0 meaning no function.
     */
    private String[] keySettingStrings;

    // view id -> key type
    final Map<Integer, Integer> keyViewMap = new HashMap<Integer, Integer>() {{
        // Odd key types are left-bud rows and even ones are right-bud rows. getTextViewFromKeyType
        // holds the reverse mapping to the value labels, so the two must change together.
        put(R.id.cl_once_click_left, 1);
        put(R.id.cl_once_click_right, 2);
        put(R.id.cl_double_click_left, 3);
        put(R.id.cl_double_click_right, 4);
        put(R.id.cl_three_click_left, 5);
        put(R.id.cl_three_click_right, 6);
        put(R.id.cl_long_press_left, 7);
        put(R.id.cl_long_press_right, 8);
    }};

    @Override
    public void initData() {
        super.initData();

        // The device image URL is optional. A missing argument bundle or an empty URL falls back
        // to the bundled earbuds picture.
        if (getArguments() != null && !StringUtils.isEmpty(getArguments().getString("key_main_device_url"))) {
            updateImageView(requireActivity(),binding.ivBigLogo,getArguments().getString("key_main_device_url"));
        } else {
            updateImageView(requireActivity(),binding.ivBigLogo,null);
        }

        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.text_control));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());

        // Order here is the value encoding. keySettingsChanged uses a device value as an index
        // into this array, and the dialog's chosen index is sent as the new value, so reordering
        // entries changes what is written to the device.
        keySettingStrings = new String[]{
                getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode),
                getString(R.string.function_key_function_anc_mode)
        };
        setClickEvents();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each device-state observer below passes its new value together with the other LiveData's
        // current value, so a change in either one recomputes which side's rows are enabled.
        viewModel.getDeviceKeySettings().observe(getViewLifecycleOwner(), this::keySettingsChanged);
        viewModel.getDeviceTwsConnected().observe(getViewLifecycleOwner(), b ->  updateDeviceKeyStatus(b, viewModel.getDeviceLeftIsMainSide().getValue()));
        viewModel.getDeviceLeftIsMainSide().observe(getViewLifecycleOwner(), b -> updateDeviceKeyStatus(viewModel.getDeviceTwsConnected().getValue(), b));
    }

    /**
     * Writes each reported key's function name into its label. A null map is ignored and key types
     * without a label are skipped. Values index keySettingStrings directly, so they are expected
     * to lie in 0 to 9. For example, {7=4} sets the left long-press label to the fifth string, the
     * next-track entry.
     */
    private void keySettingsChanged(Map<Integer, Integer> keySettings) {
        if (null == keySettings) return;
        keySettings.entrySet().forEach(entry -> {
            TextView textView = getTextViewFromKeyType(entry.getKey());
            if (textView == null) return;
            textView.setText(keySettingStrings[entry.getValue()]);
        });
    }

    @Nullable
    private TextView getTextViewFromKeyType(int keyType) {
        switch (keyType) {
            case 1:
                return binding.tvOnceClickLeftValue;
            case 2:
                return binding.tvOnceClickRightValue;
            case 3:
                return binding.tvDoubleClickLeftValue;
            case 4:
                return binding.tvDoubleClickRightValue;
            case 5:
                return binding.tvThreeClickLeftValue;
            case 6:
                return binding.tvThreeClickRightValue;
            case 7:
                return binding.tvLongPressLeftValue;
            case 8:
                return binding.tvLongPressRightValue;
            default:
                return null;
        }
    }

    private void setClickEvents() {
        binding.clOnceClickLeft.setOnClickListener(this::clickKeyFunction);
        binding.clOnceClickRight.setOnClickListener(this::clickKeyFunction);
        binding.clDoubleClickLeft.setOnClickListener(this::clickKeyFunction);
        binding.clDoubleClickRight.setOnClickListener(this::clickKeyFunction);
        binding.clThreeClickLeft.setOnClickListener(this::clickKeyFunction);
        binding.clThreeClickRight.setOnClickListener(this::clickKeyFunction);
        binding.clLongPressLeft.setOnClickListener(this::clickKeyFunction);
        binding.clLongPressRight.setOnClickListener(this::clickKeyFunction);
    }

    /**
     * Does nothing until the view model holds settings that contain this key, so the dialog never
     * opens without a current value to preselect. For example, tapping the right long-press row
     * gives key 8, and choosing the fifth entry (index 4) sends setKeySetting(8, 4).
     */
    private void clickKeyFunction(View view) {
        Integer key = keyViewMap.get(view.getId());
        Map<Integer, Integer> settings = viewModel.getDeviceKeySettings().getValue();
        if (key == null || settings == null) return;
        Integer value = settings.get(key);
        if (value == null) return;

        DialogFragmentSingleChoice dialogFragmentKeyFunction = DialogFragmentSingleChoice.newInstance(
                getString(R.string.function_key_select),
                keySettingStrings,
                value,
                (dialog, which) -> updateKeyFunction(key.byteValue(), (byte) which));
        dialogFragmentKeyFunction.show(getChildFragmentManager(), DIALOG_FRAGMENT_KEY_FUNCTION);
    }

    /**
     * Only reports the outcome as a toast. This method does not touch the labels, which change
     * only through keySettingsChanged.
     */
    private void updateKeyFunction(byte key, byte value) {
        viewModel.setKeySetting(key, value, new SimpleRequestCallback2() {
            @Override
            public void onComplete(boolean result) {
                if (result) {
                    Utils.showToast(requireContext(), R.string.request_succeeded);
                } else {
                    Utils.showToast(requireContext(), R.string.request_failed);
                }
            }

            @Override
            public void onTimeout() {
                Utils.showToast(requireContext(), R.string.request_timeout);
            }
        });
    }

    /**
     * Enables rows per side from two values that may be null. With no TWS state yet, every row is
     * disabled. A connected TWS pair, or an unknown main side, enables both sides. Otherwise only
     * the main side is enabled. Example: twsConnected false and leftIsMainSide false leave the
     * four right rows enabled and the four left rows disabled.
     */
    private void updateDeviceKeyStatus(Boolean twsConnected, Boolean leftIsMainSide) {
        ViewGroup[] left = {
                binding.clOnceClickLeft,
                binding.clDoubleClickLeft,
                binding.clThreeClickLeft,
                binding.clLongPressLeft
        };
        ViewGroup[] right = {
                binding.clOnceClickRight,
                binding.clDoubleClickRight,
                binding.clThreeClickRight,
                binding.clLongPressRight
        };

        boolean enableLeft = false;
        boolean enableRight = false;
        if (twsConnected != null) {
            if (twsConnected || leftIsMainSide == null) {
                enableLeft = enableRight = true;
            } else {
                enableLeft = leftIsMainSide;
                enableRight = !leftIsMainSide;
            }
        }
        for (ViewGroup viewGroup : left) {
            Utils.enableControls(enableLeft, viewGroup);
        }
        for (ViewGroup viewGroup : right) {
            Utils.enableControls(enableRight, viewGroup);
        }
    }

    /**
     * Chooses the Glide decoder by the URL suffix: a ".gif" address loads as an animation and
     * anything else as a still bitmap. An empty URL skips Glide and sets the bundled image
     * directly. Both Glide paths cache the source data on disk and fall back to the same bundled
     * image if loading fails.
     */
    private void updateImageView(Context context, ImageView iv, String iconUrl) {
        if (iv == null) return;

        if (StringUtils.isEmpty(iconUrl)) {
            iv.setImageResource(R.mipmap.ic_earbuds_big);
        } else if (iconUrl.endsWith(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(iconUrl)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(iv);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(iconUrl)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(iv);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_lxearbuds_key_function;
    }

    @Override
    public int initVariableId() {
        return 28;
    }
}
