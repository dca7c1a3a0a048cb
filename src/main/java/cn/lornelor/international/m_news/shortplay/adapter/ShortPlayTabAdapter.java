/*
 * Fills item_sp_tab cells with each tab item's logo and shortened name. Logos whose URL ends in
 * "gif" play through Glide's GIF decoder. Other logos load through GlideUtil, and a null URL loads
 * the cover_default_4x3 drawable instead.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.app.Activity;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.shortplay.bean.ShortPlayTabBean;
import cn.lornelor.international.util.GlideUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShortPlayTabAdapter extends BaseQuickAdapter<ShortPlayTabBean.ResultDTO.ItemsDTO, BaseViewHolder> {

    /**
     * Used only on the GIF path, where Glide is bound to the application rather than to this
     * activity.
     */
    private Activity activity;

    public ShortPlayTabAdapter(List<ShortPlayTabBean.ResultDTO.ItemsDTO> data, Activity context) {
        super(R.layout.item_sp_tab, data);
        this.activity = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortPlayTabBean.ResultDTO.ItemsDTO item) {

        // The GIF check is a plain suffix test on the URL. A null URL skips it and falls through
        // to the default drawable.
        if (item.getLogoUrl() != null && item.getLogoUrl().endsWith("gif")) {
            ImageView imageView = holder.getView(R.id.img);
            Glide.with(activity.getApplication()).asGif().load(item.getLogoUrl()).into(imageView);
        } else {
            if (item.getLogoUrl() != null) {
                GlideUtil.loadImage(mContext, item.getLogoUrl(), (ImageView) holder.getView(R.id.img));
            } else {
                GlideUtil.loadImage(mContext, R.drawable.cover_default_4x3, (ImageView) holder.getView(R.id.img));
            }
        }


        // Names of four characters or fewer show whole; longer ones become their first four
        // characters plus "...". For example, "ABCDEF" shows "ABCD...". btName has to be non-null
        // for length() to succeed.
        if (item.getBtName().length() < 5) {
            holder.setText(R.id.title, item.getBtName());
        } else {
            holder.setText(R.id.title, item.getBtName().substring(0, 4) + "...");
        }

    }


}
