/*
 * Binds each reporting record into an item_report_records row: it writes the title, description,
 * time and reporter behind fixed labels, then turns the numeric status and question codes into
 * display text.
 */
package cn.lornelor.international.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.m_mine.ReportingRecordsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportingRecordsAdapter extends BaseQuickAdapter<ReportingRecordsBean.ListDTO,BaseViewHolder> {

    public ReportingRecordsAdapter(List<ReportingRecordsBean.ListDTO> data) {
        super(R.layout.item_report_records,data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ReportingRecordsBean.ListDTO listDTO) {
        holder.setText(R.id.tv_bt,""+listDTO.getTitle());//标题
        holder.setText(R.id.tv_jbms,"举报描述："+listDTO.getDescribe());//描述
        holder.setText(R.id.tv_jbsj,"举报时间："+listDTO.getTime());//时间
        holder.setText(R.id.tv_jbr,"举 报 人："+listDTO.getName());//人
        // Only status 1 shows the processed label; every other value, including 0, shows the
        // in-progress label.
        if (listDTO.getStatus()==1){
            holder.setText(R.id.tv_clzt,"处理状态：已处理");//处理状态
        }else {
            holder.setText(R.id.tv_clzt,"处理状态：举报处理中");//处理状态
        }
        // Question codes 1 to 8 each map to a fixed label; any other code leaves jbwt empty, so
        // only the prefix is shown.
        String jbwt="";
        switch (listDTO.getQuestion()){
            case 1: jbwt="政治敏感";//举报问题
                break;
            case 2: jbwt="涉嫌违法违规";//举报问题
                break;
            case 3: jbwt="色情低俗";//举报问题
                break;
            case 4: jbwt="广告营销";//举报问题
                break;
            case 5: jbwt="内容不实";//举报问题
                break;
            case 6: jbwt="恐怖恶心";//举报问题
                break;
            case 7: jbwt="抄袭";//举报问题
                break;
            case 8: jbwt="其他";//举报问题
                break;
        }
        holder.setText(R.id.tv_jbwt,"举报问题：".concat(jbwt));
    }
}
