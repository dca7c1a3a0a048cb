/*
 * Fills item_hot_point rows from NewsItem data: a 16:9 cover, a circular source logo, the headline
 * and the source name. Card taps and comment-area taps both end in runJump after setting the
 * item's pl flag to "0" or "1" respectively. runJump gives a mini program the first chance, then
 * opens the public-origin or regional public-origin list for show styles "-1" and "-2", and
 * otherwise opens the article detail with the adapter's full list. The source area navigates to
 * the source page only for items that have an origin.
 */
package cn.lornelor.international.m_news.cdcq;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotPointAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public HotPointAdapter(List<NewsItem> data) {
        super(R.layout.item_hot_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        String img = item.getDefaultCoverImg();
        RoundAngleImageView img_thumbnail = helper.getView(R.id.img);
        // Appending "" means a null cover URL reaches Glide as the text "null" rather than as
        // null.
        Glide.with(mContext).load(img + "")
                .apply(GlideConfigs.item_pic16x9)
                .into(img_thumbnail);
        //设置item图片头像
        AvatarImageView img_head = helper.getView(R.id.img_head);
        Glide.with(mContext).load(item.getArticleOriginLogo())
                .apply(GlideConfigs.picheadDxhCircle)
                .into(img_head);
        //设置标题
        helper.setText(R.id.titletext, item.getTitle());
        //设置来源
        helper.setText(R.id.tv_title, item.getOrigin());
        //item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPl("0");
                runJump(item);
            }
        });
        //评论（详情页）
        helper.getView(R.id.ll_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same jump as the card tap, but pl "1" is recorded on the item before jumping,
                // which is the only thing distinguishing a comment-area tap.
                item.setPl("1");
                runJump(item);
            }
        });
        //点头像，跳转
        helper.getView(R.id.rl_dxh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty covers both null and "", so either case falls through to the
                // failure toast; otherwise navigation runs and the click is logged with "tt" and
                // the item id.
                if (!TextUtils.isEmpty(item.getOrigin())) {
                    DxhUtils.jumpToDxhNoGz(mContext, item);
                    ShenCeUtils.baseModuleClick("tt", item.getId());
                } else {
                    AlertUtils.getsingleton().toast("跳转失败");
                }
            }
        });
    }

    /**
     * The mini-program check comes first and returns early when it handles the item; show style
     * "-1" or "-2" then picks a fixed activity, and every other style opens the detail view.
     * Exceptions thrown anywhere in this chain become a toast instead of propagating.
     */
    private void runJump(NewsItem newsItem) {
        try {
            //判断是否跳转小程序，若不跳转小程序，则false
            boolean openSmallRoutine = IntentUtil.openSmallRoutine(mContext, newsItem);
            if (openSmallRoutine) return;
            /**
             * 跳转到“公共号”（-1）
             * 跳转到“公共区域号”（-2）
             * PublicOriginsActivity
             */
            if ("-1".equals(newsItem.getArticleShowStyle())) {
                mContext.startActivity(new Intent(mContext, PublicOriginsActivity.class));
            } else if ("-2".equals(newsItem.getArticleShowStyle())) {
                mContext.startActivity(new Intent(mContext, PublicRegionOriginsActivity.class));
            } else {
                newsItem.jumpIntoDetail(mContext, getData());
            }
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }

}
