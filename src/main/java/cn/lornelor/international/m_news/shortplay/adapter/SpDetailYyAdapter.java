/*
 * Binds each actor entry of a short-play detail to one list row. The role and the name fill two
 * text views, and the actor icon URL is loaded into the row image with Glide, using a shared
 * request-option set from GlideConfigs.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpDetailYyAdapter extends BaseQuickAdapter<SpDetailBean.ActorDTOListDTO, BaseViewHolder> {
    public SpDetailYyAdapter(List<SpDetailBean.ActorDTOListDTO> data) {
        super(R.layout.item_sp_detail_yy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpDetailBean.ActorDTOListDTO item) {
        helper.setText(R.id.tv_dy, item.getActcorRole());
        helper.setText(R.id.tv_name, item.getName());
        // Rows are recycled, so every bind sets all three views again. Loading into the same
        // ImageView makes Glide drop any pending load from the row's previous item.
        Glide.with(mContext).load(item.getActorIcon()).apply(GlideConfigs.item_short_play_3x4).into((ImageView) helper.getView(R.id.img));
    }
}
