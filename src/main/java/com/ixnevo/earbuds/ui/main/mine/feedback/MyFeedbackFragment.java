/*
 * Shows the user's feedback on two ViewPager2 pages; each page is a plain RecyclerView bound to
 * one of two FeedbackListAdapters. initData wires the tap handlers, the pager and the tab titles.
 * onResume reloads the list from the shared view model each time the screen returns. The observer
 * splits each posted list by status between the two adapters. A tap sends the entry's id, as a
 * string, to FeedbackDetailFragment through ContentActivity.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ixnevo.earbuds.BR;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentMyFeedbackBinding;
import com.ixnevo.earbuds.network.bean.FeedbackDetailBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.main.mine.adapter.FeedbackListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's feedback in two tabs, in progress and processed; a tap opens its details.
 */
public class MyFeedbackFragment extends MyBaseFragment<FragmentMyFeedbackBinding, HelpAndFeedbackViewModel> {
    /**
     * Index 0 holds entries in progress and index 1 the processed ones. The pager pages and the
     * tab titles use the same indices, so all three must stay in step.
     */
    private final FeedbackListAdapter[] mAdapters = {new FeedbackListAdapter(), new FeedbackListAdapter()};

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.helpAndFeedbackViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.question_detail);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        for (FeedbackListAdapter adapter : mAdapters) {
            // Each listener reads from the adapter captured by the loop rather than from the
            // adapter argument, so a tap on page 1 takes the item from the processed list.
            adapter.setOnItemClickListener((a, view, position) -> {
                Bundle bundle = new Bundle();
                // The id travels as a string under a literal key, and the detail screen has to
                // read that same key.
                bundle.putString("KEY_FEEDBACK_ID", String.valueOf(adapter.getItem(position).getId()));
                ContentActivity.startContentActivity(requireContext(), FeedbackDetailFragment.class.getCanonicalName(), bundle);
            });
        }
        // Each page is a RecyclerView created in code, sized to fill the pager and bound to
        // mAdapters[position].
        binding.vp2FeedbackContainer.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerView page = new RecyclerView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // page.
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((RecyclerView) holder.itemView).setAdapter(mAdapters[position]);
            }

            @Override
            public int getItemCount() {
                // One page per adapter, which makes two pages.
                return mAdapters.length;
            }
        });
        // Position 0 gets the in-progress title and any other position the processed title.
        // attach() links the tabs to the pager, so a tab tap and a swipe keep each other in step.
        new TabLayoutMediator(binding.tbDialHeader, binding.vp2FeedbackContainer, (tab, position) ->
                tab.setText(position == 0 ? R.string.text_in_progress : R.string.text_processed)).attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes both lists when the user comes back from a detail
        // screen.
        viewModel.getAPPMyFeedback();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.myFeedbackListMLD.observe(getViewLifecycleOwner(), list -> {
            List<FeedbackDetailBean> inProgress = new ArrayList<>();
            List<FeedbackDetailBean> processed = new ArrayList<>();
            // Status 0 counts as in progress; any other value, for example 1 or 2, goes to
            // processed.
            for (FeedbackDetailBean bean : list) {
                (bean.getStatus() == 0 ? inProgress : processed).add(bean);
            }
            mAdapters[0].setList(inProgress);
            mAdapters[1].setList(processed);
        });
    }
}
