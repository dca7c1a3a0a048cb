/*
 * Groups four BaseQuickAdapter subclasses for one screen's recommendation modules.
 * HeaderSlidMoudleAdapter and Tab2Adapter bind RecommendTabBean.ResultBean; the first loads a
 * cover or a 4x3 default with a title, and the second loads the same choice into a circle image
 * with a blue edge. HomeSpecialAdapter shows NewsItem covers and hides the top view on the first
 * row. TabAdapter binds Origins.ResultBean rows with an icon, a fallback name, click-through to
 * OriginPageActivityB, and a follow toggle whose successful result is posted on EventBus as a
 * GzInfoBean.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.CircleStrokeImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.widgets.GzLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Serves only as a namespace for the nested static adapters and holds no state of its own.
 */
public class YshnQuickAdapter {

    public static class HeaderSlidMoudleAdapter extends BaseQuickAdapter<RecommendTabBean.ResultBean, BaseViewHolder> {
        public HeaderSlidMoudleAdapter(List<RecommendTabBean.ResultBean> datas) {

            super(R.layout.item_yshn_tab, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean item) {
            // A null FileDTO falls back to the bundled cover_default_4x3 drawable through
            // GlideUtil's resource-id overload.
            if (item.getFileDTO() != null) {
                GlideUtil.loadImage(mContext, item.getFileDTO().getUrl(), (ImageView) helper.getView(R.id.img));
            } else {
                GlideUtil.loadImage(mContext, R.drawable.cover_default_4x3, (ImageView) helper.getView(R.id.img));
            }
            helper.setText(R.id.title, item.getName());
        }
    }

    public static class HomeSpecialAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        public HomeSpecialAdapter(List<NewsItem> datas) {

            super(R.layout.item_yshn_special, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {


            // Both branches set visibility because holders are recycled; a holder first bound at
            // layout position 0 would otherwise keep its top view hidden when reused for a later
            // row.
            if (helper.getLayoutPosition() == 0) {

                helper.getView(R.id.top).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.top).setVisibility(View.VISIBLE);
            }
            // cover_default_16x9 is passed as the last argument of loadImageGen alongside the
            // item's default cover URL.
            GlideUtil.loadImageGen(mContext, item.getDefaultCoverImg(), (ImageView) helper.getView(R.id.img), R.drawable.cover_default_16x9);


        }
    }

    public static class TabAdapter extends BaseQuickAdapter<Origins.ResultBean, BaseViewHolder> {

        public TabAdapter(List<Origins.ResultBean> datas) {

            super(R.layout.item_recommend_origins, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Origins.ResultBean item) {
            //设置icon
            final CircleStrokeImageView img = (CircleStrokeImageView)helper.getView(R.id.iconimg);
            final TextView tv_name = (TextView) helper.getView(R.id.nametext);
            GzLayout gz = (GzLayout) helper.getView(R.id.gzlayout);
            // The layout type is set on every bind, so a recycled GzLayout always uses TYPE_YSHN.
            gz.setLayoutType(GzLayout.TYPE_YSHN);

            // The icon URL is taken from getDictDetailRemark. On success, the icon is shown and
            // the name text is cleared. On failure, a gray-stroked circle is shown with getQuxian
            // as the name, so the text appears only when no icon could be loaded.
            Glide.with(img)
                    .load(item.getDictDetailRemark())
                    .into(new ViewTarget<CircleStrokeImageView, Drawable>(img) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            img.setImageDrawable(resource);
                            tv_name.setText("");
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            img.setImageResource(R.drawable.circle_white_graystroke);
                            tv_name.setText(item.getQuxian());
                        }


                    });
            // Both the icon and the name open OriginPageActivityB with the whole item under
            // "EXTRA". Intent.putExtra accepts it only because Origins.ResultBean is Serializable
            // or Parcelable.
            img.setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext, OriginPageActivityB.class).putExtra("EXTRA", item));
            });

            tv_name.setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext, OriginPageActivityB.class).putExtra("EXTRA", item));
            });
            //设置关注
            gz.setSelected(item.getFollow() == 0 ? false : true, false);
            gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes "0", the item's id, remark and name, and the gz view to solveDxhGz.
                    // Only when the callback reports success does it post a GzInfoBean, whose isGz
                    // is the inverse of gz's selected state at the moment the callback runs and
                    // whose origin is the item's name.
                    UserActionUtils.solveDxhGz(mContext, "0", item.getDictDetailId(), item.getDictDetailRemark(), item.getDictDetailName(), new UserActionUtils.ResultCallBack() {
                        @Override
                        public void onResult(boolean isOk) {
                            if (isOk) {
                                GzInfoBean bean = new GzInfoBean();
                                bean.isGz = !gz.isSelected();
                                bean.origin = item.getName();
                                EventBus.getDefault().post(bean);
                            }

                        }
                    }, gz);

                }
            });


        }
    }

    public static class Tab2Adapter extends BaseQuickAdapter<RecommendTabBean.ResultBean, BaseViewHolder> {

        public Tab2Adapter(List<RecommendTabBean.ResultBean> datas) {

            super(R.layout.item_yshn_tab2, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean item) {
            if (item.getFileDTO() != null) {
                GlideUtil.LoadCircleImageWithEdge(mContext, item.getFileDTO().getUrl(), R.drawable.cover_default_4x3, (ImageView) helper.getView(R.id.img), 1, R.color.dxh_blue);
            } else {
                // With no FileDTO, the default drawable id, boxed as an Integer, is used both as
                // the image source and as the placeholder argument.
                GlideUtil.LoadCircleImageWithEdge(mContext, Integer.valueOf(R.drawable.cover_default_4x3), R.drawable.cover_default_4x3, (ImageView) helper.getView(R.id.img), 1, R.color.dxh_blue);
            }
            helper.setText(R.id.title, item.getName());
        }
    }
}
