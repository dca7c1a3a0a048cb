/*
 * Binds each origin result to an avatar carrying its identify flag, plus a title whose colour and
 * weight mark the selected entry. When clicks are enabled at bind time, tapping an entry that has
 * a name opens that origin's page by name and reports a module click. An entry with an empty name
 * shows a failure toast instead.
 */
package cn.lornelor.international.m_news.headerLline;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GovNumAdapter extends BaseQuickAdapter<Origins.ResultBean, BaseViewHolder> {

    private boolean isclick = true;

    public GovNumAdapter(List<Origins.ResultBean> data) {
        super(R.layout.item_hl__top_img_bottom_text, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final Origins.ResultBean item) {
        AvatarImageView imgView = helper.getView(R.id.img);
        TextView tvTitle = helper.getView(R.id.tv_title);

        imgView.setIdentifyFlag(item.getIdentifyFlag());
        Glide.with(mContext).load(item.getIconUrl()).into(imgView);
        // Both branches set colour and bold together, because a recycled row may still carry the
        // other state's styling.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.tv_live_de));
            tvTitle.getPaint().setFakeBoldText(true);
        } else {
            tvTitle.getPaint().setFakeBoldText(false);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_gray));
        }
        helper.setText(R.id.tv_title, item.getName());

        // isclick is read during binding, so setClickLis only affects rows bound afterwards.
        // Turning it off leaves listeners that are already attached in place.
        if (isclick) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getName())) {
                        DxhUtils.jumpNameToOriginActivity(mContext, item.getName());
                        // The click is reported under module code "tt" with the item's id, only
                        // after the jump by name has been started.
                        ShenCeUtils.baseModuleClick("tt",item.getId());
                    } else AlertUtils.getsingleton().toast("跳转失败");
                }
            });
        }
    }

    public void setClickLis(boolean isclick) {
        this.isclick = isclick;
    }
}
