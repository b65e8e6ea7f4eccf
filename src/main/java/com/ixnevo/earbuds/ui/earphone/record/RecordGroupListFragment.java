/*
 * Shows the recording groups and lets the user create, rename or delete them. Every change goes
 * through the view model, whose reply string is observed here and triggers a fresh getListGroup
 * call. The returned list then replaces the adapter's data. The adapter and its long-press
 * listener are set up in initData before the first fetch, and the groups are reloaded only after
 * the server replies to a change.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentRecordGroupListBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.listener.OnConfirmListener;
import com.ixnevo.earbuds.ui.earphone.adapter.GroupRecordListAdapter;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.jieli.component.utils.ToastUtil;

import java.util.List;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.DividerLine;

public class RecordGroupListFragment extends MyBaseFragment<FragmentRecordGroupListBinding, RecordGroupListViewModel> {

    public static final int CODE = 1000001;
    /**
     * Created in initData and filled only by the listMutableLiveData observer.
     */
    GroupRecordListAdapter adapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_group_list;
    }

    @Override
    public int initVariableId() {
        return 43;
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewTopbar.tvTopbarTitle.setText(R.string.manage_grouping);

        binding.viewTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.viewTopbar.tvTopbarRight.setText(R.string.new_built);

        binding.viewTopbar.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        binding.viewTopbar.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelp.getInstance().showDialogEdit(getChildFragmentManager(), getString(R.string.new_group), 20, new OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {

                        // An empty or null name is rejected locally with a toast and never reaches
                        // newGroup.
                        if (content == null || content.isEmpty()) {
                            ToastUtil.showToastShort(getResources().getString(R.string.group_name_notnull));
                            return;
                        }
                        viewModel.newGroup(content);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        binding.groupRecordRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.groupRecordRecyclerview.addItemDecoration(new DividerLine(getContext(), DividerLine.LineDrawMode.HORIZONTAL));
        adapter = new GroupRecordListAdapter();
        binding.groupRecordRecyclerview.setAdapter(adapter);
        // setListener needs the adapter created above, so this order matters.
        setListener();
        viewModel.getListGroup();
    }

    private void setListener() {
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The callback's adapter parameter shadows the field, and the pressed group is
                // read from its data at position.
                TranslateGroupListBean bean = (TranslateGroupListBean) adapter.getData().get(position);
                // 默认分组不可编辑或删除
                if (bean.getId() == 1) {
                    ToastUtil.showToastShort(getResources().getString(R.string.group_does_not));
                    return true;
                }
                int[] mouse = new int[2];
                // The pressed row's screen coordinates are passed to the popup helper.
                view.getLocationOnScreen(mouse);
                DialogHelp.getInstance().showDialogDelte(getChildFragmentManager(), getContext(), getString(R.string.rename_group), getString(R.string.text_delete),
                        mouse, 0, R.mipmap.record_edit, () -> DialogHelp.getInstance().showDialogEdit(getChildFragmentManager(), getString(R.string.edit_name), 20, new OnConfirmListener() {
                            @Override
                            public void onConfirm(String content) {
                                if (content == null || content.isEmpty()) {
                                    ToastUtil.showToastShort(getResources().getString(R.string.group_name_notnull));
                                    return;
                                }
                                // The title is changed on the adapter's own item before the server
                                // replies. The list is reloaded only if editGroup posts a reply.
                                bean.setTitle(content);
                                viewModel.editGroup(bean);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }), () -> {
                    // Captured before the confirm dialog so that the prompt names the group being
                    // deleted.
                    String oldTitle = bean.getTitle();
                    DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getActivity(), getString(R.string.text_delete_record), getString(R.string.delete_group_cure, oldTitle),
                            () -> viewModel.deleteGroup((bean.getId())));
                });
                return false;
            }
        });
    }

    @Override
    public void initViewObservable() {

        super.initViewObservable();
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> translateGroupListBeans) {
                // Each reply replaces the adapter's whole data set.
                adapter.setNewInstance(translateGroupListBeans);
            }
        });


        // This resolves to RecordGroupListViewModel's own field, so it fires after newGroup,
        // editGroup or deleteGroup whatever string the server returns, and it reloads the groups.
        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.getListGroup();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
