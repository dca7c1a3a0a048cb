/*
 * Lists news items as a title over a screen-width cover image; a tap on the content area opens the
 * video player screen with that item. The adapter holds an optional channel code that is forwarded
 * with every tap. convert hands binding to the inner holder, which is non-static so that it can
 * reach mContext and that code.
 */
package cn.lornelor.international.m_news.headerLline;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeadMengmaAdapter extends BaseQuickAdapter<NewsItem, HeadMengmaAdapter.VerticalImgHomeHolder> {
    /**
     * Read when a row is tapped, not when it is bound, so a code set later still reaches rows
     * already on screen.
     */
    private String ChannelCode;

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public HeadMengmaAdapter(List<NewsItem> data) {
        super(R.layout.item_head_mengma, data);

    }

    @Override
    protected void convert(VerticalImgHomeHolder holder, NewsItem item) {
        holder.bindData(item);
    }


    /**
     * The library creates this holder from the adapter's generic type, and each holder finds its
     * three views once, in the constructor.
     */
    class VerticalImgHomeHolder extends BaseViewHolder {

        TextView tv_title;
        RoundAngleImageView mImg;
        LinearLayout mRlContent;

        public VerticalImgHomeHolder(View itemView) {
            super(itemView);


            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mImg = itemView.findViewById(R.id.img);
            mRlContent = itemView.findViewById(R.id.rl_content);

        }

        void bindData(final NewsItem item) {


            tv_title.setText(item.getTitle());

            // The cover URL comes from getCoverBoolImg(true) and is loaded with the screen-width
            // item options.
            Glide.with(mContext).load(item.getCoverBoolImg(true))
                    .apply(GlideConfigs.item_picscreenwidth).into(mImg);
            mRlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player receives the item's id and the item itself. It also gets the
                    // channel code, or an empty string when MyStringUtils.isString rejects it, and
                    // a fixed size of "30".
                    Intent intent = new Intent(mContext, NewElephantVideoActivity.class);
                    intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM_ID, item.getId());
                    intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM, item);
                    intent.putExtra("code",MyStringUtils.isString(ChannelCode)?ChannelCode:"");
                    intent.putExtra("size","30");
                    mContext.startActivity(intent);
                }
            });

        }


    }


}
