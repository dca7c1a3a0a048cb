package cn.lornelor.international.m_news.shortplay.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.shortplay.bean.SpHistoryItemBean;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.video.TUIShortVideoActivity;
import cn.lornelor.international.widgets.TagCloudLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds watch-history entries of type SpHistoryItemBean.ItemsDTO into item_sp_list rows. Each row
 * shows the cover, title, an episode-count line, the last watched seqNo, genre tags in a
 * TagCloudLayout and a formatted view count. The tags are copied into
 * SpItemBean.ItemsDTO.VideoTypeListDTO objects because TagShortPlayAdapter takes that type.
 * Tapping a row opens TUIShortVideoActivity with the playlet id under the "EXTRA" key.
 */
public class ShortPlayHistoryListAdapter extends BaseQuickAdapter<SpHistoryItemBean.ItemsDTO, BaseViewHolder> {


    /**
     * Overwritten by every convert call, so it only ever refers to the tag adapter of the most
     * recently bound row.
     */
    private TagShortPlayAdapter tagBqAdapterTj;
    /**
     * Only decides the rl_bg_top area: 0 hides it and any other value shows it.
     */
    private int type;

    public ShortPlayHistoryListAdapter(List<SpHistoryItemBean.ItemsDTO> data, int type) {
        super(R.layout.item_sp_list, data);

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpHistoryItemBean.ItemsDTO item) {

        // A holder marked not recyclable is kept out of RecyclerView's reuse pool once it scrolls
        // away. Per-row state, such as the tag adapter set below, is therefore not carried over to
        // another item.
        holder.setIsRecyclable(false);
        Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));

        if (type == 0) {

            holder.getView(R.id.rl_bg_top).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_bg_top).setVisibility(View.VISIBLE);
        }


        holder.setText(R.id.tv_name, item.getPlayletTitle());

        holder.setText(R.id.tv_name, item.getPlayletTitle());


        // Equal counts take the first form. For example, progress 30 with videoCount 30 shows "30"
        // plus the fixed suffix, while progress 12 with videoCount 30 shows the fixed prefix then
        // "12/30".
        if (item.getProgress() == item.getVideoCount()) {
            holder.setText(R.id.tv_all_size, item.getProgress() + "集全");
        } else {
            holder.setText(R.id.tv_all_size, "更新至" + item.getProgress() + "/" + item.getVideoCount());
        }

        holder.getView(R.id.tv_his).setVisibility(View.VISIBLE);

        holder.setText(R.id.tv_his, "看到第" + item.getSeqNo() + "集");


        TagCloudLayout mFlowLayout = holder.getView(R.id.flowlayout);

        List<SpItemBean.ItemsDTO.VideoTypeListDTO> tagBq = new ArrayList<>();

        // A null or empty type list leaves tagBq empty, so the flow layout gets an adapter with no
        // tags rather than a null list.
        if (item.getVideoTypeList() != null && item.getVideoTypeList().size() > 0) {
            for (int j = 0; j < item.getVideoTypeList().size(); j++) {
                SpItemBean.ItemsDTO.VideoTypeListDTO vq = new SpItemBean.ItemsDTO.VideoTypeListDTO();
                vq.setLabel(item.getVideoTypeList().get(j).getLabel());
                vq.setValue(item.getVideoTypeList().get(j).getValue());
                tagBq.add(vq);
            }
        }

        // A new TagShortPlayAdapter is built on every bind. It is also stored in the field, and
        // setmList then hands it the same tagBq list again.
        mFlowLayout.setAdapter(tagBqAdapterTj = new TagShortPlayAdapter(mContext, tagBq));
        tagBqAdapterTj.setmList(tagBq);

        holder.setText(R.id.tv_hot_num, MyStringUtils.formatNum(item.getViewCount()) + "热度");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", item.getPlayletId());
                mContext.startActivity(intent);

            }
        });

    }
}
