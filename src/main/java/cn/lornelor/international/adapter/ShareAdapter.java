/*
 * Renders a row of share targets from ShareBean items. Each item's type string selects a default
 * label and drawable, and the item's own name and icon URL override them when present. An item
 * with an empty type keeps its slot but is hidden. Spacing is applied per item by giving every
 * entry except the last a right margin.
 */
package cn.lornelor.international.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.ShareBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.pysh.UIUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, ShareAdapter.MainViewHolder> {

    public ShareAdapter(List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(MainViewHolder holder, ShareBean shareBean) {
        holder.bindData(shareBean);
    }

    /**
     * Views are looked up once per holder; bindData then rewrites them for each bound item.
     */
    class MainViewHolder extends BaseViewHolder {
        RelativeLayout rl_container;
        ImageView iv_logo;
        TextView tv_name;

        public MainViewHolder(View itemView) {
            super(itemView);
            rl_container = itemView.findViewById(R.id.rl_container);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        void bindData(ShareBean shareBean) {
            // INVISIBLE rather than GONE keeps the empty slot's width, so the remaining targets
            // stay in their positions.
            if (!TextUtils.isEmpty(shareBean.getType())) {
                setLogo(shareBean.getType(), shareBean.getName(), shareBean.getIcon());
                rl_container.setVisibility(View.VISIBLE);
            } else {
                rl_container.setVisibility(View.INVISIBLE);
            }
            // The cast needs rl_container to be the item's root view inside the RecyclerView,
            // since only then are its layout params RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_container.getLayoutParams();
            // With four items, positions 0 to 2 get a 20dp right margin and position 3 gets 0, so
            // no gap trails the last target. The margin is set on every bind because holders move
            // between positions.
            if (getAdapterPosition() == mData.size() - 1) {
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = UIUtils.dp2px(20f);
            }
            rl_container.setLayoutParams(layoutParams);
        }

        /**
         * Every case follows the same pattern. An empty name falls back to the type's built-in
         * label, and an empty icon falls back to its bundled drawable. A non-empty icon is loaded
         * as a URL with the GlideConfigs.pichead options. A type not listed here changes neither
         * view, so a reused holder keeps what it showed before.
         */
        private void setLogo(String type, String name, String icon) {
            // Switching on a null string would throw, but bindData calls this only after
            // TextUtils.isEmpty has rejected null and empty types.
            switch (type) {
                case "pengyouquan":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("朋友圈");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_wechat_moments);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    // Returning inside each case ends setLogo, so the cases cannot fall through
                    // into one another.
                    return;
                case "weixin":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("微信好友");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_wechat);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    return;
                case "dingding":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("钉钉");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_dingding);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    return;
                case "qq":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText(String.format("%s", "QQ"));
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_qq);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    return;
                case "weibo":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("微博");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_weibo);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    return;
                case "tianjiazhuomian":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("添加到桌面");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_window);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    return;
                case "jianyi":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("意见建议");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_suggestion);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    return;
                case "fuzhilianjie":
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("复制链接");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(icon)) {
                        iv_logo.setImageResource(R.drawable.ic_share_url);
                    } else {
                        Glide.with(mContext).load(icon).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    return;
            }
        }
    }
}
