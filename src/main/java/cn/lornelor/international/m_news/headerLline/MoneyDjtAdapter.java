/*
 * Binds Origins.ResultBean entries to avatar tiles with a name, and shows a frame around the
 * selected entry. Each avatar receives the item's identify flag and loads its image through
 * GlideUtil. Taps on entries with a name pass the name to DxhUtils.jumpNameToOriginActivity and
 * log the id, unless setClickLis(false) was called before the row was bound.
 */
package cn.lornelor.international.m_news.headerLline;

import android.text.TextUtils;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoneyDjtAdapter extends BaseQuickAdapter<Origins.ResultBean, BaseViewHolder> {
    /**
     * Defaults to true and is read at bind time, so set it before the rows you want affected are
     * bound.
     */
    private boolean isclick=true;
    public MoneyDjtAdapter(List<Origins.ResultBean> data) {
        super(R.layout.item_money_djt_tab, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Origins.ResultBean item) {
        AvatarImageView head = (AvatarImageView) helper.getView(R.id.img);
        // The flag is set on every bind, so a recycled view always takes the current item's flag.
        head.setIdentifyFlag(item.getIdentifyFlag());


        // GlideUtil receives the URL, the target view and the icon_avatar_default_dxh drawable
        // resource.
        GlideUtil.loadImageGen(mContext,item.getIconUrl(),head,R.drawable.icon_avatar_default_dxh);
        if(item.isSelect()){
            helper.getView(R.id.kuang).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the frame's space, so the tile does not resize when the selection
            // changes.
            helper.getView(R.id.kuang).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_title,item.getName());
        if(isclick) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty name shows the failure toast instead of navigating, and
                    // skips the analytics call.
                    if (!TextUtils.isEmpty(item.getName())) {
                        DxhUtils.jumpNameToOriginActivity(mContext, item.getName());
                        ShenCeUtils.baseModuleClick("tt", item.getId());
                    } else {
                        AlertUtils.getsingleton().toast("跳转失败");
                    }
                }
            });
        }
    }
    public void setClickLis(boolean  isclick){
        this.isclick=isclick;
    }

}
