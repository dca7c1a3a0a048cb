/*
 * Lays out Origins.ResultBean entries as tiles sized to fit four across the screen width. Each
 * tile shows an icon from getIconUrl and a frame around the selected entry. Tapping a tile whose
 * entry has a name passes that name to DxhUtils.jumpNameToOriginActivity and logs the entry id.
 * setClickLis controls whether convert attaches the tap handler.
 */
package cn.lornelor.international.m_news.headerLline;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoneyCftAdapter extends BaseQuickAdapter<Origins.ResultBean, BaseViewHolder> {
    /**
     * Defaults to true. It is read during convert, so a change affects only rows bound after it is
     * made.
     */
    private boolean isclick=true;
    public MoneyCftAdapter(List<Origins.ResultBean> data) {
        super(R.layout.item_money_cft_tab, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Origins.ResultBean item) {
        RoundAngleImageView head = (RoundAngleImageView) helper.getView(R.id.img);

        Glide.with(mContext).load(item.getIconUrl()).into(head);

        // INVISIBLE rather than GONE keeps the frame's space, so tiles keep their size when the
        // selection moves.
        if(item.isSelect()){
            helper.getView(R.id.kuang).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.kuang).setVisibility(View.INVISIBLE);
        }
        View root = helper.getView(R.id.root);
        // The width is screen width minus 30dp, divided by four with integer division. At 1080 px
        // wide, if dp2px(30) gives 90, this is 990 / 4 = 247 px.
        final int parentWidth = (ScreenUtils.widthPixels-UIUtils.dp2px(30.0F))/4;
        int parentHeight = UIUtils.dp2px(60.0F);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Both dimensions are overwritten on every bind, so the layout file's size for root has no
        // effect here.
        layoutParams.width = parentWidth;
        layoutParams.height = parentHeight;
        root.setLayoutParams(layoutParams);
        if(isclick) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty treats null and "" alike. Such entries show the failure
                    // toast, with no navigation and no analytics event.
                    if (!TextUtils.isEmpty(item.getName())) {
                        DxhUtils.jumpNameToOriginActivity(mContext, item.getName());
                        // The event is logged only after navigation has been started, and it uses
                        // the entry id instead of the name.
                        ShenCeUtils.baseModuleClick("tt",item.getId());
                    } else {
                        AlertUtils.getsingleton().toast("跳转失败");
                    }
                }
            });
        }
    }
    public void setClickLis(boolean isclick){
         this.isclick=isclick;
    }
}
