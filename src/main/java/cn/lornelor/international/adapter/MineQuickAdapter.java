/*
 * Five RecyclerView adapters for a profile-style screen, each a BaseQuickAdapter whose convert
 * hands the item to an inner holder's bindData. Three fill icon-and-title tabs: one loads an image
 * by the item's id through GlideUtil, and two pick a bundled drawable by comparing the item name
 * with string resources. The other two list NewsItem rows: they load a cover bitmap through Glide
 * into a per-holder target, show a tag on the row, and open the item's detail on click. Those two
 * also offer clear and a de-duplicating addAll that change mData directly, so callers must notify
 * the adapter afterwards.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.MineTabBean;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Only groups the nested static adapters; it holds no state and is never instantiated for its own
 * sake.
 */
public class MineQuickAdapter {

    /**
     * Tab adapter for MineTabBean items using item_mine_tab1; the image comes from the network or
     * cache via GlideUtil, keyed by the item's id.
     */
    public static class SelectionAdapter3 extends BaseQuickAdapter<MineTabBean, SelectionAdapter3.MyViewHolder> {

        public SelectionAdapter3(List<MineTabBean> dataList) {
            super(R.layout.item_mine_tab1, dataList);
        }

        @Override
        protected void convert(MyViewHolder holder, MineTabBean item) {
            holder.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            ImageView img;
            TextView title;

            public MyViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                title = (TextView) itemView.findViewById(R.id.title);
            }

            /**
             * Two exact name literals get a resized image view before loading; every other name
             * loads into the view with whatever layout params it currently has, since this branch
             * chain does not reset them.
             */
            void bindData(MineTabBean item) {
                if (item.getName().equals("问卷调研")) {
                    // Mutating the existing params and setting them back makes the view request a
                    // new layout at 42x20 dp.
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    params.width = ScreenUtils.dp2px(42);
                    params.height = ScreenUtils.dp2px(20);
                    img.setLayoutParams(params);
                    GlideUtil.loadImage(mContext, item.getId(), img);
                    // Only this branch sets a scale type; the other branches leave the view's
                    // current one in place.
                    img.setScaleType(ImageView.ScaleType.CENTER);
                    title.setText(item.getName());
                } else if (item.getName().equals("南阳消费券")) {
                    // Square 30x30 dp image for the second special name; the rest of the binding
                    // matches the default branch.
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    params.width = ScreenUtils.dp2px(30);
                    params.height = ScreenUtils.dp2px(30);
                    img.setLayoutParams(params);
                    GlideUtil.loadImage(mContext, item.getId(), img);
                    title.setText(item.getName());
                } else {
                    GlideUtil.loadImage(mContext, item.getId(), img);
                    title.setText(item.getName());
                }

            }

        }

    }

    /**
     * Tab adapter using item_mine_tab2 that shows one of two bundled icons, chosen by the item
     * name alone, with no image loading.
     */
    public static class SelectionAdapter2 extends BaseQuickAdapter<RecommendTabBean.ResultBean, SelectionAdapter2.MyViewHolder> {

        public SelectionAdapter2(List<RecommendTabBean.ResultBean> dataList) {
            super(R.layout.item_mine_tab2, dataList);
        }

        @Override
        protected void convert(MyViewHolder holder, RecommendTabBean.ResultBean item) {
            holder.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            ImageView img;
            TextView title;

            public MyViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
                title = (TextView) itemView.findViewById(R.id.title);
            }

            void bindData(RecommendTabBean.ResultBean item) {
                Context context = title.getContext();
                title.setText(item.getName());

                // The name is compared with the resolved string resource, so the match follows the
                // device locale; a name equal to R.string.app_wdsc gets ic_mine_wdjl and every
                // other name gets ic_mine_wdsc.
                if (item.getName().equals(context.getResources().getString(R.string.app_wdsc))) {
                    img.setImageResource(R.drawable.ic_mine_wdjl);
                } else {
                    img.setImageResource(R.drawable.ic_mine_wdsc);
                }

            }

        }

    }

    /**
     * Tab adapter reusing item_mine_tab1 whose icons come from a fixed table of five string
     * resources.
     */
    public static class SelectionAdapter1 extends BaseQuickAdapter<RecommendTabBean.ResultBean, SelectionAdapter1.MyViewHolder> {

        private final int imgSizeDp;

        public SelectionAdapter1(List<RecommendTabBean.ResultBean> dataList, int imgSizeDp) {
            super(R.layout.item_mine_tab1, dataList);
            this.imgSizeDp = imgSizeDp;
        }

        @Override
        protected void convert(MyViewHolder holder, RecommendTabBean.ResultBean item) {
            holder.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            ImageView img;
            TextView title;

            public MyViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
                title = (TextView) itemView.findViewById(R.id.title);
            }

            void bindData(RecommendTabBean.ResultBean item) {
                Context context = title.getContext();
                title.setText(item.getName());

                // Each name is checked in turn against a localized string; when none of the five
                // matches, the image view is not touched and keeps its previous drawable.
                if (item.getName().equals(context.getResources().getString(R.string.app_gybq))) {
                    img.setImageResource(R.drawable.ic_mine_gybq);
                } else if (item.getName().equals(context.getResources().getString(R.string.app_lxwm))) {
                    img.setImageResource(R.drawable.ic_mine_lxwm);
                } else if (item.getName().equals(context.getResources().getString(R.string.app_yhxy))) {
                    img.setImageResource(R.drawable.ic_mine_yhxy);
                } else if (item.getName().equals(context.getResources().getString(R.string.app_ysxy))) {
                    img.setImageResource(R.drawable.ic_mine_ysxy);
                } else if (item.getName().equals(context.getResources().getString(R.string.app_yssz))) {
                    img.setImageResource(R.drawable.ic_mine_yssz);
                }

            }

        }

        private TextView unReadView;

        public TextView getUnReadView() {
            return unReadView;
        }

    }

    /**
     * Adapter for NewsItem rows using item_nxq_main, where every row carries a status tag driven
     * by one adapter-wide flag.
     */
    public static class NxqMainAdapter extends BaseQuickAdapter<NewsItem, NxqMainAdapter.MyViewHolder> {

        private HeaderRecyclerView mHeaderRecyclerView;
        public NxqMainAdapter(List<NewsItem> data, HeaderRecyclerView headerRecyclerView) {
            super(R.layout.item_nxq_main, data);
            mHeaderRecyclerView = headerRecyclerView;
        }

        /**
         * One value shared by all rows: false shows the first status text with the in-progress
         * background, true shows the second text with the out-of-progress background.
         */
        private boolean isjs;

        public boolean isIsjs() {
            return isjs;
        }

        /**
         * Does not notify the adapter, so rows already on screen keep their old tag until they are
         * bound again.
         */
        public void setIsjs(boolean isjs) {
            this.isjs = isjs;
        }

        @Override
        protected void convert(MyViewHolder holder, NewsItem item) {
            holder.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            ImageView img;
            RelativeLayout rlContent;
            TextView tvTopic;

            public MyViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
                rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
                tvTopic = (TextView) itemView.findViewById(R.id.tv_topic);
            }

            /**
             * Kept on the holder across binds so the next bind of this recycled row can find and
             * clear it.
             */
            SimpleTarget<Bitmap> coverTarget;

            /**
             * Runs on every bind of a recycled holder, so each step overwrites the state left by
             * the previous item.
             */
            void bindData(NewsItem newsItem) {
                {
                    // Set on every bind because the holder may be reused from any earlier row.
                    tvTopic.setVisibility(View.VISIBLE);

                    if (!isjs) {
                        tvTopic.setText("进行中");
                        tvTopic.setBackgroundResource(R.drawable.ic_activity_inprogress);
                    } else {
                        tvTopic.setText("已结束");
                        tvTopic.setBackgroundResource(R.drawable.ic_activity_outprogress);
                    }

                    // The bitmap goes to an anonymous SimpleTarget rather than to the ImageView;
                    // the row's earlier request is cleared first. The request uses the
                    // GlideConfigs.item_long options.
                    if (coverTarget != null) {
                        Glide.with(mContext).clear(coverTarget);
                    }
                    // Cover index 0 is requested here, while MainAdapter asks for index 1; Glide
                    // calls onResourceReady on the main thread, so setting the bitmap directly is
                    // allowed.
                    coverTarget = Glide.with(mContext).asBitmap().load(newsItem.getHdDefaultCoverImg(0)).apply(GlideConfigs.item_long).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            img.setImageBitmap(resource);
                        }
                    });


                }

                // A new listener is attached on each bind so the click captures the item currently
                // shown, not one from an earlier bind.
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsItem.jumpIntoDetail(mContext);
                    }
                });
            }

        }

        /**
         * Empties the backing list without any notify call; the caller has to refresh the adapter.
         */
        public void clear() {
            mData.clear();
        }

        // Appends only items not already present; returns how many were added
        public int addAll(List<NewsItem> more) {
            // Because mData grows inside the loop, duplicates within more are dropped too: with
            // mData [a, b] and more [b, c, c], only the first c is added and 1 is returned.
            int count = 0;
            if (more != null && !more.isEmpty()) {
                int len = more.size();
                for (int i = 0; i < len; i++) {
                    NewsItem item = more.get(i);
                    // contains relies on NewsItem.equals and scans the whole list, so each call
                    // costs about mData.size() times more.size() comparisons.
                    if (!mData.contains(item)) {
                        count++;
                        mData.add(item);
                    }
                }
            }
            return count;
        }
    }

    /**
     * Adapter for NewsItem rows using item_mine_main, showing full-width banner images with an
     * optional tag.
     */
    public static class MainAdapter extends BaseQuickAdapter<NewsItem, MainAdapter.MyViewHolder> {

        private HeaderRecyclerView mHeaderRecyclerView;
        public MainAdapter(List<NewsItem> data, HeaderRecyclerView headerRecyclerView) {
            super(R.layout.item_mine_main, data);
            mHeaderRecyclerView = headerRecyclerView;
        }

        @Override
        protected void convert(MyViewHolder holder, NewsItem item) {
            holder.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            ImageView img;
            RelativeLayout rlContent;
            TextView tvTopic;

            public MyViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
                rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
                tvTopic = (TextView) itemView.findViewById(R.id.tv_topic);
            }

            SimpleTarget<Bitmap> coverTarget;

            void bindData(NewsItem newsItem) {
                {
                    // The tag shows only when the article type is exactly the string "8"; a null
                    // type falls into the hidden branch rather than throwing.
                    if ("8".equals(newsItem.getArticleType())) {
                        tvTopic.setVisibility(View.VISIBLE);
                    } else {
                        tvTopic.setVisibility(View.GONE);
                    }

                    // Image spans the screen width minus 30dp, with a 4:1 aspect ratio
                    int screenWidth = ScreenUtils.widthPixels - UIUtils.dp2px(30.0F);

                    // The cast requires img to sit directly inside a RelativeLayout in
                    // item_mine_main; any other parent would throw ClassCastException.
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) img.getLayoutParams();
                    lp1.width = screenWidth;
                    lp1.height = screenWidth / 4;
                    img.setLayoutParams(lp1);

                    // This cast only holds while rl_content is the row's root view, whose params
                    // RecyclerView creates; a wrapper around it would make the cast fail.
                    RecyclerView.LayoutParams lp2 = (RecyclerView.LayoutParams) rlContent.getLayoutParams();
                    lp2.leftMargin = UIUtils.dp2px(15.0F);
                    rlContent.setLayoutParams(lp2);

                    // Same clearing rule as in NxqMainAdapter: a late bitmap from the previous
                    // item must not land on this reused row.
                    if (coverTarget != null) {
                        Glide.with(mContext).clear(coverTarget);
                    }
                    coverTarget = Glide.with(mContext).asBitmap().load(newsItem.getHdDefaultCoverImg(1)).apply(GlideConfigs.item_long).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            img.setImageBitmap(resource);
                        }
                    });


                }

                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsItem.jumpIntoDetail(mContext);
                    }
                });
            }

        }

        /**
         * Like NxqMainAdapter.clear, it leaves notifying the adapter to the caller.
         */
        public void clear() {
            mData.clear();
        }

        // Appends only items not already present; returns how many were added
        public int addAll(List<NewsItem> more) {
            int count = 0;
            if (more != null && !more.isEmpty()) {
                int len = more.size();
                for (int i = 0; i < len; i++) {
                    NewsItem item = more.get(i);
                    if (!mData.contains(item)) {
                        count++;
                        mData.add(item);
                    }
                }
            }
            return count;
        }
    }

}
