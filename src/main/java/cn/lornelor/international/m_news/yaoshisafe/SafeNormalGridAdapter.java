/*
 * Grid adapter for live-stream news items on BaseQuickAdapter, which inflates the layout passed to
 * the constructor and calls convert once per item with its holder. The one-argument constructor
 * leaves type at -1, so only the cell fields are bound. Passing a type selects the header layout
 * and turns on the title row for the first two cells. With type 1 it also adds alternating side
 * padding.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SafeNormalGridAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    /**
     * -1 means no header handling. Any other value shows titles on the first row, and 1 also pads
     * cells from position 2 on.
     */
    private int type = -1;

    FormatUtils formatUtils = new FormatUtils();

    public SafeNormalGridAdapter(List<NewsItem> data) {
        super(R.layout.item_dxsa_zb, data);
    }
    public SafeNormalGridAdapter(List<NewsItem> data, int type) {
        super(R.layout.item_dxsa_zb_header, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        if(type != -1){
            // In BaseQuickAdapter, setVisible false makes a view INVISIBLE and setGone false makes
            // it GONE. So the title shows at position 0, keeps its space at position 1 so both
            // first-row cells line up, and takes no space from position 2 on.
            if(helper.getAdapterPosition()==0){
                helper.setVisible(R.id.title,true);
            }else if(helper.getAdapterPosition()==1){
                helper.setVisible(R.id.title,false);
            }else {
                helper.setGone(R.id.title,false);
            }
        }
        if(type == 1){
            LinearLayout root = helper.getView(R.id.root);
            if(helper.getAdapterPosition()>=2) {
                // Even positions get 15dp left and 5dp right, odd ones 5dp left and 15dp right.
                // Positions 2 and 3 side by side therefore have 15dp outer edges and a 10dp gap
                // between them. Positions 0 and 1 keep the layout's own padding.
                if (helper.getAdapterPosition() % 2 == 0) {
                    root.setPadding(ScreenUtils.dp2px(15), 0, ScreenUtils.dp2px(5), 0);
                } else {
                    root.setPadding(ScreenUtils.dp2px(5), 0, ScreenUtils.dp2px(15), 0);
                }
            }
        }

        TextView timetext = helper.getView(R.id.timetext);
        TextView playnumtext = helper.getView(R.id.playnumtext);
        TextView statetext_bottom = helper.getView(R.id.statetext_bottom);
        TextView statetext_top = helper.getView(R.id.statetext_top);
        TextView titletext = helper.getView(R.id.titletext);
        ImageView img = helper.getView(R.id.img);
        // One line per title keeps every cell the same height.
        titletext.setLines(1);
        Glide.with(mContext).load(item.getCoverImg()).apply(GlideConfigs.item_pic4x3).into(img);
        titletext.setText(item.getTitle());
        statetext_top.setVisibility(View.INVISIBLE);
        // Every item gets the same fixed label here, whatever its data.
        statetext_bottom.setText("直播");
        playnumtext.setText(FormatUtils.numToHumaniy(item.getClickNum()));
        timetext.setText(formatUtils.timeToHumanity(item.getPublishDate()));


    }
}
