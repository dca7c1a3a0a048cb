/*
 * Shows each job's name in an item_job row. The adapter starts with its own empty list, so rows
 * appear only after data is set or added through the base adapter.
 */
package cn.lornelor.international.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.JobBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 收藏的职位列表：每行显示职位名称。
 */
public class JobAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    public JobAdapter() {
        super(R.layout.item_job, new ArrayList<JobBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        helper.setText(R.id.tv_title, item.getJobName());
    }
}
