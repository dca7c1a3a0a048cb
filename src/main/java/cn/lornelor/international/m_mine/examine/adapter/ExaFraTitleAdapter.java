/*
 * Binds ExaFraTitleBean items to rows that show each item's title in R.id.tv_title, styled by the
 * item's isClick flag. A selected item gets the blue rounded background and blue text, and any
 * other item gets the gray-stroke background and gray text. The adapter only reads that flag, so
 * the list's owner must change it on the beans and refresh the adapter to move the highlight.
 */
package cn.lornelor.international.m_mine.examine.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.m_mine.examine.bean.ExaFraTitleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExaFraTitleAdapter extends BaseQuickAdapter<ExaFraTitleBean, BaseViewHolder> {
    public ExaFraTitleAdapter(int layoutResId, List<ExaFraTitleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaFraTitleBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
        ;

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous item's style.
        if (item.isClick()) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_radius_10_blue);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.blue1973dc));
        } else {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_radius_10_gray_stroke);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.gray));

        }


    }
}
