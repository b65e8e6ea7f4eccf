/*
 * Hosts two wallpaper pages in a tab-driven ViewPager2 and reacts to wallpaper operation updates
 * from a shared ViewModel. initData sets up the top bar and then the pager, and initViewObservable
 * subscribes to edit mode, reset and operation-state LiveData. The right top-bar button flips edit
 * mode, and the observer then swaps its label between edit and finish. Operation updates open a
 * progress dialog for op 1 or a waiting dialog for ops 2 and 3. When an operation ends, the list
 * is reloaded through getUserPopupWindowInfo on result 1, and otherwise the message is shown as a
 * toast.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.databinding.FragmentPopupWindowOldBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.UpdateResourceDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.google.android.material.tabs.TabLayout;
import com.jieli.component.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OldPopupWindowFragment extends MyBaseFragment<FragmentPopupWindowOldBinding, OldPopupWindowViewModel> {
    /**
     * 下载弹窗
     */
    private UpdateResourceDialog mResourceDialog;
    /**
     * Created lazily by showWaitingDialog and set back to null on dismiss, so the next operation
     * gets a new dialog instance.
     */
    private WaitingDialog mWaitingDialog;
    /**
     * Set when an op 1 update arrives in state 1 and reused by every state 2 update, so the dialog
     * keeps showing the same name while progress changes.
     */
    private String showOpName;

    public OldPopupWindowFragment() {
    }

    public static OldPopupWindowFragment newInstance() {
        return new OldPopupWindowFragment();
    }

    @Override
    public OldPopupWindowViewModel initViewModel() {
        // Scoped to the hosting activity, so any fragment of that activity asking for this class
        // through the same factory gets this same instance and its LiveData.
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication())).get(OldPopupWindowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.tab_square);
        binding.layoutTopbar.tvTopbarTitle.setTextSize(24f);
        binding.layoutTopbar.tvTopbarLeft.setVisibility(View.GONE);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.layoutTopbar.tvTopbarRight.setText(R.string.eq_menu_edit);
        binding.layoutTopbar.tvTopbarRight.setTextColor(getResources().getColor(R.color.app_base_color));
        binding.layoutTopbar.tvTopbarRight.setOnClickListener(v -> {
            // Without a value there is nothing to invert, so the tap is ignored. postValue
            // delivers the toggled value later on the main thread, and the observer registered in
            // initViewObservable then updates the button label.
            if (viewModel.editModeMLD.getValue() == null) return;
            viewModel.editModeMLD.postValue(!viewModel.editModeMLD.getValue());
        });
        initUI();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.editModeMLD.observe(getViewLifecycleOwner(), this::updateTopBarRightUI);
        // A reset signal reloads the list. A false value does nothing.
        viewModel.getResetPopMLD().observe(getViewLifecycleOwner(), isReset -> {
            if (isReset) {
                viewModel.getUserPopupWindowInfo();
            }
        });
        viewModel.mWallpaperOpDataMLD.observe(getViewLifecycleOwner(), wallpaperOpData -> {
            // For op 1, state 1 opens the dialog at 0 percent, state 2 updates the progress and
            // state 3 closes it. For example, a progress of 42.6 is shown as 43 after Math.round.
            if (wallpaperOpData.getOp() == 1) {
                switch (wallpaperOpData.getState()) {
                    case 1:
                        if (requireActivity().getWindow() != null) {
                            // The screen is kept on from state 1 until state 3 clears the flag, so
                            // the display does not sleep during the transfer.
                            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                        showUpdateResourceDialog(showOpName = wallpaperOpData.getName(), 0);
                        break;
                    case 2:
                        showUpdateResourceDialog(showOpName, Math.round(wallpaperOpData.getProgress()));
                        break;
                    case 3:
                        dismissUpdateResourceDialog();
                        if (requireActivity().getWindow() != null) {
                            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                        // Only result 1 counts as success and reloads the list. Any other result
                        // shows the message carried by the update.
                        if (wallpaperOpData.getResult() == 1) {
                            viewModel.getUserPopupWindowInfo();
                        } else {
                            ToastUtil.showToastShort(wallpaperOpData.getMessage());
                        }
                        break;
                }
            } else if (wallpaperOpData.getOp() == 3) {
                switch (wallpaperOpData.getState()) {
                    case 1:
                        showWaitingDialog();
                        break;
                    case 3:
                        dismissWaitingDialog();
                        if (wallpaperOpData.getResult() == 1) {
                            viewModel.getUserPopupWindowInfo();
                        } else {
                            ToastUtil.showToastShort(wallpaperOpData.getMessage());
                        }
                        break;
                }
            } else if (wallpaperOpData.getOp() == 2) {
                switch (wallpaperOpData.getState()) {
                    case 1:
                        showWaitingDialog();
                        break;
                    case 3:
                        dismissWaitingDialog();
                        if (wallpaperOpData.getResult() == 1) {
                            viewModel.getUserPopupWindowInfo();
                        } else {
                            ToastUtil.showToastShort(wallpaperOpData.getMessage());
                        }
                        break;
                }
            }
        });
    }

    private void initUI() {
        binding.tbWallpaperHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                binding.vp2WallpaperContainer.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Swiping is turned off, so pages change only through the tab listener above.
        binding.vp2WallpaperContainer.setUserInputEnabled(false);
        binding.vp2WallpaperContainer.setAdapter(new CustomFragmentStateAdapter(this));
        if (binding.vp2WallpaperContainer.getAdapter() != null) {
            // The offscreen limit equals the item count, two here, so both pages stay alive once
            // created instead of being rebuilt when the user switches tabs.
            binding.vp2WallpaperContainer.setOffscreenPageLimit(binding.vp2WallpaperContainer.getAdapter().getItemCount());
        }
        binding.vp2WallpaperContainer.registerOnPageChangeCallback(mOnPageChangeCallback);
    }

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Keeps the tab strip in step with the page. The edit button is visible only on the
            // second page, position 1.
            binding.tbWallpaperHeader.selectTab(binding.tbWallpaperHeader.getTabAt(position));
            binding.layoutTopbar.tvTopbarRight.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Builds both page fragments up front in the constructor, and createFragment hands back the
     * prebuilt instance for a position. The list order sets the page order: network first, local
     * second.
     */
    private static class CustomFragmentStateAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        public CustomFragmentStateAdapter(Fragment fragment) {
            super(fragment);
            fragmentList.add(new OldNetworkWallpaperFragment());
            fragmentList.add(new OldLocalWallpaperFragment());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }


    }

    /**
     * Called with every edit-mode change, so the label always matches the current mode.
     */
    private void updateTopBarRightUI(boolean isEdit) {
        if (isEdit) {
            binding.layoutTopbar.tvTopbarRight.setText(R.string.finish);
        } else {
            binding.layoutTopbar.tvTopbarRight.setText(R.string.eq_menu_edit);
        }
    }

    private void showWaitingDialog() {
        // Showing needs an attached fragment for its child FragmentManager, so the call does
        // nothing once the fragment is detached or not yet added.
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        // The same instance may already be on screen after an earlier state 1 update, and this
        // check stops it being shown twice.
        if (mWaitingDialog.isShow()) return;
        mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Reset even when the dialog was not showing, so the next showWaitingDialog builds a
            // new one.
            mWaitingDialog = null;
        }
    }

    private void showUpdateResourceDialog(String name, int progress) {
        if (isDetached() || !isAdded()) return;
        // The first call builds the dialog with its title, tips, name and progress. Later calls
        // change only name and progress on the existing builder and push them into the dialog
        // through updateView.
        if (mResourceDialog == null) {
            mResourceDialog = new UpdateResourceDialog.Builder()
                    .setTitle(getString(R.string.downloading))
                    .setName(name)
                    .setProgress(progress)
                    .setTips(getString(R.string.downloading))
                    .create();
        } else {
            mResourceDialog.updateView(mResourceDialog.getBuilder().setName(name).setProgress(progress));
        }
        // Progress updates reach an open dialog through updateView above, so only the first call
        // needs to show it.
        if (mResourceDialog.isShow()) return;
        mResourceDialog.show(getChildFragmentManager(), "UpdateResourceDialog");
    }

    private void dismissUpdateResourceDialog() {
        if (isDetached() || !isAdded()) return;
        if (mResourceDialog != null) {
            if (mResourceDialog.isShow()) {
                mResourceDialog.dismiss();
            }
            // Set to null after dismissing, so the next download starts from a new dialog at its
            // own starting progress rather than reusing the old one.
            mResourceDialog = null;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Supplies the layout that the base class inflates into the binding used throughout this
        // fragment.
        return R.layout.fragment_popup_window_old;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    public static final int REQUEST_CODE_WALLPAPER_OP = 0x6666;
}
