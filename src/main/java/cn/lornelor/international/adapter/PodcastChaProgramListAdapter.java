/*
 * Lists a channel's programs and highlights the one whose id matches the stored id, marking it
 * with a wave icon and an orange name. setIdAndNotify changes that id and rebinds every row, so
 * the highlight moves. Each name is prefixed with the item's index, padded to three digits,
 * followed by a dash and the title. The row also shows a relative publish time and formatted view
 * and comment counts.
 */
package cn.lornelor.international.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PodcastChaProgramListAdapter extends BaseQuickAdapter<NewsItem, PodcastChaProgramListAdapter.MyViewHolder> {

    /**
     * Shared by all holders, so binding does not create a formatter per row.
     */
    FormatUtils formatUtils = new FormatUtils();

    public PodcastChaProgramListAdapter(List<NewsItem> data) {
        super(R.layout.item_podcast_cha_program_list, data);
    }

    /**
     * Id of the highlighted program; bindData highlights only an item with an equal id that also
     * passes MyStringUtils.isString.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Only stores the id; rows keep their old highlight until something rebinds them.
        this.id = id;
    }

    public void setIdAndNotify(String id) {
        setId(id);
        // A full rebind is needed because both the previously highlighted row and the new one must
        // change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyViewHolder helper, NewsItem item) {
        helper.bindData(item);
    }

    class MyViewHolder extends BaseViewHolder {
        TextView tvItemChaProgramListIndex, tvItemChaProgramListName, tvItemChaProgramListCrateTime, tvItemChaProgramListView, tvItemChaProgramListComment, tvItemChaProgramListLongTime, tvItemChaProgramListProgress;
        ImageView imgItemChaProgramListDownload;
        ImageView imgItemChaProgramListLiving;

        public MyViewHolder(View view) {
            super(view);
            tvItemChaProgramListIndex = (TextView) view.findViewById(R.id.tv_item_cha_program_list_index);
            imgItemChaProgramListLiving = (ImageView) view.findViewById(R.id.img_item_cha_program_list_living);
            tvItemChaProgramListName = (TextView) view.findViewById(R.id.tv_item_cha_program_list_name);
            tvItemChaProgramListCrateTime = (TextView) view.findViewById(R.id.tv_item_cha_program_list_crateTime);
            tvItemChaProgramListView = (TextView) view.findViewById(R.id.tv_item_cha_program_list_view);
            tvItemChaProgramListComment = (TextView) view.findViewById(R.id.tv_item_cha_program_list_comment);
            tvItemChaProgramListLongTime = (TextView) view.findViewById(R.id.tv_item_cha_program_list_longTime);
            tvItemChaProgramListProgress = (TextView) view.findViewById(R.id.tv_item_cha_program_list_progress);
            imgItemChaProgramListDownload = (ImageView) view.findViewById(R.id.img_item_cha_program_list_download);
        }

        void bindData(NewsItem item) {
            tvItemChaProgramListIndex.setText(String.valueOf(item.getIndex()));
            // Both branches set the icon visibility and the name color, so recycled rows never
            // keep another row's highlight.
            if (MyStringUtils.isString(id) && id.equals(item.getId())) {

                Glide.with(mContext).load(R.drawable.icon_wave).into(imgItemChaProgramListLiving);
                imgItemChaProgramListLiving.setVisibility(View.VISIBLE);
                //当前播放
                tvItemChaProgramListName.setTextColor(Color.parseColor("#ffed8713"));
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so names line up whether or
                // not a row is highlighted.
                imgItemChaProgramListLiving.setVisibility(View.INVISIBLE);
                tvItemChaProgramListName.setTextColor(Color.parseColor("#ff000000"));
            }
            // Pads the index by its digit count: 7 becomes "007-Title", 42 becomes "042-Title",
            // and 123 stays "123-Title".
            if(String.valueOf(item.getIndex()).length()==1){
                tvItemChaProgramListName.setText(String.format("%s", "00"+item.getIndex() + "-" + item.getTitle()));
            }else if(String.valueOf(item.getIndex()).length()==2){
                tvItemChaProgramListName.setText(String.format("%s", "0"+item.getIndex() + "-" + item.getTitle()));
            }else{
                tvItemChaProgramListName.setText(String.format("%s", item.getIndex() + "-" + item.getTitle()));
            }
            tvItemChaProgramListCrateTime.setText(formatUtils.timeToHumanity(item.getPublishDate()));
            // Click and comment counts both go through MyStringUtils.formatNum before display.
            tvItemChaProgramListView.setText(MyStringUtils.formatNum(item.getClickNum()));
            tvItemChaProgramListComment.setText(MyStringUtils.formatNum(item.getCommentNumber()));
        }
    }
}
