/*
 * Binds news items to cover-and-title cards. Each card's click hands the item and the adapter's
 * whole list to the item's own jumpIntoDetail.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 华豫之门列表（type 0 频道页，type 1 搜索结果），封面加标题，点击进入详情
 */
public class HuaYuZhiMenMainAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    private Activity activity;
    private int type;

    public HuaYuZhiMenMainAdapter(Activity activity, List<NewsItem> data, int type) {
        super(R.layout.item_hyzm_act, data);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsItem item) {
        helper.setText(R.id.tv_item_voting_title, item.getTitle());
        // The cover URL is taken from the item's cover image list by MyStringUtils before
        // loadImageDefault loads it into the card.
        GlideUtil.loadImageDefault(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), (ImageView) helper.getView(R.id.img_item_voting_img));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData() is read at click time, so the list passed includes items added after
                // this row was bound.
                item.jumpIntoDetail(activity, getData());
            }
        });
    }
}
