/*
 * Holds the list adapters for the circle screens, each a static nested class built on the BRVAH
 * library's BaseQuickAdapter or BaseMultiItemQuickAdapter. For each row the library calls convert.
 * convert passes the row's bean to the holder's bindData, which fills the cached views and
 * attaches click listeners that capture that bean. Handlers start an activity with an "EXTRA"
 * extra, send a Retrofit request from SAASRetrofitFactory.createDxhApi, or call the helpers
 * DzAction, SCAction, UserActionUtils and QzGzUtils. On success they change the bean in place,
 * then redraw the touched views, call notifyItemChanged, or post a DxqEvent on the default
 * EventBus. The join, exit and circle-follow handlers check AppHelper.isLogined first and send
 * logged-out users to AppHelper.jumpLogin.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqArticleBean;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.DxqUserBean;
import cn.lornelor.international.bean.QZUserListBean;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.event.DxqEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_common.workthread.ShareItemClickInterface;
import cn.lornelor.international.m_dxq.CircleDetailsActivity;
import cn.lornelor.international.m_dxq.DxqDetailActivity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.ViewHightUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.QzGzUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.ExitDxqDialog;
import cn.lornelor.international.widgets.GzLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The outer class has no fields or methods of its own and only namespaces the adapters, so each
 * nested adapter is created by itself with its own data list.
 */
public class DxqQuickAdapter {
    /**
     * Shows discovery cards built from NewsItem: a cover, an optional play mark, a title, and a
     * block for the item's circle with a toggle that either joins the circle or opens an exit
     * dialog.
     */
    public static class FindAdapter extends BaseQuickAdapter<NewsItem, FindAdapter.MyViewHolder> {

        public FindAdapter(List<NewsItem> data) {
            // Every row inflates item_dxq_find, and the library builds the holder type named in
            // the second type argument from that view.
            super(R.layout.item_dxq_find, data);
        }

        @Override
        protected void convert(MyViewHolder helper, NewsItem newsItem) {
            // convert is the library's per-bind hook. All view work happens in bindData, so the
            // view references cached in the holder are reused instead of being looked up on every
            // bind.
            helper.bindData(newsItem);
        }

        /**
         * Holds the views of one inflated row. The same holder is rebound to other items while the
         * list scrolls, so bindData must reset every view and listener it changes, in both
         * branches of each condition.
         */
        class MyViewHolder extends BaseViewHolder {
            RoundAngleImageView img;
            ImageView img_play;
            TextView tv_title;
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_ps;
            TextView tv_jr;
            View dxq;
            View rel;


            /**
             * Each child is looked up by id once per inflated row. The casts assume item_dxq_find
             * declares these ids with these view classes; otherwise creating the row throws
             * ClassCastException.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                img = (RoundAngleImageView) itemView.findViewById(R.id.img);
                img_play = (ImageView) itemView.findViewById(R.id.img_play);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);

                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_ps = (TextView) itemView.findViewById(R.id.tv_ps);
                tv_jr = (TextView) itemView.findViewById(R.id.tv_jr);
                dxq = itemView.findViewById(R.id.dxq);
                rel = itemView.findViewById(R.id.rel);
            }

            /**
             * Binds in a fixed order: the cover and play mark, the title, the circle block from
             * getDxquanInfoDTO, and last the toggle from getIsDxquanUser. The join and exit
             * handlers change the same NewsItem and then call notifyItemChanged, so this method
             * runs again and draws the new state from the updated bean.
             */
            void bindData(NewsItem item) {
                Glide.with(mContext).load(item.getCoverImg()).apply(GlideConfigs.open_advert).into(img);
                // Only an article type of exactly "1" shows the play overlay. Any other value,
                // including null, hides it, because "1".equals(null) is false.
                if ("1".equals(item.getArticleType())) {
                    img_play.setVisibility(View.VISIBLE);
                } else {
                    img_play.setVisibility(View.GONE);
                }
                tv_title.setText(item.getTitle());
                // The anonymous listeners below capture this local, so it must stay effectively
                // final and is read once for the whole bind.
                DxqInfoBean dxqInfoDTO = item.getDxquanInfoDTO();
                if (dxqInfoDTO != null) {
                    // Tapping the circle block opens DxqDetailActivity with the circle's numeric
                    // id under the key "EXTRA".
                    dxq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DxqDetailActivity.class);
                            intent.putExtra("EXTRA", dxqInfoDTO.getId());
                            mContext.startActivity(intent);
                        }
                    });
                    GlideUtil.loadImage(mContext, dxqInfoDTO.getDxquanIcon(), img_icon);
                    tv_name.setText(dxqInfoDTO.getDxquanName());
                    // The summary joins the user count and the article count with fixed label
                    // text. For example, 12 and 3 give "12", a label, "3", and a second label.
                    tv_ps.setText(dxqInfoDTO.getUserCount() + "圈友加入 " + dxqInfoDTO.getArticleCount() + "作品");
                } else {
                    // Without circle info the row shows the default 4x3 cover, a fixed name and
                    // zero counts. The block's click listener is set to null because the holder is
                    // reused, and a leftover listener would open the circle of an item bound
                    // earlier.
                    GlideUtil.loadImage(mContext, R.drawable.cover_default_4x3, img_icon);
                    tv_name.setText("Elephant");
                    tv_ps.setText("0圈友加入 0作品");
                    dxq.setOnClickListener(null);
                }
                // A value of 0 means not joined and gets the blue label and the join handler. Any
                // other value, not only 1, is drawn as joined with the gray label and the exit
                // handler.
                if (item.getIsDxquanUser() == 0) {
                    tv_jr.setText("加入");
                    tv_jr.setTextColor(mContext.getResources().getColor(R.color.dxh_blue));
                    tv_jr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A logged-out tap only opens login and sends no request. A logged-in
                            // tap does nothing when the row has no circle info.
                            if (AppHelper.isLogined()) {
                                if (dxqInfoDTO != null) {
                                    // joinDxq gets the circle id as a string and the account id
                                    // stored by SharePreferenceU.getDxhId. onSuccess calls super
                                    // first so MyBaseCallback's own handling runs before the local
                                    // update.
                                    SAASRetrofitFactory.createDxhApi().joinDxq(String.valueOf(dxqInfoDTO.getId()), SharePreferenceU.getDxhId()).enqueue(new MyBaseCallback<BaseEntity>(mContext) {
                                        @Override
                                        public void onSuccess(BaseEntity data) {
                                            super.onSuccess(data);
                                            // The bean is flipped before the rebind.
                                            // notifyItemChanged, given the position the holder has
                                            // when the response arrives, makes bindData take the
                                            // joined branch with its new label, colour and
                                            // listener.
                                            item.setIsDxquanUser(1);
                                            notifyItemChanged(getLayoutPosition());
                                            ShowToast.showToast("您已加入" + dxqInfoDTO.getDxquanName());

                                        }
                                    });
                                }
                            } else {
                                AppHelper.jumpLogin(mContext);
                            }
                        }
                    });
                } else {
                    tv_jr.setText("已加入");
                    tv_jr.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    tv_jr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppHelper.isLogined()) {
                                if (dxqInfoDTO != null) {
                                    // Exiting first shows an ExitDxqDialog with the circle name.
                                    // cancelDxq is sent only from the dialog's click callback, so
                                    // closing the dialog another way sends nothing.
                                    new ExitDxqDialog(mContext, dxqInfoDTO.getDxquanName(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SAASRetrofitFactory.createDxhApi().cancelDxq(String.valueOf(dxqInfoDTO.getId())).enqueue(new MyBaseCallback<BaseEntity>(mContext) {
                                                @Override
                                                public void onSuccess(BaseEntity data) {
                                                    super.onSuccess(data);
                                                    // Resets the flag to 0 so that the rebind after the
                                                    // toast draws the join branch again.
                                                    item.setIsDxquanUser(0);
                                                    ShowToast.showToast("退出成功");
                                                    notifyItemChanged(getLayoutPosition());
                                                }
                                            });
                                        }
                                    }).show();
                                }
                            } else {
                                AppHelper.jumpLogin(mContext);
                            }

                        }
                    });
                }
            }

            /**
             * Sizes the cover and its container to the same box. The width is half of the screen
             * width minus 40dp in pixels; on a 1080-pixel screen where 40dp is 120 pixels that
             * gives (1080 - 120) / 2 = 480. The final Glide request is also resized with override
             * to the item's own image width and height.
             */
            private void setImgHw(NewsItem item) {
                int w = (ScreenUtils.widthPixels - UIUtils.dp2px(mContext, 40)) / 2;
                int h = item.getImgW() * w / item.getImgW();
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                img.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = rel.getLayoutParams();
                layoutParams1.width = w;
                layoutParams1.height = h;
                rel.setLayoutParams(layoutParams1);
                Glide.with(mContext).load(item.getCoverImg()).apply(GlideConfigs.open_advert).override(item.getImgW(), item.getImgH()).into(img);
            }

        }
    }

    /**
     * Lists Channel.ResultBean entries as hot circles, each with an icon, a name in the current
     * language, a description and a join label.
     */
    public static class HotListAdapter extends BaseQuickAdapter<Channel.ResultBean, HotListAdapter.MyViewHolder> {

        public HotListAdapter(List<Channel.ResultBean> data) {
            super(R.layout.item_dxq_hot_list, data);
        }

        @Override
        protected void convert(MyViewHolder helper, Channel.ResultBean bean) {
            helper.bindData(bean);
        }

        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_ps;
            TextView tv_num;
            TextView tv_join;
            View root;


            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_ps = (TextView) itemView.findViewById(R.id.tv_ps);
                tv_num = (TextView) itemView.findViewById(R.id.tv_num);
                tv_join = (TextView) itemView.findViewById(R.id.tv_join);
                root = itemView.findViewById(R.id.root);
            }

            void bindData(Channel.ResultBean item) {
                // Tapping the row opens DxqDetailActivity with the channel name string under
                // "EXTRA". The other adapters here that open this activity pass a numeric circle
                // id instead.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DxqDetailActivity.class);
                        intent.putExtra("EXTRA", item.getChannelName());
                        mContext.startActivity(intent);
                    }
                });
                GlideUtil.loadImage(mContext, item.getIconUrl(), img_icon);
                // AppHelper.isEn selects getChannelName for English and getChannelNameCn for every
                // other language setting.
                if (AppHelper.isEn()) {
                    tv_name.setText(item.getChannelName());
                } else {
                    tv_name.setText(item.getChannelNameCn());
                }

                tv_ps.setText(item.getDescriptionRemark());
                // The summary line is fixed text with zero counts; the bean's own counts are not
                // read here.
                tv_num.setText("0圈友加入 | 0作品 | 0赞");
                tv_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppHelper.isLogined()) {
                            AppHelper.jumpLogin(mContext);
                        }

                    }
                });

            }
        }
    }

    /**
     * Lists circles given as DxqInfoBean, each with a new-content badge, name, summary, counts and
     * an exit button.
     */
    public static class MyQzAdapter extends BaseQuickAdapter<DxqInfoBean, MyQzAdapter.MyViewHolder> {

        public MyQzAdapter(List<DxqInfoBean> data) {
            super(R.layout.item_dxq_myqz, data);
        }

        @Override
        protected void convert(MyViewHolder helper, DxqInfoBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_ps;
            TextView tv_num;
            TextView tv_join;
            TextView tv_new;


            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_ps = (TextView) itemView.findViewById(R.id.tv_ps);
                tv_num = (TextView) itemView.findViewById(R.id.tv_num);
                tv_join = (TextView) itemView.findViewById(R.id.tv_join);
                tv_new = (TextView) itemView.findViewById(R.id.tv_new);
            }

            void bindData(DxqInfoBean item) {
                GlideUtil.loadImage(mContext, item.getDxquanIcon(), img_icon);
                // A red flag of exactly 1 shows tv_new. Every other value hides it, which also
                // clears a badge left over from a recycled row.
                if (item.getRedFlag() == 1) {
                    tv_new.setVisibility(View.VISIBLE);
                } else {
                    tv_new.setVisibility(View.GONE);
                }
                tv_name.setText(item.getDxquanName());
                tv_ps.setText(item.getSummary());
                // Three counts joined by label text and bars: users, articles and article likes.
                // For example, 12, 3 and 40 give "12", a label, "| 3", a label, "| 40" and a
                // label.
                tv_num.setText(item.getUserCount() + "圈友加入 | " + item.getArticleCount() + "作品 | " + item.getArticleLikeCount() + "赞");
                // Selected is set to true on every bind and never cleared here, so the exit button
                // is always drawn in its selected state.
                tv_join.setSelected(true);
                tv_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out tap opens login. A logged-in tap shows ExitDxqDialog, and
                        // only its callback sends cancelDxq with the circle id as a string.
                        if (AppHelper.isLogined()) {
                            new ExitDxqDialog(mContext, item.getDxquanName(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SAASRetrofitFactory.createDxhApi().cancelDxq(String.valueOf(item.getId())).enqueue(new MyBaseCallback<BaseEntity>(mContext) {
                                        @Override
                                        public void onSuccess(BaseEntity data) {
                                            super.onSuccess(data);
                                            ShowToast.showToast("退出成功");
                                            // The row is not removed or changed locally. Posting
                                            // DxqEvent(0) on the default EventBus leaves any
                                            // reload to the subscribers of that event.
                                            EventBus.getDefault().post(new DxqEvent(0));
                                        }
                                    });
                                }
                            }).show();
                        } else {
                            AppHelper.jumpLogin(mContext);
                        }
                    }
                });

            }
        }
    }

    /**
     * Shows articles from followed accounts: author avatar and name, relative publish time, an
     * unread mark, the title, the cover and a follow control.
     */
    public static class QydtAdapter extends BaseQuickAdapter<DxqArticleBean, QydtAdapter.MyViewHolder> {


        /**
         * A single FormatUtils per adapter, shared by all of its holders, turns the publish time
         * into relative text.
         */
        private final FormatUtils formatUtils = new FormatUtils();

        public QydtAdapter(List<DxqArticleBean> data) {
            super(R.layout.item_dxq_gz_qydt, data);
        }

        @Override
        protected void convert(MyViewHolder helper, DxqArticleBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_time;
            TextView tv_title;
            TextView tv_update;
            RoundAngleImageView img;
            GzLayout gzlayout;


            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_update = (TextView) itemView.findViewById(R.id.tv_update);
                gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
                img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            }

            void bindData(DxqArticleBean item) {
                GlideUtil.loadImage(mContext, item.getIconUrl(), img_icon);
                img_icon.setIdentifyFlag(item.getIdentifyFlag());
                // The avatar and the name both open the author's page through
                // DxhUtils.jumpPersonalDxh with getDxnumId, so the whole header acts as one link.
                img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getDxnumId());
                    }
                });
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getDxnumId());
                    }
                });
                tv_name.setText(item.getNickname());
                tv_time.setText(formatUtils.timeStrToHumanity(item.getPublishTime()));
                // A read flag of 0 shows the update mark. Any other value hides it, so recycled
                // rows do not keep an old mark.
                if (item.getReadFlag() == 0) {
                    tv_update.setVisibility(View.VISIBLE);
                } else {
                    tv_update.setVisibility(View.GONE);
                }
                tv_title.setText(item.getArticleTitle());
                Glide.with(mContext).load(item.getCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(img);
                // The follow control is drawn selected on every row no matter what the bean holds,
                // with false passed as the second argument.
                gzlayout.setSelected(true, false);
                gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // solveDxhGz gets the action code "1", the author id, icon and nickname,
                        // and the GzLayout itself. DxqEvent(1) is posted only when the callback
                        // reports current as true; a false result posts nothing.
                        UserActionUtils.solveDxhGz(mContext, "1", item.getDxnumId(), item.getIconUrl(), item.getNickname(), new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean current) {
                                super.onResult(current);
                                if (current) {
                                    EventBus.getDefault().post(new DxqEvent(1));
                                }
                            }
                        }, gzlayout);
                    }
                });
            }
        }
    }

    /**
     * Lists circles from QzDataBean rows with icon, name, introduction, counts and a follow button
     * whose look tracks the row's follow state.
     */
    public static class QzListAdapter extends BaseQuickAdapter<QzDataBean.RowsBean, QzListAdapter.MyViewHolder> {

        public QzListAdapter(List<QzDataBean.RowsBean> data) {
            super(R.layout.item_qz_list, data);
        }

        @Override
        protected void convert(MyViewHolder helper, QzDataBean.RowsBean cbean) {
            helper.bindData(cbean);
        }

        /**
         * Styles the button from isFollowState. Followed uses the app_qzyjr text, gray 999999
         * colour and the gray background; not followed uses app_qzjr, text_852 and the add
         * background. Context.getColor(int) needs API level 23. It runs on every bind and again
         * after each successful toggle, so the button matches the bean without a rebind.
         */
        private void setAddStact(QzDataBean.RowsBean item, TextView tv_save) {
            if (item.isFollowState()) {
                tv_save.setText(tv_save.getContext().getString(R.string.app_qzyjr));
                tv_save.setTextColor(tv_save.getContext().getColor(R.color.day_mode_text_color_999999));
                tv_save.setBackgroundResource(R.drawable.bg_radius_20_gray2);
            } else {
                tv_save.setText(tv_save.getContext().getString(R.string.app_qzjr));
                tv_save.setTextColor(tv_save.getContext().getColor(R.color.text_852));
                tv_save.setBackgroundResource(R.drawable.bg_radius_20_qzlist_add);
            }

        }


        class MyViewHolder extends BaseViewHolder {
            RoundImageView img_icon;
            TextView tv_name;
            TextView tv_ps;
            TextView tv_num;
            TextView tv_join;
            View root;


            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (RoundImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_ps = (TextView) itemView.findViewById(R.id.tv_ps);
                tv_num = (TextView) itemView.findViewById(R.id.tv_num);
                tv_join = (TextView) itemView.findViewById(R.id.tv_join);
                root = itemView.findViewById(R.id.root);
            }

            void bindData(QzDataBean.RowsBean item) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens CircleDetailsActivity with the whole RowsBean under "EXTRA".
                        // putExtra only takes an object that is Serializable or Parcelable, so
                        // RowsBean must implement one of them.
                        Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                        intent.putExtra("EXTRA", item);
                        mContext.startActivity(intent);
                    }
                });
                GlideUtil.loadImage(mContext, item.getIcon(), img_icon);
                tv_name.setText(item.getName());
                tv_ps.setText(item.getIntroduction());
                // Two counts from string resources, joined by a full-width bar and a space. For
                // example, 8 users and 20 posts give "8", the app_qzqyjr text, the bar, "20" and
                // the app_qzqyzp text.
                tv_num.setText(item.getUserNum() + mContext.getString(R.string.app_qzqyjr) + "｜ " + item.getPostNum() + mContext.getString(R.string.app_qzqyzp));
                setAddStact(item, tv_join);
                tv_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppHelper.isLogined()) {
                            // The request follows the current local state: delqzGz when followed,
                            // addqzGz otherwise, both keyed by getQuanziId. On success the message
                            // is toasted, the flag is flipped and the button restyled; on error
                            // the message is toasted and the flag and button stay as they were.
                            if (item.isFollowState()) {
                                QzGzUtils.delqzGz(item.getQuanziId(), new QzGzUtils.QzGzCallback() {
                                    @Override
                                    public void onSuccess(String string) {
                                        AlertUtils.getsingleton().toast(string);
                                        item.setFollowState(false);
                                        setAddStact(item, tv_join);
                                    }

                                    @Override
                                    public void onError(String error) {
                                        AlertUtils.getsingleton().toast(error);
                                    }
                                });
                            } else {
                                QzGzUtils.addqzGz(item.getQuanziId(), new QzGzUtils.QzGzCallback() {
                                    @Override
                                    public void onSuccess(String string) {
                                        AlertUtils.getsingleton().toast(string);
                                        item.setFollowState(true);
                                        setAddStact(item, tv_join);
                                    }

                                    @Override
                                    public void onError(String error) {
                                        AlertUtils.getsingleton().toast(error);
                                    }
                                });

                            }
                        } else {
                            AppHelper.jumpLogin(mContext);
                        }

                    }
                });
            }
        }
    }

    /**
     * Shows members from QZUserListBean rows, one avatar and one nickname each.
     */
    public static class QzUserListAdapter extends BaseQuickAdapter<QZUserListBean.RowsBean, QzUserListAdapter.MyViewHolder> {


        public QzUserListAdapter(List<QZUserListBean.RowsBean> data) {
            super(R.layout.item_qzuser_list, data);
        }

        @Override
        protected void convert(MyViewHolder helper, QZUserListBean.RowsBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            RoundImageView img_icon;
            TextView tv_name;
            TextView tv_join;
            View root;


            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (RoundImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_join = (TextView) itemView.findViewById(R.id.tv_join);
                root = itemView.findViewById(R.id.root);
            }

            /**
             * The avatar loads through GlideUtil.loadImage into a RoundImageView, and the name
             * comes from getNickName.
             */
            void bindData(QZUserListBean.RowsBean item) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                GlideUtil.loadImage(mContext, item.getAvatar(), img_icon);
                tv_name.setText(item.getNickName());

            }
        }
    }

    /**
     * Lists circle search results with the query highlighted in each name and a toggle that joins
     * the circle or exits it.
     */
    public static class SearchListAdapter extends BaseQuickAdapter<DxqInfoBean, SearchListAdapter.MyViewHolder> {

        /**
         * The query used for highlighting. It stays null until setSearchText is called and is
         * shared by every row.
         */
        private String mSearchText;

        /**
         * Only stores the text. Rows already on screen keep their old highlight until the caller
         * notifies the adapter so that bindData runs again.
         */
        public void setSearchText(String text) {
            this.mSearchText = text;
        }

        public SearchListAdapter(List<DxqInfoBean> data) {
            super(R.layout.item_dxq_search_list, data);
        }

        @Override
        protected void convert(MyViewHolder helper, DxqInfoBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_ps;
            TextView tv_join;
            View root;

            public MyViewHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                tv_join = (TextView) itemView.findViewById(R.id.tv_join);
                tv_ps = (TextView) itemView.findViewById(R.id.tv_ps);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);

            }

            void bindData(DxqInfoBean item) {
                // Tapping the row opens DxqDetailActivity with the circle's numeric id under
                // "EXTRA".
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DxqDetailActivity.class);
                        intent.putExtra("EXTRA", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                // loadImageGen gets icon_avatar_default_dxh as the fallback drawable for this
                // avatar.
                GlideUtil.loadImageGen(mContext, item.getDxquanIcon(), img_icon, R.drawable.icon_avatar_default_dxh);
                tv_name.setText(item.getDxquanName());
                // The name is set first, so mateSearchTextColor gets tv_name already holding the
                // text, along with the query and the colour #1C7AEF.
                MyStringUtils.mateSearchTextColor(tv_name, mSearchText, "#1C7AEF");
                tv_ps.setText(item.getSummary());
                // isJoinFlag is cast to Boolean. If it returns null, unboxing throws
                // NullPointerException, which is caught here, and the row is treated as not
                // joined.
                try {
                    tv_join.setSelected((Boolean) item.isJoinFlag());
                } catch (Exception e) {
                    tv_join.setSelected(false);
                }

                // The label is read back from the selected state just set, so the label and the
                // selected look always come from the same value.
                tv_join.setText(tv_join.isSelected() ? "已加入" : "加入");
                tv_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppHelper.isLogined()) {
                            // Joined rows go through ExitDxqDialog and then cancelDxq; other rows
                            // call joinDxq with the stored account id. Both success paths flip the
                            // bean's join flag and call notifyItemChanged so that bindData redraws
                            // the label.
                            if ((Boolean) item.isJoinFlag()) {
                                new ExitDxqDialog(mContext, item.getDxquanName(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SAASRetrofitFactory.createDxhApi().cancelDxq(String.valueOf(item.getId())).enqueue(new MyBaseCallback<BaseEntity>(mContext) {
                                            @Override
                                            public void onSuccess(BaseEntity data) {
                                                super.onSuccess(data);
                                                item.setJoinFlag(false);
                                                ShowToast.showToast("退出成功");
                                                notifyItemChanged(getLayoutPosition());
                                            }
                                        });
                                    }
                                }).show();
                            } else {
                                SAASRetrofitFactory.createDxhApi().joinDxq(String.valueOf(item.getId()), SharePreferenceU.getDxhId()).enqueue(new MyBaseCallback<BaseEntity>(mContext) {
                                    @Override
                                    public void onSuccess(BaseEntity data) {
                                        super.onSuccess(data);
                                        item.setJoinFlag(true);
                                        notifyItemChanged(getLayoutPosition());
                                        ShowToast.showToast("您已加入" + item.getDxquanName());

                                    }
                                });


                            }


                        } else {
                            AppHelper.jumpLogin(mContext);
                        }
                    }
                });

            }
        }
    }

    /**
     * Shows member avatars only. The item type of each DxqUserBean picks one of two row layouts.
     */
    public static class UserIconAdapter extends BaseMultiItemQuickAdapter<DxqUserBean, UserIconAdapter.MyViewHolder> {

        public UserIconAdapter(List<DxqUserBean> data) {
            super(data);
            // Type 0 maps to item_dxq_user_icon1 and type 1 to item_dxq_user_icon. One holder
            // class reads both layouts, so each must have an AvatarImageView with the id img_icon.
            addItemType(0, R.layout.item_dxq_user_icon1);
            addItemType(1, R.layout.item_dxq_user_icon);

        }

        @Override
        protected void convert(MyViewHolder helper, DxqUserBean bean) {
            helper.bindData(bean);
        }


        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;


            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);

            }

            void bindData(DxqUserBean item) {
                // The avatar loads through loadImageGen with ic_default_dx_1x1 as the fallback
                // drawable.
                GlideUtil.loadImageGen(mContext, item.getIconUrl(), img_icon, R.drawable.ic_default_dx_1x1);
            }
        }
    }

    /**
     * Shows members with avatar, nickname, brief text and a follow control. Tapping the row opens
     * the member's page.
     */
    public static class UserListAdapter extends BaseQuickAdapter<DxqUserBean, UserListAdapter.MyViewHolder> {

        public UserListAdapter(List<DxqUserBean> data) {
            super(R.layout.item_dxq_user_list, data);
        }

        @Override
        protected void convert(MyViewHolder helper, DxqUserBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_time;
            GzLayout gzlayout;
            View root;


            public MyViewHolder(View itemView) {
                super(itemView);

                root = itemView.findViewById(R.id.root);

                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);

            }

            void bindData(DxqUserBean item) {
                GlideUtil.loadImageGen(mContext, item.getIconUrl(), img_icon, R.drawable.ic_default_dx_1x1);
                // The whole row opens the member's page through DxhUtils.jumpPersonalDxh with
                // getDxnumId.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getDxnumId());
                    }
                });
                tv_name.setText(item.getNickname());
                // tv_time shows getBrief here, not a time value.
                tv_time.setText(item.getBrief());
                // A follow flag of exactly 1 draws followed. Any other value draws not followed.
                gzlayout.setSelected(item.getFollowFlag() == 1, false);
                gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After solveDxhGz calls back, the flag is flipped between 1 and 0 and the
                        // control redrawn. For example, a row at 1 becomes 0 and shows not
                        // followed; a row at 0 or any other value becomes 1.
                        UserActionUtils.solveDxhGz(mContext, "1", item.getDxnumId(), item.getIconUrl(), item.getNickname(), new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean current, boolean isError) {
                                super.onResult(current, isError);
                                if (item.getFollowFlag() == 1) {
                                    item.setFollowFlag(0);
                                } else {
                                    item.setFollowFlag(1);
                                }
                                gzlayout.setSelected(item.getFollowFlag() == 1, false);
                            }
                        }, gzlayout);
                    }
                });

            }
        }
    }

    /**
     * Shows the user's own articles with cover, circle tag, and counters for likes, collects,
     * comments and shares, where like, collect and share can be tapped.
     */
    public static class WdzpAdapter extends BaseQuickAdapter<DxqArticleBean, WdzpAdapter.MyViewHolder> {


        /**
         * One FormatUtils instance per adapter, shared by all holders for relative times.
         */
        private final FormatUtils formatUtils = new FormatUtils();

        public WdzpAdapter(List<DxqArticleBean> data) {
            super(R.layout.item_dxq_gz_wdzp, data);
        }

        @Override
        protected void convert(MyViewHolder helper, DxqArticleBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_time;
            TextView tv_title;
            RoundAngleImageView img;
            TextView tv_dxq_name;
            LinearLayout lin_dz;
            ImageView img_dz;
            TextView tv_dz_num;
            LinearLayout lin_sc;
            ImageView img_sc;
            TextView tv_sc_num;
            LinearLayout lin_pl;
            TextView tv_pl_num;
            LinearLayout lin_fx;
            TextView tv_fx_num;

            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                img = (RoundAngleImageView) itemView.findViewById(R.id.img);
                tv_dxq_name = (TextView) itemView.findViewById(R.id.tv_dxq_name);
                lin_dz = (LinearLayout) itemView.findViewById(R.id.lin_dz);
                img_dz = (ImageView) itemView.findViewById(R.id.img_dz);
                tv_dz_num = (TextView) itemView.findViewById(R.id.tv_dz_num);
                lin_sc = (LinearLayout) itemView.findViewById(R.id.lin_sc);
                img_sc = (ImageView) itemView.findViewById(R.id.img_sc);
                tv_sc_num = (TextView) itemView.findViewById(R.id.tv_sc_num);
                lin_pl = (LinearLayout) itemView.findViewById(R.id.lin_pl);
                tv_pl_num = (TextView) itemView.findViewById(R.id.tv_pl_num);
                lin_fx = (LinearLayout) itemView.findViewById(R.id.lin_fx);
                tv_fx_num = (TextView) itemView.findViewById(R.id.tv_fx_num);

            }

            void bindData(DxqArticleBean item) {
                // The avatar comes from the stored "USER_ICON" preference, with "" as its default,
                // not from the article, so every row shows the same icon. The identify flag and
                // the click target still come from the article.
                GlideUtil.loadImage(mContext, SharePreferenceU.read("USER_ICON", ""), img_icon);
                img_icon.setIdentifyFlag(item.getIdentifyFlag());
                img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getDxnumId());
                    }
                });
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getDxnumId());
                    }
                });
                // The shown name is the article's author field, not a nickname.
                tv_name.setText(item.getArticleAuthor());
                tv_time.setText(formatUtils.timeStrToHumanity(item.getPublishTime()));
                tv_title.setText(item.getArticleTitle());
                Glide.with(mContext).load(item.getCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(img);
                // The tag is shown as "#name#" only when MyStringUtils.isString accepts the circle
                // name. Otherwise it is hidden, so a recycled row does not keep a tag from an
                // earlier item.
                if (MyStringUtils.isString(item.getDxquanName())) {
                    tv_dxq_name.setVisibility(View.VISIBLE);
                    tv_dxq_name.setText("#" + item.getDxquanName() + "#");
                } else {
                    tv_dxq_name.setVisibility(View.GONE);
                }
                // All four counters are formatted with MyStringUtils.formatNum so that large
                // numbers display in its short form.
                tv_dz_num.setText(MyStringUtils.formatNum(item.getLikesCount()));
                tv_sc_num.setText(MyStringUtils.formatNum(item.getCollectCount()));
                tv_pl_num.setText(MyStringUtils.formatNum(item.getCommentCount()));
                tv_fx_num.setText(MyStringUtils.formatNum(item.getShareCount()));
                img_dz.setSelected(item.getLikeFlag() == 1);
                lin_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dzDxhWz gets the article id and whether the article is liked now, and
                        // the listener is attached to the returned DzAction. On success the count
                        // moves against the old flag and the flag flips: 10 likes with flag 0
                        // become 11 with flag 1, and 11 with flag 1 become 10 with flag 0. Only
                        // img_dz and tv_dz_num are redrawn; notifyItemChanged is not called.
                        new DzAction().dzDxhWz(mContext, item.getArticleId(), item.getLikeFlag() == 1).setOnDzChangeListener(new DzAction.onDzChangeListener() {
                            @Override
                            public void onSuccess(int code) {
                                int likeFlag = item.getLikeFlag();
                                if (likeFlag == 1) {
                                    item.setLikesCount(item.getLikesCount() - 1);
                                } else {
                                    item.setLikesCount(item.getLikesCount() + 1);
                                }
                                item.setLikeFlag(item.getLikeFlag() == 1 ? 0 : 1);
                                img_dz.setSelected(item.getLikeFlag() == 1);

                                tv_dz_num.setText(MyStringUtils.formatNum(item.getLikesCount()));
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {

                            }
                        });

                    }
                });
                img_sc.setSelected(item.getCollectFlag() == 1);
                lin_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collecting works the same way through SCAction.SCDxhWz, which also gets
                        // the title. For example, 5 collects with flag 1 become 4 with flag 0, and
                        // the bookmark icon and count are redrawn in place.
                        new SCAction().SCDxhWz(mContext, item.getArticleId(), item.getArticleTitle(), item.getCollectFlag() == 1).setOnSCChangeListener(new SCAction.onSCChangeListener() {
                            @Override
                            public void onSuccess(String currentItemId) {
                                int collectFlag = item.getCollectFlag();
                                if (collectFlag == 1) {
                                    item.setCollectCount(item.getCollectCount() - 1);
                                } else {
                                    item.setCollectCount(item.getCollectCount() + 1);
                                }
                                item.setCollectFlag(item.getCollectFlag() == 1 ? 0 : 1);

                                img_sc.setSelected(item.getCollectFlag() == 1);

                                tv_sc_num.setText(MyStringUtils.formatNum(item.getCollectCount()));
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {

                            }
                        });

                    }
                });

                lin_fx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A NewsItem is built for the share with app id "1", the article id as
                        // both its id and its real article id, and the circle id as its channel,
                        // then given to ShareSDKUtils with false as the second argument.
                        NewsItem newsItem = new NewsItem();
                        newsItem.setAppId("1");
                        newsItem.setId(item.getArticleId());
                        newsItem.setRealArticleId(item.getArticleId());
                        newsItem.setChannelId(item.getDxquanId());
                        ShareSDKUtils shareSDKUtils = new ShareSDKUtils(mContext, false, newsItem);
                        // The share fields go into a raw HashMap under share_id, share_url,
                        // share_title, share_context, share_imageurl and SHARE_APPID. The keys are
                        // put after setHashMap has been called with the same map object.
                        HashMap hashMap = new HashMap();
                        shareSDKUtils.setHashMap(hashMap);
                        hashMap.put("share_id", item.getArticleId());
                        hashMap.put("share_url", item.getVisitUrl());
                        hashMap.put("share_title", item.getArticleTitle());
                        // share_context tries the summary, then the circle name, then a fixed
                        // name. TextUtils.isEmpty treats null and "" alike, so an article with an
                        // empty summary and the circle name "Travel" shares "Travel".
                        if (!TextUtils.isEmpty(item.getSummary())) {
                            hashMap.put("share_context", item.getSummary());
                        } else if (!TextUtils.isEmpty(item.getDxquanName())) {
                            hashMap.put("share_context", item.getDxquanName());
                        } else {
                            hashMap.put("share_context", "Elephant");
                        }
                        hashMap.put("share_imageurl", item.getCoverImg());
                        hashMap.put("SHARE_APPID", "1");
                        // The popup is shown before the item callback is set. Each clickItem call
                        // adds one to the share count locally, for example 3 becomes 4, and
                        // redraws it with formatNum.
                        shareSDKUtils.showPop();
                        shareSDKUtils.setItemClickBack(new ShareItemClickInterface() {
                            @Override
                            public void clickItem() {
                                item.setShareCount(item.getShareCount() + 1);
                                tv_fx_num.setText(MyStringUtils.formatNum(item.getShareCount()));
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * Shows a circle's articles with a badge mode set by type, a pinned mark, video marks, a cover
     * sized to its aspect ratio, and follow, like, collect and share actions.
     */
    public static class XqListAdapter extends BaseQuickAdapter<DxqArticleBean, XqListAdapter.MyViewHolder> {

        /**
         * Set once at construction: 0 allows the new badge, 1 allows the hot badge, and any other
         * value shows neither.
         */
        private int type;
        private final FormatUtils formatUtils = new FormatUtils();

        public XqListAdapter(List<DxqArticleBean> data, int type) {
            super(R.layout.item_dxq_xq_list, data);
            this.type = type;
        }

        @Override
        protected void convert(MyViewHolder helper, DxqArticleBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            TextView tv_time;
            TextView tv_title;
            RoundAngleImageView img;
            LinearLayout lin_dz;
            ImageView img_dz;
            TextView tv_dz_num;
            LinearLayout lin_sc;
            ImageView img_sc;
            TextView tv_sc_num;
            TextView tv_pl_num;
            LinearLayout lin_fx;
            TextView tv_fx_num;
            GzLayout gzlayout;
            TextView tv_zd;
            RelativeLayout rel_img;
            ImageView img_img_video;
            TextView tv_img_time;
            TextView tv_dxq_name;
            TextView tv_hot;
            TextView tv_new;

            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                img = (RoundAngleImageView) itemView.findViewById(R.id.img);
                lin_dz = (LinearLayout) itemView.findViewById(R.id.lin_dz);
                img_dz = (ImageView) itemView.findViewById(R.id.img_dz);
                tv_dz_num = (TextView) itemView.findViewById(R.id.tv_dz_num);
                lin_sc = (LinearLayout) itemView.findViewById(R.id.lin_sc);
                img_sc = (ImageView) itemView.findViewById(R.id.img_sc);
                tv_sc_num = (TextView) itemView.findViewById(R.id.tv_sc_num);
                tv_pl_num = (TextView) itemView.findViewById(R.id.tv_pl_num);
                lin_fx = (LinearLayout) itemView.findViewById(R.id.lin_fx);
                tv_fx_num = (TextView) itemView.findViewById(R.id.tv_fx_num);
                gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
                tv_zd = (TextView) itemView.findViewById(R.id.tv_zd);
                rel_img = (RelativeLayout) itemView.findViewById(R.id.rel_img);
                img_img_video = (ImageView) itemView.findViewById(R.id.img_img_video);
                tv_img_time = (TextView) itemView.findViewById(R.id.tv_img_time);
                tv_dxq_name = (TextView) itemView.findViewById(R.id.tv_dxq_name);
                tv_hot = (TextView) itemView.findViewById(R.id.tv_hot);
                tv_new = (TextView) itemView.findViewById(R.id.tv_new);
            }

            void bindData(DxqArticleBean item) {
                // The avatar uses getDxnumIconUrl, while the follow call below passes getIconUrl
                // and getNickname.
                GlideUtil.loadImage(mContext, item.getDxnumIconUrl(), img_icon);
                img_icon.setIdentifyFlag(item.getIdentifyFlag());
                img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getDxnumId());
                    }
                });
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getDxnumId());
                    }
                });
                // Every branch sets both badges explicitly, so a reused row never keeps a badge
                // from another item. For example, with type 1 a row whose hot flag is "1" shows
                // tv_hot and hides tv_new.
                if (type == 0) {
                    if ("1".equals(item.getNewFlag())) {
                        tv_new.setVisibility(View.VISIBLE);
                    } else {
                        tv_new.setVisibility(View.GONE);
                    }
                    tv_hot.setVisibility(View.GONE);
                } else if (type == 1) {
                    if ("1".equals(item.getHotFlag())) {
                        tv_hot.setVisibility(View.VISIBLE);
                    } else {
                        tv_hot.setVisibility(View.GONE);
                    }
                    tv_new.setVisibility(View.GONE);
                } else {
                    tv_new.setVisibility(View.GONE);
                    tv_hot.setVisibility(View.GONE);
                }
                // A pinned row shows tv_zd and puts five spaces before the title. Unpinned rows
                // set the title unchanged, which also removes the spaces left by an earlier pinned
                // item.
                if (item.getDxquanTopFlag() == 1) {
                    tv_zd.setVisibility(View.VISIBLE);
                    tv_title.setText("     " + item.getArticleTitle());
                } else {
                    tv_zd.setVisibility(View.GONE);
                    tv_title.setText(item.getArticleTitle());
                }
                tv_name.setText(item.getArticleAuthor());
                tv_time.setText(formatUtils.timeStrToHumanity(item.getPublishTime()));
                //视频相关处理
                if (MyStringUtils.isString(item.getMedia())) {
                    img_img_video.setVisibility(View.VISIBLE);
                } else {
                    img_img_video.setVisibility(View.GONE);
                }
                //视频时长提取
                String extField = item.getExtField("视频时长");
                // The duration is read from an extension field and converted by sToTime. If the
                // result fails isString, the label is hidden and its text cleared so a reused row
                // shows no old duration.
                String time = MyStringUtils.sToTime(extField);
                if (MyStringUtils.isString(time)) {
                    tv_img_time.setVisibility(View.VISIBLE);
                    tv_img_time.setText(time);
                } else {
                    tv_img_time.setVisibility(View.GONE);
                    tv_img_time.setText("");

                }
                //图文相关处理
                if (item.getCoverImageList() != null && item.getCoverImageList().size() > 0) {
                    DxqArticleBean.CoverImageListDTO coverImageListDTO = item.getCoverImageList().get(0);
                    if (MyStringUtils.isString(coverImageListDTO.getUrl())) {
                        try {
                            // A null or non-numeric width or height makes parseInt throw
                            // NumberFormatException, which the catch below handles.
                            int w = Integer.parseInt(coverImageListDTO.getWidth());
                            int h = Integer.parseInt(coverImageListDTO.getHeight());
                            // Landscape and square images keep width 266 and scale the height:
                            // 1600 by 900 gives 900 * 266 / 1600 = 149. Portrait images keep width
                            // 190: 900 by 1600 gives 1600 * 190 / 900 = 337, since integer
                            // division truncates. A zero or negative size gets 266 by 149.
                            if (w > 0 && h > 0) {
                                if (w >= h) {
                                    int newh = h * 266 / w;
                                    ViewHightUtil.setViewWidthAndHeight(img, 266, newh);
                                } else {
                                    int newh = h * 190 / w;
                                    ViewHightUtil.setViewWidthAndHeight(img, 190, newh);
                                }
                            } else {
                                ViewHightUtil.setViewWidthAndHeight(img, 266, 149);
                            }
                            Glide.with(mContext).load(coverImageListDTO.getUrl()).apply(GlideConfigs.item_picscreenwidth2).into(img);
                        } catch (Exception e) {
                            ViewHightUtil.setViewWidthAndHeight(img, 266, 149);
                            Glide.with(mContext).load(coverImageListDTO.getUrl()).apply(GlideConfigs.item_picscreenwidth2).into(img);
                        }
                    } else {
                        ViewHightUtil.setViewWidthAndHeight(img, 266, 149);
                        Glide.with(mContext).load(R.drawable.cover_default_screenwidth16x9).apply(GlideConfigs.item_picscreenwidth2).into(img);

                    }
                } else {
                    ViewHightUtil.setViewWidthAndHeight(img, 266, 149);
                    Glide.with(mContext).load(R.drawable.cover_default_screenwidth16x9).apply(GlideConfigs.item_picscreenwidth2).into(img);
                }
                // The tag is set on every row. String concatenation turns a null circle name into
                // the text "#null#".
                tv_dxq_name.setText("#" + item.getDxquanName() + "#");
                tv_dz_num.setText(MyStringUtils.formatNum(item.getLikesCount()));
                tv_sc_num.setText(MyStringUtils.formatNum(item.getCollectCount()));
                tv_pl_num.setText(MyStringUtils.formatNum(item.getCommentCount()));
                tv_fx_num.setText(MyStringUtils.formatNum(item.getShareCount()));
                // An isFollow value of 1 draws followed. Each callback then flips the bean between
                // 1 and 0 and redraws the control, as in UserListAdapter.
                gzlayout.setSelected(item.getIsFollow() == 1, false);
                gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionUtils.solveDxhGz(mContext, "1", item.getDxnumId(), item.getIconUrl(), item.getNickname(), new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean current, boolean isError) {
                                super.onResult(current, isError);
                                item.setIsFollow(item.getIsFollow() == 1 ? 0 : 1);
                                gzlayout.setSelected(item.getIsFollow() == 1, false);
                            }
                        }, gzlayout);
                    }
                });
                // The like toggle works as in WdzpAdapter: 7 likes with flag 1 become 6 with flag
                // 0, and only the icon and counter are redrawn.
                img_dz.setSelected(item.getLikeFlag() == 1);
                lin_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DzAction().dzDxhWz(mContext, item.getArticleId(), item.getLikeFlag() == 1).setOnDzChangeListener(new DzAction.onDzChangeListener() {
                            @Override
                            public void onSuccess(int code) {
                                int likeFlag = item.getLikeFlag();
                                if (likeFlag == 1) {
                                    item.setLikesCount(item.getLikesCount() - 1);
                                } else {
                                    item.setLikesCount(item.getLikesCount() + 1);
                                }
                                item.setLikeFlag(item.getLikeFlag() == 1 ? 0 : 1);

                                img_dz.setSelected(item.getLikeFlag() == 1);

                                tv_dz_num.setText(MyStringUtils.formatNum(item.getLikesCount()));
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {

                            }
                        });
                    }
                });
                // The collect icon starts from getCollectFlag, and a successful toggle changes the
                // count by one against the old flag, then flips the flag.
                img_sc.setSelected(item.getCollectFlag() == 1);
                lin_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SCAction().SCDxhWz(mContext, item.getArticleId(), item.getArticleTitle(), item.getCollectFlag() == 1).setOnSCChangeListener(new SCAction.onSCChangeListener() {
                            @Override
                            public void onSuccess(String currentItemId) {
                                int collectFlag = item.getCollectFlag();
                                if (collectFlag == 1) {
                                    item.setCollectCount(item.getCollectCount() - 1);
                                } else {
                                    item.setCollectCount(item.getCollectCount() + 1);
                                }
                                item.setCollectFlag(item.getCollectFlag() == 1 ? 0 : 1);

                                img_sc.setSelected(item.getCollectFlag() == 1);

                                tv_sc_num.setText(MyStringUtils.formatNum(item.getCollectCount()));
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {

                            }
                        });

                    }
                });

                // The share builds the same NewsItem and map fields as in WdzpAdapter, with the
                // same fallback for share_context, and counts each clickItem call locally.
                lin_fx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsItem newsItem = new NewsItem();
                        newsItem.setAppId("1");
                        newsItem.setId(item.getArticleId());
                        newsItem.setRealArticleId(item.getArticleId());
                        newsItem.setChannelId(item.getDxquanId());
                        ShareSDKUtils shareSDKUtils = new ShareSDKUtils(mContext, false, newsItem);
                        HashMap hashMap = new HashMap();
                        shareSDKUtils.setHashMap(hashMap);
                        hashMap.put("share_id", item.getArticleId());
                        hashMap.put("share_url", item.getVisitUrl());
                        hashMap.put("share_title", item.getArticleTitle());
                        if (!TextUtils.isEmpty(item.getSummary())) {
                            hashMap.put("share_context", item.getSummary());
                        } else if (!TextUtils.isEmpty(item.getDxquanName())) {
                            hashMap.put("share_context", item.getDxquanName());
                        } else {
                            hashMap.put("share_context", "Elephant");
                        }
                        hashMap.put("share_imageurl", item.getCoverImg());
                        hashMap.put("SHARE_APPID", "1");
                        shareSDKUtils.showPop();
                        shareSDKUtils.setItemClickBack(new ShareItemClickInterface() {
                            @Override
                            public void clickItem() {
                                item.setShareCount(item.getShareCount() + 1);
                                tv_fx_num.setText(MyStringUtils.formatNum(item.getShareCount()));
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * A circle picker list. The select label calls back to the caller, and tapping the row opens
     * the circle's details.
     */
    public static class XzqzAdapter extends BaseQuickAdapter<QzDataBean.RowsBean, XzqzAdapter.MyViewHolder> {

        public XzqzAdapter(List<QzDataBean.RowsBean> data) {
            super(R.layout.item_dxq_xzqz, data);
        }

        @Override
        protected void convert(MyViewHolder helper, QzDataBean.RowsBean cbean) {
            helper.bindData(cbean);
        }

        class MyViewHolder extends BaseViewHolder {
            RoundAngleImageView img_icon;
            TextView tv_name;
            TextView tv_ps;
            TextView qz_xz;


            public MyViewHolder(View itemView) {
                super(itemView);
                img_icon = (RoundAngleImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_ps = (TextView) itemView.findViewById(R.id.tv_ps);
                qz_xz = (TextView) itemView.findViewById(R.id.qz_xz);

            }

            void bindData(QzDataBean.RowsBean item) {
                // The icon loads with GlideUtil.loadImage into a rounded-corner view, followed by
                // the name and introduction.
                GlideUtil.loadImage(mContext, item.getIcon(), img_icon);
                tv_name.setText(item.getName());
                tv_ps.setText(item.getIntroduction());
                qz_xz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mOnClickListener must be set through setOnClickListener before the first
                        // tap. If it is null, this call throws NullPointerException.
                        mOnClickListener.OnClick(item);
                    }
                });

                // itemView is the holder's root. Taps elsewhere in the row open
                // CircleDetailsActivity with the whole bean, while qz_xz has its own listener and
                // handles its own taps.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                        intent.putExtra("EXTRA", item);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        /**
         * Replaces any earlier listener. Holders read the field when tapped, so setting it after
         * rows are bound still takes effect.
         */
        public void setOnClickListener(OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        private OnClickListener mOnClickListener;

        /**
         * Called with the bean of the row whose select label was tapped.
         */
        public interface OnClickListener {
            void OnClick(QzDataBean.RowsBean item);
        }
    }

    /**
     * Shows QzDataBean rows as an avatar and a name, with binding done directly in convert.
     */
    public static class RecentMemberAdapter extends BaseQuickAdapter<QzDataBean.RowsBean, RecentMemberAdapter.ViewHolder> {

        private Context context;

        public RecentMemberAdapter(List<QzDataBean.RowsBean> data) {
            super(R.layout.item_recent_member, data);
            this.context = context;
        }

        @Override
        protected void convert(ViewHolder helper, QzDataBean.RowsBean item) {
            // R.mipmap.logo is the fallback image when the icon URL does not load.
            GlideUtil.loadImageGen(mContext, item.getIcon(), helper.ivAvatar, R.mipmap.logo);
            helper.tvName.setText(item.getName());
        }

        /**
         * A static nested holder cannot reach the adapter's mContext, so the adapter's convert
         * does the binding instead of a bindData method.
         */
        static class ViewHolder extends BaseViewHolder {
            ImageView ivAvatar;
            TextView tvName;
            Button btnFollow;

            /**
             * findViewById is called without casts, which depends on the generic findViewById
             * available from compile SDK 26.
             */
            ViewHolder(View in) {
                super(in);
                ivAvatar = in.findViewById(R.id.iv_avatar);
                tvName = in.findViewById(R.id.tv_name);
                btnFollow = in.findViewById(R.id.btn_follow);
            }
        }
    }


}
