/*
 * Groups three RecyclerView adapters that each bind a list of NewsItem into rows showing a title
 * and a cover image. Each adapter passes its own row layout to the BaseQuickAdapter constructor.
 * In convert, each writes the item's title into tv_item_voting_title and loads into
 * img_item_voting_img the URL that MyStringUtils.getCoverImageUrl picks from the item's cover
 * image list. HotAdapter and MainAdapter differ only in layout, while HyzmActAdapter loads through
 * GlideUtil.loadImageDefault.
 */
package cn.lornelor.international.adapter;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Serves only as a namespace for the nested static adapters and holds no state of its own.
 */
public class VotingQuickAdapter {


    public static class HotAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public HotAdapter(List<NewsItem> datas) {
            super(R.layout.item_voting_hot, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_item_voting_title, item.getTitle());
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), (ImageView) helper.getView(R.id.img_item_voting_img));

        }
    }

    public static class MainAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public MainAdapter(List<NewsItem> datas) {
            super(R.layout.item_voting, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_item_voting_title, item.getTitle());
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), (ImageView) helper.getView(R.id.img_item_voting_img));

        }
    }

    /**
     * Its item_hyzm_act layout must contain the same two view ids the other layouts use, since
     * convert looks them up by those ids.
     */
    public static class HyzmActAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public HyzmActAdapter(List<NewsItem> datas) {
            super(R.layout.item_hyzm_act, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_item_voting_title, item.getTitle());
            // Goes through GlideUtil.loadImageDefault rather than loadImage, so this row gets that
            // helper's handling instead of the one the other two adapters use.
            GlideUtil.loadImageDefault(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), (ImageView) helper.getView(R.id.img_item_voting_img));
        }
    }

}
