/*
 * Renders tab entries as an icon with a name. Each entry's isSelect flag decides both the text
 * color and which icon URL is loaded. The selection lives on the bean, so the look changes only
 * after the row is bound again.
 */
package cn.lornelor.international.m_news.headerLline;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeaderTabSelectAdapter extends BaseQuickAdapter<RecommendTabBean.ResultBean, BaseViewHolder> {
    public HeaderTabSelectAdapter(List<RecommendTabBean.ResultBean> data) {
        super(R.layout.item_hl__left_img_right_text, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean item) {
        // Selected entries use dxh_blue text and the URL from getSelectIconDTO. Unselected entries
        // use tv_live_de text and the URL from getFileDTO. Either load is skipped when its DTO is
        // null.
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_tab_name,mContext.getResources().getColor(R.color.dxh_blue));
            if(item.getSelectIconDTO()!=null)
                Glide.with(mContext).load(item.getSelectIconDTO().getUrl()).apply(GlideConfigs.item_picscreenwidth).into((ImageView) helper.getView(R.id.img_tab));
        }else{
            helper.setTextColor(R.id.tv_tab_name,mContext.getResources().getColor(R.color.tv_live_de));
            if(item.getFileDTO()!=null)
                Glide.with(mContext).load(item.getFileDTO().getUrl()).apply(GlideConfigs.item_picscreenwidth).into((ImageView) helper.getView(R.id.img_tab));
        }
        // The name is set in both states, after the color.
        helper.setText(R.id.tv_tab_name,item.getName());
    }

}
