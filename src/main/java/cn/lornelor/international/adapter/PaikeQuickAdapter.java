/*
 * Renders lists of NewsItem news entries through two BaseQuickAdapter subclasses, one per row
 * layout. In each adapter the library calls convert for a row, and convert hands the item to the
 * row's holder, whose bindData fills the cached views. MainAdapter shows a cover icon, the title
 * and a relative publish time. SelectionAdapter shows a 4:3 cover, the content title, the origin
 * logo with its identify flag and the origin name, and it resets the title text size to the app's
 * normal size.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaikeQuickAdapter {

    /**
     * Uses the item_paike layout; the layout must contain the three view ids the holder looks up.
     */
    public static class MainAdapter extends BaseQuickAdapter<NewsItem, MainAdapter.MainViewHolder> {
        /**
         * One formatter per adapter, shared by every holder this adapter binds, so bindData does
         * not allocate one per row.
         */
        private FormatUtils formatUtils = new FormatUtils();

        public MainAdapter(List<NewsItem> data) {
            super(R.layout.item_paike, data);
        }

        @Override
        protected void convert(MainViewHolder helper, NewsItem item) {
            // All binding lives in the holder, so convert stays a single delegation for each row.
            helper.bindData(item);
        }

        /**
         * Inner rather than static so bindData can reach the enclosing adapter's formatUtils.
         */
        class MainViewHolder extends BaseViewHolder {
            ImageView img_icon;
            TextView tv_name, tv_school_time;

            /**
             * Views are looked up once when the holder is created; recycled rows reuse these
             * references instead of searching the tree on every bind.
             */
            public MainViewHolder(View view) {
                super(view);
                img_icon = (ImageView) view.findViewById(R.id.img_item_paike_icon);
                tv_name = (TextView) view.findViewById(R.id.tv_item_paike_title);
                tv_school_time = (TextView) view.findViewById(R.id.tv_item_paike_time);
            }

            void bindData(NewsItem item) {
                // MyStringUtils.getCoverImageUrl picks one URL from the item's cover image list,
                // and GlideUtil loads it into the icon.
                GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), img_icon);
                tv_name.setText(item.getTitle());
                // The raw publish date is passed through timeToHumanity, so the row shows the
                // formatted text rather than the stored value.
                tv_school_time.setText(formatUtils.timeToHumanity(item.getPublishDate()));
            }
        }
    }

    /**
     * Uses the item_paike_selection layout, which must contain the six ids the holder looks up.
     */
    public static class SelectionAdapter extends BaseQuickAdapter<NewsItem, SelectionAdapter.MyViewHolder> {

        public SelectionAdapter(List<NewsItem> data) {
            super(R.layout.item_paike_selection, data);
        }

        @Override
        protected void convert(MyViewHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {
            RoundAngleImageView imgItemConver;
            ImageView imgPaikeSelectionVideo;
            TextView tvPaikeSelectionTime;
            TextView tvPaikeSelectionTitle;
            AvatarImageView imgPaikeSelectionPic;
            TextView tvPaikeSelectionName;


            public MyViewHolder(View view) {
                super(view);
                imgItemConver = (RoundAngleImageView) view.findViewById(R.id.img_item_conver);
                imgPaikeSelectionVideo = (ImageView) view.findViewById(R.id.img_paike_selection_video);
                tvPaikeSelectionTime = (TextView) view.findViewById(R.id.tv_paike_selection_time);
                tvPaikeSelectionTitle = (TextView) view.findViewById(R.id.tv_paike_selection_title);
                imgPaikeSelectionPic = (AvatarImageView) view.findViewById(R.id.img_paike_selection_pic);
                tvPaikeSelectionName = (TextView) view.findViewById(R.id.tv_paike_selection_name);
            }

            void bindData(NewsItem item) {
                // Loads the cover with the shared item_pic4x3 request options into the rounded
                // image view.
                Glide.with(mContext).load(MyStringUtils.getCoverImageUrl(item.getCoverImagesList()))
                        .apply(GlideConfigs.item_pic4x3)
                        .into(imgItemConver);

                // Both visibilities are set on every bind, so every row of this adapter shows the
                // video marker and hides the time text.
                imgPaikeSelectionVideo.setVisibility(View.VISIBLE);
                tvPaikeSelectionTime.setVisibility(View.GONE);
                tvPaikeSelectionTitle.setText(item.getContentTitle());
                // The size is only reset when the current size differs from the configured normal
                // size, which avoids a relayout on rows that already match.
                if(tvPaikeSelectionTitle!=null && !MyApp.myApp.textSizeStyle.equalTextNormal_14(tvPaikeSelectionTitle.getTextSize())){
                    tvPaikeSelectionTitle.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                }
                // The origin logo goes into the avatar view, and the identify flag is set on the
                // same view right after.
                GlideUtil.loadImage(mContext, item.getArticleOriginLogo(), imgPaikeSelectionPic);
                imgPaikeSelectionPic.setIdentifyFlag(item.getIdentifyFlag());
                tvPaikeSelectionName.setText(item.getOrigin());
            }
        }
    }
}
