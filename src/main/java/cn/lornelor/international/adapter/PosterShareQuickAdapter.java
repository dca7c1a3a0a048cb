/*
 * Holds the horizontal list of share targets shown with a poster. HorizontalAdapter binds each
 * ShareQuickBean's name and image and can fill itself with a fixed set of targets. It also keeps
 * two pieces of state for the caller, a share switch and a map of share information, both set and
 * read through plain accessors.
 */
package cn.lornelor.international.adapter;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ShareQuickBean;
import cn.lornelor.international.util.GlideUtil;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class PosterShareQuickAdapter {
    /**
     * Static, so it can be created without an instance of the enclosing class.
     */
    public static class HorizontalAdapter extends BaseQuickAdapter<ShareQuickBean, BaseViewHolder> {
        /**
         * True once setCanShare(false) has turned sharing off.
         */
        private boolean disShare;
        private IDDShareApi iddShareApi = DDShareApiFactory.createDDShareApi(mContext, "YOUR_DINGTALK_APP_ID", true);
        public boolean isDisShare() {
            return disShare;
        }

        private HashMap<String, String> hashMap;

        /**
         * Replaces the contents with six targets, each built from a label, a drawable and a key
         * string. The list is not notified, so a caller who changes it after display must refresh
         * it.
         */
        public void setDefaultData() {
            mData.clear();
            mData.add(new ShareQuickBean("保存本地", R.drawable.ic_share_haibao_news, "baocunbendi"));
            mData.add(new ShareQuickBean("微信好友", R.drawable.ic_share_wechat_news, "weixin"));
            mData.add(new ShareQuickBean("朋友圈", R.drawable.ic_share_wechat_moments_news, "pengyouquan"));
            mData.add(new ShareQuickBean("微博", R.drawable.ic_share_weibo_news, "weibo"));
            mData.add(new ShareQuickBean("QQ", R.drawable.ic_share_qq_news, "qq"));
            mData.add(new ShareQuickBean("钉钉", R.drawable.ic_share_dingding_news, "dingding"));
        }

        /**
         * Stored inverted: setCanShare(false) makes isDisShare return true.
         */
        public void setCanShare(boolean canShare) {
            disShare = !canShare;
        }

        /**
         * The map is kept as given, not copied, and getHashMap returns that same map.
         */
        public void setShareInfo(HashMap hashMap) {
            this.hashMap = hashMap;
        }

        public HashMap<String, String> getHashMap() {
            return hashMap;
        }

        public HorizontalAdapter(List<ShareQuickBean> data) {
            super(R.layout.item_share_news_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShareQuickBean shareQuickBean) {
            holder.setText(R.id.tv_name, shareQuickBean.getName());
            ImageView iv = holder.getView(R.id.iv_logo);
            // The logo is loaded from the bean's getUrl value through Glide.
            GlideUtil.loadImage(mContext, shareQuickBean.getUrl(), iv);
        }
    }
}
