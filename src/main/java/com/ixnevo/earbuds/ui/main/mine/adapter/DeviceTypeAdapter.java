/*
 * Lists device types by name and supports a case-insensitive substring search through Android's
 * Filterable. The first filter run copies the current data into oldList, which then serves as the
 * full source for every later search. publishResults stores the matches in newList and replaces
 * the shown data with them. An empty query restores the whole of oldList.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.DeviceTypeBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter<DeviceTypeBean, BaseViewHolder> implements Filterable {
    public DeviceTypeAdapter() {
        super(R.layout.item_problem_type);
    }

    /**
     * Unfiltered snapshot, filled only while it is empty; data set later through setList does not
     * reach it unless oldList is cleared.
     */
    public List<DeviceTypeBean> oldList = new ArrayList<>();
    public List<DeviceTypeBean> newList = new ArrayList<>();

    @Override
    public Filter getFilter() {
        return new Filter() {//创建一个 Filter 对象
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {//管理数据源
                // Both branches of performFiltering place an ArrayList in results.values, which
                // this cast relies on.
                newList = (ArrayList<DeviceTypeBean>) results.values;
                setList(newList);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {//过滤规则
                FilterResults results = new FilterResults();
                // Android runs performFiltering on a worker thread, so getData is read off the
                // main thread here.
                if (oldList.size() == 0) {
                    oldList.addAll(getData());//复制原数组
                }
                if (constraint.length() == 0) {//如果筛选内容为空,就复制全部数据
                    results.values = oldList;
                    results.count = oldList.size();
                } else {
                    List<DeviceTypeBean> tempList = new ArrayList<>();

                    // Both the query and each name are lowercased, so "PRO" matches a name
                    // containing "pro".
                    constraint = constraint.toString().toLowerCase();//搜索内容
                    for (int i = 0; i < oldList.size(); i++) {
                        DeviceTypeBean data = oldList.get(i);
                        if (data.getName().toLowerCase().contains(constraint.toString())) {
                            tempList.add(data);
                        }
                    }
                    results.values = tempList;
                    results.count = tempList.size();//返回数据的个数
                }
                return results;
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeBean item) {
        helper.setText(R.id.tv_problem_type, item.getName());
    }
}
