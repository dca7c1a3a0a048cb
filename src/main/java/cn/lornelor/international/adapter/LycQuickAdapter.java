/*
 * Groups four BaseQuickAdapter subclasses for the lyc screens. They are hot news cards, navigation
 * buttons sized from the screen width, path cards with backgrounds loaded from a URL, and a
 * comment list showing review status. The first three bind in their own holder's bindData, called
 * from convert. CommentAdapter binds directly through the library's BaseViewHolder helper.
 */
package cn.lornelor.international.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.LycButtonBean;
import cn.lornelor.international.bean.LycCommentListBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LycQuickAdapter {

    public static class HotAdapter extends BaseQuickAdapter<NewsItem, HotAdapter.MyViewHolder> {


        public HotAdapter(List<NewsItem> data) {
            super(R.layout.item_lyc_main_hot, data);
        }

        @Override
        protected void convert(MyViewHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {


            RoundAngleImageView img_icon;
            TextView tv_title;

            public MyViewHolder(View itemView) {
                super(itemView);

                img_icon = itemView.findViewById(R.id.img_hot);
                tv_title = itemView.findViewById(R.id.tv_title);
            }

            void bindData(NewsItem item) {
                // The cover URL is picked from the item's cover image list by MyStringUtils and
                // loaded with the 16:9 config.
                Glide.with(mContext).load(MyStringUtils.getCoverImageUrl(item.getCoverImagesList()))
                        .apply(GlideConfigs.item_pic16x9)
                        .into(img_icon);
                tv_title.setText(item.getTitle());
            }
        }

    }

    public static class ButtonAdapter extends BaseQuickAdapter<LycButtonBean.NavBean, ButtonAdapter.MyViewHolder> {


        public ButtonAdapter(List<LycButtonBean.NavBean> data) {
            super(R.layout.item_lyc_main_button, data);
        }

        @Override
        protected void convert(MyViewHolder helper, LycButtonBean.NavBean item) {
            helper.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {
            RoundAngleImageView img_icon;
            TextView tv_title;
            LinearLayout linearLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(R.id.lin_root);
                img_icon = itemView.findViewById(R.id.img_hot);
                tv_title = itemView.findViewById(R.id.tv_title);
            }

            void bindData(LycButtonBean.NavBean item) {
                // Every button is 104dp tall; only the width depends on the item count.
                int height = UIUtils.dp2px(104);
                int width;

                // 超过4个时按4.5个的宽度排列，否则平分屏幕宽度
                if (mData.size() > 4) {
                    width = (int) ((ScreenUtils.widthPixels - UIUtils.dp2px(15)) / 4.5);
                } else {
                    width = (ScreenUtils.widthPixels - UIUtils.dp2px(30)) / mData.size();
                }

                // The existing params are changed and set back so the new size takes effect on
                // reused holders.
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = width;
                params.height = height;
                linearLayout.setLayoutParams(params);
                Glide.with(mContext).load(item.getIcon())
                        .apply(GlideConfigs.item_pic4x3)
                        .into(img_icon);
                tv_title.setText(item.getName());
            }
        }

    }

    public static class UniPathAdapter extends BaseQuickAdapter<LycButtonBean.NavBean, UniPathAdapter.MyViewHolder> {


        public UniPathAdapter(List<LycButtonBean.NavBean> data) {
            super(R.layout.item_lyc_path, data);
        }

        @Override
        protected void convert(MyViewHolder helper, LycButtonBean.NavBean item) {
            helper.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            CustomTarget<Bitmap> backgroundTarget;
            TextView tv_title;
            LinearLayout linearLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(R.id.lin_root);
                tv_title = itemView.findViewById(R.id.tv_title);
            }

            void bindData(LycButtonBean.NavBean item) {
                // Clearing the previous target stops a late bitmap from an earlier bind landing on
                // this row; the clear also runs onLoadCleared, which sets the default background.
                if (backgroundTarget != null) {
                    Glide.with(mContext).clear(backgroundTarget);
                }
                backgroundTarget = Glide.with(mContext).asBitmap().load(item.getBackground()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // Wrapping with the context's resources gives the drawable the screen
                        // density.
                        Drawable drawable = new BitmapDrawable(mContext.getResources(), resource);
                        linearLayout.setBackground(drawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Default background used while a target is cleared.
                        linearLayout.setBackgroundResource(R.drawable.ic_lyc_path_item);
                    }
                });

                tv_title.setText(item.getName());
            }
        }

    }

    public static class CommentAdapter extends BaseQuickAdapter<LycCommentListBean, BaseViewHolder> {

        /**
         * Set and read only through the accessor pair below; the interface declares callbacks for
         * opening a comment's detail and an item's detail.
         */
        private OnItemClick onItemClick;

        public CommentAdapter(List<LycCommentListBean> data) {
            super(R.layout.item_lyc_mine_expert, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LycCommentListBean item) {

            Glide.with(mContext).load(item.getPic())
                    .apply(GlideConfigs.item_pic16x9)
                    .into((RoundAngleImageView) helper.getView(R.id.img_hot));
            helper.setText(R.id.tv_title, item.getDescribe());
            helper.setText(R.id.tv_time, "上传时间：" + item.getJoinDate());
            TextView textView = helper.getView(R.id.tv_comment);
            // A status of 0 means not yet reviewed and shows an orange "开始点评" (start review)
            // button; any other value shows a grey "点评完成" (review done).
            if (item.getCmtstatus() == 0) {
                //未点评
                textView.setText("开始点评");
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_4_orange));
            } else {
                textView.setText("点评完成");
                textView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_5_gray));

            }
        }

        public OnItemClick getOnItemClick() {
            return onItemClick;
        }

        public void setOnItemClick(OnItemClick onItemClick) {
            this.onItemClick = onItemClick;
        }

        public interface OnItemClick {

            void onCommentDetail(LycCommentListBean item);

            void onClickDetail(LycCommentListBean item);
        }
    }


}
