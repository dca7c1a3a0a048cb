/*
 * Binds news items and account info records into several list-row layouts, one adapter per region
 * of the screen. Each adapter's convert hands the row's item to its holder's bindData, which fills
 * the text, loads images with Glide and sets click listeners. Those listeners either open an
 * account page through DxhUtils, or ask UserActionUtils.solveDxhGz to change the follow state.
 * When that call reports success, a GzInfoBean is posted on the default EventBus so other screens
 * can update. MainAdapter and ListAdapter share MyViewHolder and differ only in the layout they
 * inflate.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.Gz5_0Layout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 对象号文章推荐列表
 */
public class DxhQuickAdapter {

    // region 对象号内容推荐列表
    public static class MainAdapter extends BaseQuickAdapter<NewsItem, MyViewHolder> {
        /**
         * The list may be null and is handed straight to the base adapter, which inflates
         * item_dxh_main for every row.
         */
        public MainAdapter(@Nullable List<NewsItem> data) {
            super(R.layout.item_dxh_main, data);
        }

        //设置数据
        @Override
        protected void convert(MyViewHolder helper, NewsItem item) {
            // mContext is the base adapter's context field, so every bound listener opens its
            // screen from that context.
            helper.bindData(mContext, item);
        }
    }

    /**
     * Uses the same holder and binding as MainAdapter, so any change to MyViewHolder.bindData
     * affects both lists; only the row layout differs.
     */
    public static class ListAdapter extends BaseQuickAdapter<NewsItem, MyViewHolder> {
        public ListAdapter(@Nullable List<NewsItem> data) {
            super(R.layout.item_dxh_list, data);
        }

        //设置数据
        @Override
        protected void convert(MyViewHolder helper, NewsItem newsItem) {
            helper.bindData(mContext, newsItem);
        }
    }

    /**
     * Views are looked up once per holder and reused each time the holder is bound to another
     * item. The layouts of both MainAdapter and ListAdapter must therefore contain every id looked
     * up here.
     */
    public static class MyViewHolder extends BaseViewHolder {
        AvatarImageView img_icon;
        TextView tv_name;
        TextView tv_title, tv_time;
        View line;
        RoundAngleImageView img;
        Gz5_0Layout gz;
        FormatUtils formatUtils;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            gz = (Gz5_0Layout) itemView.findViewById(R.id.gz);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            line = itemView.findViewById(R.id.line);
            //初始化转化工具类
            formatUtils = new FormatUtils();
        }

        /**
         * Holders are recycled, so every visibility, image and listener is set on each bind, in
         * both branches. A skipped branch would leave the previous item's divider, follow state or
         * click target on the row.
         */
        void bindData(Context mContext, NewsItem item) {
            //根据是否隐藏设置分割线可见性
            if (item.isHindLine()) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // 设置头像
            GlideUtil.loadImageGen(mContext, item.getArticleOriginLogo(), img_icon, R.drawable.icon_avatar_default_dxh);
            // The identify flag is set on every bind, so a recycled avatar does not keep the badge
            // of the previous account.
            img_icon.setIdentifyFlag(item.getIdentifyFlag());
            tv_name.setText(item.getArticleOriginCode());

            //头像以及昵称点击事件
            img_icon.setOnClickListener(view -> {
                DxhUtils.jumpToDxhNoGz(mContext, item);
            });
            tv_name.setOnClickListener(view -> {
                DxhUtils.jumpToDxhNoGz(mContext, item);
            });
            // 设置关注
            gz.setSelected(item.isFollowFlag(), false);
            gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button itself is passed along with the item, so solveDxhGz works on this
                    // exact view.
                    UserActionUtils.solveDxhGz(mContext, item, new UserActionUtils.ResultCallBack() {
                        @Override
                        public void onResult(boolean result) {
                            // Only this callback calls super.onResult; the ones in TabAdapter and
                            // GzAdapter do not.
                            super.onResult(result);
                            if (result) {
                                GzInfoBean bean = new GzInfoBean();
                                // isGz is the opposite of the button's selection at the moment the
                                // callback runs. Its meaning therefore depends on whether
                                // solveDxhGz has already changed gz by then.
                                bean.isGz = !gz.isSelected();
                                // Here the event names the account by article origin code, while
                                // the tab adapters use the account name.
                                bean.origin = item.getArticleOriginCode();
                                EventBus.getDefault().post(bean);
                            }
                        }
                    }, gz);
                }
            });

            //getFixOn不为0时显示关注按钮，否则隐藏
            if (item.getFixOn() != 0) {
                // The visibility is set after the listener, so a hidden button still holds a
                // listener bound to the current item.
                gz.setVisibility(View.VISIBLE);
            } else {
                gz.setVisibility(View.GONE);
            }

            // 设置图片 title 时间
            Glide.with(mContext).load(item.getCoverImg()).apply(GlideConfigs.item_pic16x9).into(img);
            tv_title.setText(item.getTitle());
            // The raw publish date is turned into relative text by FormatUtils on every bind.
            tv_time.setText(formatUtils.timeToHumanity(item.getPublishDate()));
        }
    }
    // endregion

    // region 对象号纵向内容推荐列表(视频)
    public static class VerticalImgHomeAdapter extends BaseQuickAdapter<NewsItem, VerticalImgHomeAdapter.VerticalImgHomeHolder> {

        //频道编码，跳转视频页时传递
        private String ChannelCode;

        /**
         * 获取ChannelCode
         */
        public String getChannelCode() {
            return ChannelCode;
        }

        /**
         * 设置ChannelCode
         */
        public void setChannelCode(String ChannelCode) {
            // The value is not checked here. The click handler sends it only when
            // MyStringUtils.isString accepts it, and otherwise sends an empty string.
            this.ChannelCode = ChannelCode;
        }

        /**
         * Rows inflate item_dxh_video.
         */
        public VerticalImgHomeAdapter(@Nullable List<NewsItem> data) {
            super(R.layout.item_dxh_video, data);
        }

        //设置数据
        @Override
        protected void convert(VerticalImgHomeHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        //做数据绑定
        class VerticalImgHomeHolder extends BaseViewHolder {
            /**
             * The holder is an inner class, so it reads the enclosing adapter's mContext and
             * ChannelCode. A channel code set after binding is still seen at click time.
             */
            TextView tv_title;
            RoundAngleImageView mImg;
            AvatarImageView img_icon;
            TextView tv_name;
            LinearLayout mRlContent;//视频跳转

            //与Item视图做绑定
            public VerticalImgHomeHolder(View itemView) {
                super(itemView);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                mImg = (RoundAngleImageView) itemView.findViewById(R.id.img);
                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                mRlContent = (LinearLayout) itemView.findViewById(R.id.rl_content);
            }

            /**
             * The cover comes from getCoverBoolImg(false) with the video config. The avatar is
             * loaded straight through Glide, with no default drawable.
             */
            void bindData(NewsItem item) {
                //设置标题
                tv_title.setText(item.getTitle());
                //设置封面图
                Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_video).into(mImg);
                //获取头像
                Glide.with(mContext).load(item.getArticleOriginLogo()).apply(GlideConfigs.picnotification).into(img_icon);
                //设置用户V认证
                img_icon.setIdentifyFlag(item.getIdentifyFlag());
                //头像以及昵称点击事件
                img_icon.setOnClickListener(view -> {
                    DxhUtils.jumpToDxhNoGz(mContext, item);
                });
                // Tapping the name does the same as tapping the avatar.
                tv_name.setOnClickListener(view ->{
                    DxhUtils.jumpToDxhNoGz(mContext,item);
                });
                //设置用户名
                tv_name.setText(item.getArticleOriginCode());

                //点击条目后的跳转
                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video screen receives the item's id and the whole item under that
                        // activity's own keys.
                        Intent intent = new Intent(mContext, NewElephantVideoActivity.class);
                        intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM_ID, item.getId());
                        intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM, item);
                        //参数传值
                        intent.putExtra("code", MyStringUtils.isString(ChannelCode)?ChannelCode:"");
                        intent.putExtra("size","30");
                        mContext.startActivity(intent);

                    }
                });
            }
        }

    }
    // endregion

    // region 对象号 Tab
    public static class TabAdapter extends BaseQuickAdapter<DxhInfo, TabAdapter.MainViewHolder> {
        /**
         * Rows inflate item_dxh_tab.
         */
        public TabAdapter(@Nullable List<DxhInfo> data) {
            super(R.layout.item_dxh_tab, data);
        }

        @Override
        protected void convert(MainViewHolder helper, DxhInfo item) {
            helper.bindData(item);
        }

        @Override
        public int getItemCount() {
            int count = super.getItemCount();
            // The count from the base adapter is capped at 10. With 3 items it stays 3; with 25
            // items only the first 10 are shown.
            return Math.min(count, 10);
        }

        /**
         * Inner holder reading the adapter's mContext, like the other inner holders.
         */
        class MainViewHolder extends BaseViewHolder {
            AvatarImageView img;
            TextView tv_name;
            Gz5_0Layout gz;
            /**
             * Top divider, shown only on the first row.
             */
            View top;

            public MainViewHolder(View itemView) {
                super(itemView);
                // 获取控件
                img = (AvatarImageView) itemView.findViewById(R.id.img);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                gz = (Gz5_0Layout) itemView.findViewById(R.id.gz);
                //顶部隔开线
                top = itemView.findViewById(R.id.top);
            }

            void bindData(DxhInfo item) {

                //当Item为第一个时，显示顶部隔开线；其余隐藏
                if (getLayoutPosition() == 0) {
                    top.setVisibility(View.VISIBLE);
                } else {
                    top.setVisibility(View.GONE);
                }
                //设置用户V认证
                img.setIdentifyFlag(item.getIdentifyFlag());
                //获取头像
                Glide.with(mContext).load(item.getIconUrl()).apply(GlideConfigs.picnotification).into(img);
                //获取用户名
                tv_name.setText(item.getName());
                //头像以及昵称点击事件
                img.setOnClickListener(view -> {
                    // An app id of "1" opens the personal page by id; any other value, including
                    // null, opens the origin screen by name and id. The name listener below
                    // repeats the same branch.
                    if ("1".equals(item.getAppId())) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getId());
                    } else {
                        DxhUtils.jumpNameToOriginActivity(mContext, item.getName(), item.getId());
                    }
                });
                tv_name.setOnClickListener(view -> {
                    if ("1".equals(item.getAppId())) {
                        DxhUtils.jumpPersonalDxh(mContext, item.getId());
                    } else {
                        DxhUtils.jumpNameToOriginActivity(mContext, item.getName(), item.getId());
                    }
                });
                //设置关注转态
                gz.setSelected(item.getFollow() != 0, false);
                //设置关注点击事件
                gz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This overload takes the account fields one by one instead of a news
                        // item.
                        UserActionUtils.solveDxhGz(mContext, item.getAppId(), item.getId(), item.getIconUrl(), item.getName(),
                                new UserActionUtils.ResultCallBack() {
                                    @Override
                                    public void onResult(boolean result) {
                                        // 操作成功后发送关注状态变化事件
                                        if (result) {
                                            GzInfoBean bean = new GzInfoBean();
                                            bean.isGz = !gz.isSelected();
                                            // The event's origin is the account name.
                                            bean.origin = item.getName();
                                            EventBus.getDefault().post(bean);
                                        }
                                    }
                                }, gz);

                    }
                });
            }
        }
    }
    // endregion

    // region 对象号 Tab [我关注了的]
    public static class GzAdapter extends BaseQuickAdapter<DxhInfo, GzAdapter.MainViewHolder> {
        /**
         * Rows inflate item_dxh_gz.
         */
        public GzAdapter(@Nullable List<DxhInfo> data) {
            super(R.layout.item_dxh_gz, data);
        }

        @Override
        protected void convert(MainViewHolder helper, DxhInfo item) {
            helper.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {
            AvatarImageView img_icon;
            TextView tv_name;
            Gz5_0Layout gz;

            public MainViewHolder(View itemView) {
                super(itemView);

                img_icon = (AvatarImageView) itemView.findViewById(R.id.img_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                // The large button style is set once per holder, since it is the same for every
                // row.
                gz = (Gz5_0Layout) itemView.findViewById(R.id.gz);
                // 设置关注按钮显示类型
                gz.setLayoutType(Gz5_0Layout.TYPE_BIG);
            }

            //设置参数
            void bindData(DxhInfo item) {
                //设置用户V认证
                img_icon.setIdentifyFlag(item.getIdentifyFlag());
                //设置头像
                GlideUtil.loadImageGen(mContext, item.getIconUrl(), img_icon, R.drawable.icon_avatar_default_dxh);
                //设置用户名
                tv_name.setText(item.getName());
                // 设置关注状态
                gz.setSelected(item.getFollow() == 1, false);
                //设置关注点击事件
                gz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This repeats the TabAdapter call and event. The only difference is the
                        // selection rule in bindData, where follow must equal 1.
                        UserActionUtils.solveDxhGz(mContext, item.getAppId(), item.getId(), item.getIconUrl(), item.getName(),

                                new UserActionUtils.ResultCallBack() {
                                    @Override
                                    public void onResult(boolean result) {
                                        if (result) {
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
    }
    // endregion

    // region 对象号 发布专题
    public static class ZtAdapter extends BaseQuickAdapter<NewsItem, ZtAdapter.MainViewHolder> {
        /**
         * Rows inflate item_dxh_zt and show only a cover image.
         */
        public ZtAdapter(@Nullable List<NewsItem> data) {
            super(R.layout.item_dxh_zt, data);
        }

        @Override
        protected void convert(MainViewHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {
            RoundAngleImageView img;
            View top;

            public MainViewHolder(View itemView) {
                super(itemView);
                img = (RoundAngleImageView) itemView.findViewById(R.id.img);
                top = itemView.findViewById(R.id.top);
            }

            void bindData(NewsItem item) {

                // getLayoutPosition is read at bind time, so only the row now at position 0 shows
                // the top divider.
                if (getLayoutPosition() == 0) {
                    top.setVisibility(View.VISIBLE);
                } else {
                    // The cover uses the 4:1 picture config.
                    top.setVisibility(View.GONE);
                }

                // 设置图片
                Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_pic4x1).into(img);
            }
        }
    }
    // endregion
}
