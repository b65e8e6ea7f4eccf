/*
 * Lets the user pick a device type from a searchable list and hands it back to the calling
 * activity. initData wires the top bar, builds the adapter, asks the view model for the list and
 * filters the adapter as the search text changes. The view model's LiveData fills the adapter, and
 * tapping a row returns that bean as the activity result and closes the screen.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentDeviceTypeListBinding;
import com.ixnevo.earbuds.network.bean.DeviceTypeBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.main.mine.adapter.DeviceTypeAdapter;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.recyclerview.CustomRecycleViewDivider;

public class DeviceTypeListFragment extends MyBaseFragment<FragmentDeviceTypeListBinding, DeviceTypeListViewModel> {
    private DeviceTypeAdapter problemTypeAdapter;

    @Override
    public void initData() {
        super.initData();
        binding.viewTopbar.tvTopbarTitle.setText(R.string.tab_home);
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(v -> {
            requireActivity().finish();
        });
        // The adapter is created before the request and the text watcher, since the list observer
        // and the watcher both use problemTypeAdapter.
        initAdapter();
        viewModel.getFeedbackTypeList();
        binding.etDevice.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() == 0) {
                    problemTypeAdapter.getFilter().filter("");  //传空则显示全部
                } else {
                    problemTypeAdapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each posted list replaces the adapter's data through setList; the observer is tied to
        // the view lifecycle, so it stops with the fragment's view.
        viewModel.feedbackTypeListMLD.observe(getViewLifecycleOwner(),
                feedbackTypeBeans -> problemTypeAdapter.setList(feedbackTypeBeans));
    }

    private void initAdapter() {
        problemTypeAdapter = new DeviceTypeAdapter();

        binding.rvProblemType.setAdapter(problemTypeAdapter);
        binding.rvProblemType.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvProblemType.addItemDecoration(new CustomRecycleViewDivider(requireContext(),
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_grey_line), true));

        problemTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DeviceTypeBean problemType = problemTypeAdapter.getItem(position);
                Intent intent = new Intent();
                // The chosen bean goes back under the "problem_type" key with RESULT_OK, so the
                // caller reads it when handling the activity result; putExtra needs it to be
                // Serializable or Parcelable.
                intent.putExtra("problem_type", problemType);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_device_type_list;
    }

    @Override
    public int initVariableId() {
        return 13;
    }
}
