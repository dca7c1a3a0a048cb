/*
 * Adapter for the first-level label list that highlights one row, the one at colorPosition, with a
 * white background and blue text, while every other row gets gray with dark text. The owner moves
 * the highlight through setBgColorWhite.
 */
package cn.lornelor.international.publish;

import android.graphics.Color;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：全部标签第一个适配器
 */
public class BqAllOneAdapter extends BaseQuickAdapter<ArticleLabelBean, BaseViewHolder> {
    private int colorPosition = 0;

    public BqAllOneAdapter(List<ArticleLabelBean> data) {
        super(R.layout.one_bq_all, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleLabelBean item) {
        TextView tvName = holder.getView(R.id.tv_bq_one);
        holder.setText(R.id.tv_bq_one,item.getLabelName());
        int position = holder.getAdapterPosition();
        if(position==colorPosition){
            holder.setBackgroundRes(R.id.ll_bg, R.drawable.bg_white);
            tvName.setTextColor(Color.parseColor("#1C7AEF"));
        }else {
            holder.setBackgroundRes(R.id.ll_bg, R.drawable.bg_gray);
            tvName.setTextColor(Color.parseColor("#1A1A1A"));
        }
    }
    /**
     * Redraws every row because both the old and the new highlighted rows change; a position
     * outside the list leaves no row highlighted.
     */
    public void setBgColorWhite(int colorPosition){
        this.colorPosition=colorPosition;
        notifyDataSetChanged();
    }
}
