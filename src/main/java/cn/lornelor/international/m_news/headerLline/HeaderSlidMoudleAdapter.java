/*
 * Binds RecommendTabBean.ResultBean entries to cells that show a Glide-loaded image and the
 * entry's name.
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

public class HeaderSlidMoudleAdapter extends BaseQuickAdapter<RecommendTabBean.ResultBean, BaseViewHolder> {


    public HeaderSlidMoudleAdapter(List<RecommendTabBean.ResultBean> resultBean) {
        super(R.layout.item_header_slid_moudle,resultBean);


    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean item) {
        // The image load is skipped when getFileDTO() returns null, but the name is still set. The
        // request options come from GlideConfigs.floating_voice_default.
        if(item.getFileDTO()!=null)
            Glide.with(mContext).load(item.getFileDTO().getUrl()).apply(GlideConfigs.floating_voice_default).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title,item.getName());

    }


}
