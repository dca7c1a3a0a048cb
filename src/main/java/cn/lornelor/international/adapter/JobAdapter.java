package cn.lornelor.international.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.JobBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 收藏的职位列表。JobBean has no field any screen reads yet, so a row shows only its place in
 * the list.
 */
public class JobAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    public JobAdapter() {
        super(R.layout.item_job, new ArrayList<JobBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        helper.setText(R.id.tv_title, "职位" + (mData.indexOf(item) + 1));
    }
}
