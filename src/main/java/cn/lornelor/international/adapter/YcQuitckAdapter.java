/*
 * RecyclerView adapter that binds RecommendTabBean.ResultBean items into item_yc cards, each with
 * a cover, a description and a name. It sizes the cover so that three cards fit across the screen.
 */
package cn.lornelor.international.adapter;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.ViewHightUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.common.utils.ScreenUtil;

import java.util.List;

public class YcQuitckAdapter extends BaseQuickAdapter<RecommendTabBean.ResultBean, BaseViewHolder> {


    public YcQuitckAdapter(List<RecommendTabBean.ResultBean> datas) {
        super(R.layout.item_yc,datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean item) {

        if(item.getFileDTO()!=null){//如果图片存在加载真实图片
            GlideUtil.loadImage(mContext, item.getFileDTO().getUrl(), (ImageView) helper.getView(R.id.img));
        }else{//图片不存在,使用默认图片
            GlideUtil.loadImage(mContext, R.drawable.cover_default_3x4, (ImageView) helper.getView(R.id.img));
        }
        // Width is (screen width − 42dp) / 3, passed with ratio 0.75 to ViewHightUtil. For
        // example, on a 1080px screen where 42dp is 126px, the width is (1080 − 126) / 3 = 318px.
        ViewHightUtil.setViewHight_custom(helper.getView(R.id.img),(ScreenUtil.getScreenWidth(mContext)-UIUtils.dp2px(42.0f))/3,0.75f);
        helper.setText(R.id.tv_ps,item.getDescription());
        helper.setText(R.id.tv_name,item.getName());

    }
}
