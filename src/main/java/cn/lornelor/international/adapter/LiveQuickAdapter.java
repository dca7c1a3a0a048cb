/*
 * Builds two list adapters for live content. The first is a plain list of live news showing cover,
 * title and time. The second is a preview list whose label string drives both the state text and
 * what a click does. A reservable preview row sends a subscription request and, on success, turns
 * itself into a reserved row; other preview rows open LiveDetailActivity with the row's article.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_news.live.LiveDetailActivity;
import cn.lornelor.international.model.mybeans.ForeShow;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Result;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import okhttp3.Call;

/**
 * 直播列表的适配器（只包含静态适配器）
 */
public class LiveQuickAdapter {
    /**
     * 预告的状态：直播中、回放、可预约、已预约
     */
    private static final String ZB = "0";
    private static final String HF = "1";
    private static final String YY = "2";
    private static final String YYY = "3";

    /**
     * 直播列表：封面、标题、开始时间，点击由页面处理
     */
    public static class ListAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        public ListAdapter(List<NewsItem> data) {
            super(R.layout.zhibo_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.zhibo_title, item.getTitle());
            // A new FormatUtils is made on each bind to turn the publish date into readable text.
            helper.setText(R.id.zhibo_time, new FormatUtils().timeToHumanity(item.getPublishDate()));
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.zhibo_logo));
        }
    }

    /**
     * 直播预告：可预约的一行点击即预约，其余打开直播详情
     */
    public static class Yy2Adapter extends BaseQuickAdapter<ForeShow.ResultBean, BaseViewHolder> {

        public Yy2Adapter(List<ForeShow.ResultBean> data) {
            super(R.layout.item_newslive_dialog_foreshow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ForeShow.ResultBean item) {
            helper.setText(R.id.timetext, item.getDateShow() + "    " + item.getArticleOrigin());
            helper.setText(R.id.titletext, item.getArticleTitle());
            // Labels "0" to "3" map to live, replay, reserve and reserved; the same constants are
            // checked again on click.
            String label = item.getLable();
            if (ZB.equals(label)) {
                helper.setText(R.id.statetext, "直播");
            } else if (HF.equals(label)) {
                helper.setText(R.id.statetext, "回放");
            } else if (YY.equals(label)) {
                helper.setText(R.id.statetext, "预约");
            } else if (YYY.equals(label)) {
                helper.setText(R.id.statetext, "已预约");
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read again at click time. Once a reservation has succeeded and
                    // the label is "3", a later click on this row opens the detail page instead of
                    // subscribing again.
                    if (YY.equals(item.getLable())) {
                        // Reserving needs a signed-in user; otherwise the login page opens and
                        // nothing is sent.
                        if (!AppHelper.isLogined()) {
                            AppHelper.jumpLogin(mContext);
                            return;
                        }
                        NetUtils.subscribeLive(item.getArticleId(), item.getArticleTitle(), item.getDateShow(), new Result.ResultCallBack() {
                            @Override
                            public void onResponse(Result response, int id) {
                                // Only a response with code 200 counts as success. The row is then
                                // marked reserved in both fields, and the whole list is re-bound
                                // so its state text becomes 已预约.
                                if (response != null && response.getCode() == 200) {
                                    item.setLable(YYY);
                                    item.setLiveReserveStatus(1);
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                            }
                        });
                        return;
                    }
                    // A row without an article index has nothing to open, so the click is ignored.
                    NewsItem newsItem = item.getArticleIndexDTO();
                    if (newsItem == null) {
                        return;
                    }
                    // The article type is set to "3" on the item before it goes into the intent
                    // extra.
                    newsItem.setArticleType("3");
                    Intent intent = new Intent(mContext, LiveDetailActivity.class);
                    intent.putExtra("EXTRA", newsItem);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
