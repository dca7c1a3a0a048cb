/*
 * Two adapters that show NewsItem entries as a title over a 16:9 cover image, which GlideUtil
 * loads from the URL MyStringUtils picks out of the cover image list. Their convert bodies are
 * identical, so they differ only in the layout resource passed to the superclass, and any visual
 * difference lives in those layouts.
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

public class TempleteHdwPhotoAdapter {
    public static class MainHdwAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public MainHdwAdapter(List<NewsItem> data) {
            super(R.layout.item_templete_hdw_big_169_photo, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_item_voting_title,item.getTitle());

            //        图片显示部分
            ViewHightUtil.setViewHight_16t9(helper.getView(R.id.img_item_voting_img),1,20); //获取显示图片的View

            //        加载url图片
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()),(ImageView) helper.getView(R.id.img_item_voting_img));
        }
    }

    /**
     * Binds the same view ids as MainHdwAdapter, so item_templete_hdw_endbig_169_photo must also
     * define tv_item_voting_title and img_item_voting_img.
     */
    public static class MainHdwEndAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public MainHdwEndAdapter(List<NewsItem> data) {
            super(R.layout.item_templete_hdw_endbig_169_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_item_voting_title,item.getTitle());

            //        图片显示部分
            ViewHightUtil.setViewHight_16t9(helper.getView(R.id.img_item_voting_img),1,20); //获取显示图片的View

            //        加载url图片
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()),(ImageView) helper.getView(R.id.img_item_voting_img));
        }
    }
}
