/*
 * Renders one share or action entry per row from a list of ShareBean items. The adapter passes
 * each item to its view holder. The holder shows the row only when the item has a type. It then
 * picks the label and icon for that type, loading the icon from a URL when one is given, and
 * clears the right margin on the last row only.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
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
import cn.lornelor.international.utils.LanguageUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Inflates item_share_news_detail for each row. It is typed to MainViewHolder so that convert can
 * hand the bean straight to that holder's bindData.
 */
public class ShareNewsDetailAdapter extends BaseQuickAdapter<ShareBean, ShareNewsDetailAdapter.MainViewHolder> {

    public ShareNewsDetailAdapter(List<ShareBean> data) {
        super(R.layout.item_share_news_detail, data);
    }

    @Override
    protected void convert(MainViewHolder holder, ShareBean item) {
        // All binding work happens in the holder, which also reads the adapter's mData to tell
        // whether it is the last row.
        holder.bindData(item);
    }

    /**
     * Looks up the container, icon and label views once when the holder is created, so binds reuse
     * the same references.
     */
    class MainViewHolder extends BaseViewHolder {

        RelativeLayout rl_container;
        ImageView iv_logo;
        TextView tv_name;

        public MainViewHolder(View itemView) {
            super(itemView);
            rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * Sets the visibility first and the margin second. The margin step runs even for hidden
         * rows, so an invisible row still holds its spacing.
         */
        void bindData(ShareBean item) {
            // A null or empty type skips setLogo entirely, so the row's label and icon are not
            // touched in that case.
            if (!TextUtils.isEmpty(item.getType())) {
                setLogo(item.getType(), item.getName(), item.getIcon());
                rl_container.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's width in the strip, so the entries
                // after it stay in their slots.
                rl_container.setVisibility(View.INVISIBLE);
            }
            // 最后一项无右间距
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_container.getLayoutParams();
            // Example: with 5 items, the holder at adapter position 4 gets margin 0 and positions
            // 0 to 3 get 20dp.
            if (getAdapterPosition() == mData.size() - 1) {
                layoutParams.rightMargin = 0;
            } else {
                // The dp value is converted to pixels before use, because LayoutParams margins are
                // in pixels.
                layoutParams.rightMargin = UIUtils.dp2px(20);
            }
            // The params object is changed in place. Setting it back asks the view to lay out
            // again with the new margin.
            rl_container.setLayoutParams(layoutParams);
        }

        /**
         * 初始化按钮布局
         */
        private void setLogo(String type, String name, String logo) {
            // The app language is read once per bind. Only the exact value "en" selects the
            // English string resources in the branches below.
            final String language = LanguageUtil.getAppLanguage(rl_container.getContext());
            // Each case sets both the label and the icon. A type not listed here sets neither, so
            // a recycled row keeps whatever it showed before.
            switch (type) {
                case "weixin"://微信好友
                    // For this type the label comes only from resources chosen by language, and
                    // the name argument is not read.
                    if (language.equals("en")) {
                        tv_name.setText(R.string.app_news_ewx);
                    } else {
                        tv_name.setText(R.string.app_news_wx);
                    }
                    // A null or empty logo falls back to the bundled drawable. Otherwise the image
                    // is fetched from the logo URL.
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_wechat_news);
                    } else {
                        // The remote icon is loaded with the shared GlideConfigs.pichead options,
                        // using the adapter's context.
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "pengyouquan"://朋友圈
                    if (language.equals("en")) {
                        tv_name.setText(R.string.app_news_epyq);
                    } else {
                        tv_name.setText(R.string.app_news_pyq);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_wechat_moments_news);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "weibo"://微博
                    // For this type a non-empty name from the bean overrides the fixed default
                    // label.
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("微博");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_weibo_news);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "qq"://qq
                    if (TextUtils.isEmpty(name)) {
                        // Formatting "QQ" with "%s" produces the same text "QQ".
                        tv_name.setText(String.format("%s","QQ"));
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_qq_news);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "dingding"://钉钉
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("钉钉");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_dingding_news);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "fuzhilianjie"://复制链接
                    // This case follows the same language rule as the first two: "en" selects the
                    // e-prefixed string, any other value the plain one.
                    if (language.equals("en")) {
                        tv_name.setText(R.string.app_news_efzlj);
                    } else {
                        tv_name.setText(R.string.app_news_fzlj);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_url_news);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "buganxingqu"://不感兴趣
                    // This is the last case that picks its label by language. The remaining cases
                    // fall back on the name argument instead.
                    if (language.equals("en")) {
                        tv_name.setText(R.string.app_news_ebgxq);
                    } else {
                        tv_name.setText(R.string.app_news_bgxq);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_buganxingqu);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "jubao"://举报
                    // From here on each case uses the bean's name when it is non-empty, otherwise
                    // a fixed Chinese label, and only then resolves the icon.
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("举报");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_jubao);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "jianyi"://建议
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("意见建议");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_suggestion);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
                case "tianjiazhuomian"://添加到桌面
                    // This is the last known type. Its fallback icon is ic_share_window when no
                    // logo URL is given.
                    if (TextUtils.isEmpty(name)) {
                        tv_name.setText("添加到桌面");
                    } else {
                        tv_name.setText(name);
                    }
                    if (TextUtils.isEmpty(logo)) {
                        iv_logo.setImageResource(R.drawable.ic_share_window);
                    } else {
                        Glide.with(mContext).load(logo).apply(GlideConfigs.pichead).into(iv_logo);
                    }
                    break;
            }
        }
    }
}
