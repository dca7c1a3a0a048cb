/*
 * Three adapters that render NewsItem entries as a title plus a 16:9 cover image. In each convert,
 * ViewHightUtil sizes the image view before GlideUtil loads the URL that MyStringUtils picks from
 * the item's cover image list. MainAdapter uses its own layout, while TowBigPhotoAdapter and
 * TowBigPhotoEndAdapter share item_templete_two_169_photo and also fill a state label.
 */
package cn.lornelor.international.adapter;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.ViewHightUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TempleteBigPhotoAdapter {

    public static class MainAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public MainAdapter(List<NewsItem> data) {
            super(R.layout.item_templete_big_169_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_item_voting_title, item.getTitle());
            // ViewHightUtil gets 1 and 20 here but 2 and 40 in the two adapters below, so each
            // adapter's image sizing is set independently.
            ViewHightUtil.setViewHight_16t9(helper.getView(R.id.img_item_voting_img), 1, 20); //获取显示图片的View

            //                加载url图片
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), (ImageView) helper.getView(R.id.img_item_voting_img));
        }
    }

    /**
     * Its state label is fixed text, not read from the item, so every row of this adapter shows
     * the same state.
     */
    public static class TowBigPhotoAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public TowBigPhotoAdapter(List<NewsItem> data) {
            super(R.layout.item_templete_two_169_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
//        状态栏
            helper.setText(R.id.tv_item_voting_state, "进行中");
            // Text, colour and background of the state label are all set on every bind, so a
            // reused row never keeps another row's label styling.
            helper.setTextColor(R.id.tv_item_voting_state, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_item_voting_state, R.drawable.bg_radius_5_red2);
//        标题
            helper.setText(R.id.tv_item_voting_title, item.getTitle());

            //        图片显示部分
            ViewHightUtil.setViewHight_16t9(helper.getView(R.id.img_item_voting_img), 2, 40); //获取显示图片的View

            //        加载url图片
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), (ImageView) helper.getView(R.id.img_item_voting_img));
        }
    }

    /**
     * Binds exactly like TowBigPhotoAdapter on the same layout, differing only in the state
     * label's text, its tv_9c text colour and its bg_radius_5_grayf7 background; a change to the
     * shared layout affects both.
     */
    public static class TowBigPhotoEndAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public TowBigPhotoEndAdapter(List<NewsItem> data) {
            super(R.layout.item_templete_two_169_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
//        状态栏
            helper.setText(R.id.tv_item_voting_state, "已结束");
            helper.setTextColor(R.id.tv_item_voting_state, mContext.getResources().getColor(R.color.tv_9c));
            helper.setBackgroundRes(R.id.tv_item_voting_state, R.drawable.bg_radius_5_grayf7);
//        标题
            helper.setText(R.id.tv_item_voting_title, item.getTitle());

            //        图片显示部分
            ViewHightUtil.setViewHight_16t9(helper.getView(R.id.img_item_voting_img), 2, 40); //获取显示图片的View

            //        加载url图片
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), (ImageView) helper.getView(R.id.img_item_voting_img));
        }
    }
}
