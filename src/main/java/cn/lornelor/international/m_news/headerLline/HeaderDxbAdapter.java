/*
 * Binds each RecommendTabBean.ResultBean to a row whose only content is an image loaded through
 * GlideUtil.
 */
package cn.lornelor.international.m_news.headerLline;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeaderDxbAdapter extends BaseQuickAdapter<RecommendTabBean.ResultBean, BaseViewHolder> {

    public HeaderDxbAdapter(List<RecommendTabBean.ResultBean> data) {
        super(R.layout.hl_item_dxb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean item) {
        // Items without a file DTO show the built-in default drawable instead of a URL.
        if (item.getFileDTO()!=null){
            GlideUtil.loadImage(mContext, item.getFileDTO().getUrl(),(ImageView) helper.getView(R.id.img));
        }else {
            GlideUtil.loadImage(mContext,R.drawable.icon_voice_float_default_img,(ImageView) helper.getView(R.id.img));
        }
    }
}
