/*
 * Holds two list adapters built on BaseQuickAdapter. SxAdapter draws a two-column thread of
 * records. A record's isReply value picks the left or right column, and its type picks text or a
 * media thumbnail. Tapping a thumbnail starts SingleVideoPlayActivity for type 2 and
 * BigPhotoActivity for any other type, and long-pressing text copies it to the clipboard.
 * FunAdapter shows plate entries as image-and-name tiles and reports no more than three rows.
 * Neither adapter keeps per-row state, so each bind must set every view and listener it touches.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.SingleVideoPlayActivity;
import cn.lornelor.international.bean.FusionPlateListBean;
import cn.lornelor.international.bean.SxListBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.SpanUtils;
import cn.lornelor.international.utils.DxhUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FusionQuickAdapter {

    /**
     * Each ItemsDTO becomes one item_fusion_sx row. The Activity is kept only for SpanUtils, while
     * the Glide calls and intents use the adapter's mContext.
     */
    public static class SxAdapter extends BaseQuickAdapter<SxListBean.ItemsDTO, SxAdapter.MyViewHolder> {

        private Activity mActivity;
        /**
         * These are the avatar options. The default avatar stands in while the image loads
         * (placeholder), for a null model (fallback) and when the load fails (error).
         * DiskCacheStrategy.ALL keeps both the original data and the transformed result on disk.
         */
        RequestOptions options_head = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.avatar_default)
                .fallback(R.drawable.avatar_default)
                .error(R.drawable.avatar_default);

        RequestOptions options_img = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_3x4)
                .fallback(R.drawable.cover_default_3x4)
                .error(R.drawable.cover_default_3x4);
        /**
         * One FormatUtils instance is shared by all rows and turns createTime into the time label
         * through timeStrToHumanity.
         */
        private FormatUtils formatUtils = new FormatUtils();

        public SxAdapter(Activity activity, List<SxListBean.ItemsDTO> data) {
            super(R.layout.item_fusion_sx, data);
            mActivity = activity;
        }

        @Override
        protected void convert(MyViewHolder helper, SxListBean.ItemsDTO item) {
            helper.bindData(item);
        }

        /**
         * The holder is an inner class rather than a static one so that it can read mContext,
         * mActivity and both option sets of the enclosing adapter. It finds both columns' views
         * once, and bindData chooses which column to fill.
         */
        class MyViewHolder extends BaseViewHolder {
            TextView tv_time;
            LinearLayout lin_left, lin_right;
            AvatarImageView left_logo, right_logo;
            TextView left_tv, right_tv;
            RelativeLayout rl_left, rl_right;
            ImageView left_img, right_img, left_video, right_video;

            public MyViewHolder(View view) {
                super(view);
                tv_time = view.findViewById(R.id.tv_time);
                lin_left = view.findViewById(R.id.lin_left);
                lin_right = view.findViewById(R.id.lin_right);
                left_logo = view.findViewById(R.id.left_user_logo);
                right_logo = view.findViewById(R.id.right_user_logo);
                left_tv = view.findViewById(R.id.left_tv_common);
                right_tv = view.findViewById(R.id.right_tv_common);
                rl_left = view.findViewById(R.id.left_rel_img);
                rl_right = view.findViewById(R.id.right_rel_img);
                left_img = view.findViewById(R.id.left_img);
                left_video = view.findViewById(R.id.left_video);
                right_img = view.findViewById(R.id.right_img);
                right_video = view.findViewById(R.id.right_video);
            }

            /**
             * Hides one column and fills the other, so a recycled row never shows both. Listeners
             * are set again on every bind so that they capture this row's record and not one left
             * over from a reused view.
             */
            void bindData(SxListBean.ItemsDTO recordsBean) {
                tv_time.setText(formatUtils.timeStrToHumanity(recordsBean.getCreateTime()));
                // An isReply value of 0 uses the right column and hides the left. Any other value,
                // such as 1, uses the left column.
                if (recordsBean.getIsReply() == 0) {
                    lin_left.setVisibility(View.GONE);
                    lin_right.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(recordsBean.getUserIcon())
                            .apply(options_head)
                            .into(right_logo);

                    // Type 0 is plain text. Every other type shows the image box, and type 2 also
                    // shows the right_video view.
                    if (recordsBean.getType() == 0) {
                        right_tv.setVisibility(View.VISIBLE);
                        rl_right.setVisibility(View.GONE);
                        right_tv.setText(recordsBean.getContent());
                        // Runs after setText so that it acts on the content just set.
                        SpanUtils.getInstance(mActivity).interceptHyperLink(right_tv);
                        // A long press copies the raw content string as plain text, under the
                        // label "Label", and then shows a toast.
                        right_tv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("Label", recordsBean.getContent());
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                AlertUtils.getsingleton().toast("内容已复制到剪贴板");
                                // Returning false leaves the long click unconsumed, so the view's
                                // own long-press handling can still run.
                                return false;
                            }
                        });
                    } else {
                        right_tv.setVisibility(View.GONE);
                        rl_right.setVisibility(View.VISIBLE);

                        // The first thumbnail load goes through GlideUtil. It uses the cover
                        // drawable when the content fails MyStringUtils.isString.
                        if (MyStringUtils.isString(recordsBean.getContent())) {
                            GlideUtil.loadImage(mContext, recordsBean.getContent(), right_img);
                        } else {
                            GlideUtil.loadImage(mContext, R.drawable.cover_default_3x4, right_img);
                        }
                        // This second load into right_img is issued right after the GlideUtil call
                        // and uses options_img. For a null content, the options' fallback shows
                        // cover_default_3x4.
                        Glide.with(mContext).load(recordsBean.getContent())
                                .apply(options_img)
                                .into(right_img);

                        // Type 2 shows the right_video view, and a tap on the thumbnail then opens
                        // the video player (see the click listeners below).
                        if (recordsBean.getType() == 2) {
                            right_video.setVisibility(View.VISIBLE);
                        } else {
                            right_video.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The left column mirrors the right one. In addition, its avatar is clickable,
                    // and its thumbnail is loaded only through Glide with options_img.
                    lin_left.setVisibility(View.VISIBLE);
                    lin_right.setVisibility(View.GONE);
                    Glide.with(mContext).load(recordsBean.getUserIcon())
                            .apply(options_head)
                            .into(left_logo);
                    left_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap does nothing when getTargetDxnumId fails
                            // MyStringUtils.isString. Otherwise DxhUtils.jumpPersonalDxh receives
                            // that id.
                            if (MyStringUtils.isString(recordsBean.getTargetDxnumId())) {
                                DxhUtils.jumpPersonalDxh(mContext, recordsBean.getTargetDxnumId());
                            }
                        }
                    });

                    if (recordsBean.getType() == 0) {
                        left_tv.setVisibility(View.VISIBLE);
                        rl_left.setVisibility(View.GONE);
                        left_tv.setText(recordsBean.getContent());
                        SpanUtils.getInstance(mActivity).interceptHyperLink(left_tv);
                        left_tv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("Label", recordsBean.getContent());
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                AlertUtils.getsingleton().toast("内容已复制到剪贴板");
                                return false;
                            }
                        });
                    } else {
                        left_tv.setVisibility(View.GONE);
                        rl_left.setVisibility(View.VISIBLE);

                        // There is no GlideUtil load on this side. A null content falls back to
                        // cover_default_3x4 through options_img.
                        Glide.with(mContext).load(recordsBean.getContent())
                                .apply(options_img)
                                .into(left_img);

                        if (recordsBean.getType() == 2) {
                            left_video.setVisibility(View.VISIBLE);
                        } else {
                            left_video.setVisibility(View.GONE);
                        }
                    }
                }

                // Both thumbnail listeners are set on every bind, whichever column is shown, and
                // both read the same record. Only the visible thumbnail can be tapped, because the
                // other column is GONE.
                left_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 opens SingleVideoPlayActivity with the content as the "url"
                        // extra. Any other type opens BigPhotoActivity with the content as
                        // "bigImg" and a fixed "type" extra of 9.
                        if (recordsBean.getType() == 2) {
                            mContext.startActivity(new Intent(mContext, SingleVideoPlayActivity.class).putExtra("url", recordsBean.getContent()));
                        } else {
                            Intent intent = new Intent(mContext, BigPhotoActivity.class);
                            intent.putExtra("type", 9);
                            intent.putExtra("bigImg", recordsBean.getContent());//图片地址
                            mContext.startActivity(intent);
                        }
                    }
                });

                // Uses the same dispatch as the left thumbnail, so type 2 plays the content as a
                // video and every other type opens it as a large photo.
                right_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recordsBean.getType() == 2) {
                            mContext.startActivity(new Intent(mContext, SingleVideoPlayActivity.class).putExtra("url", recordsBean.getContent()));
                        } else {
                            Intent intent = new Intent(mContext, BigPhotoActivity.class);
                            intent.putExtra("type", 9);
                            intent.putExtra("bigImg", recordsBean.getContent());//图片地址
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Each plate becomes an item_fusion_fun tile showing its image and name. The stock
     * BaseViewHolder is enough here because no custom binding is needed.
     */
    public static class FunAdapter extends BaseQuickAdapter<FusionPlateListBean.FusionPlateResponseListDTO, BaseViewHolder> {
        public FunAdapter(List<FusionPlateListBean.FusionPlateResponseListDTO> data) {
            super(R.layout.item_fusion_fun, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FusionPlateListBean.FusionPlateResponseListDTO item) {
            // The image comes from getImgUri through GlideUtil. Only the first three entries are
            // ever bound, because getItemCount below caps the rows.
            GlideUtil.loadImage(mContext, item.getImgUri(), ((ImageView) helper.getView(R.id.img)));
            helper.setText(R.id.title, item.getName());
        }

        /**
         * Caps the row count at three. For example, five plates give 3 rows, two plates give 2
         * rows, and an empty list gives none.
         */
        @Override
        public int getItemCount() {
            return Math.min(mData.size(), 3);
        }
    }
}
