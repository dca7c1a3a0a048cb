/*
 * Renders TrackBean entries as rows with a title, an optional importance marker, an optional
 * picture, content and publish time. When an entry carries notes, its row hosts a nested
 * RecyclerView that gets a new LinearLayoutManager and a new PiShiAdapter over that note list on
 * each bind. PiShiAdapter shows each note's creator, content and creation time. The outer class
 * only groups the two adapters.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.TrackBean;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrackQuickAdapter {
    public static class MainAdapter extends BaseQuickAdapter<TrackBean, MainAdapter.MainViewHolder> {
        public MainAdapter(List<TrackBean> data) {
            super(R.layout.item_track_list, data);
        }

        @Override
        protected void convert(MainViewHolder helper, TrackBean item) {
            helper.bindData(item);
        }

        /**
         * Views are looked up once per holder in the constructor; bindData reuses them for every
         * item the holder is recycled for.
         */
        class MainViewHolder extends BaseViewHolder {
            TextView tvTitle;
            TextView tvZhongyao;
            ImageView imgPic;
            TextView tvContent;
            TextView tvTime;
            RecyclerView rcy;
            LinearLayout root;

            public MainViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvZhongyao = (TextView) itemView.findViewById(R.id.tv_zhongyao);
                imgPic = (ImageView) itemView.findViewById(R.id.img_pic);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                rcy = (RecyclerView) itemView.findViewById(R.id.rcy);
                root = (LinearLayout) itemView.findViewById(R.id.root);
            }

            void bindData(TrackBean data) {
                tvTitle.setText(data.getTitle());
                // Only the exact string "1" shows the marker; INVISIBLE rather than GONE keeps the
                // space it takes in the layout.
                if ("1".equals(data.getImportentFlag())) {
                    tvZhongyao.setVisibility(View.VISIBLE);
                } else {
                    tvZhongyao.setVisibility(View.INVISIBLE);
                }
                // The picture view is shown only when MyStringUtils.isString accepts the URL, with
                // cover_default_16x9 passed to loadImageGen; otherwise it is GONE and takes no
                // space.
                if (MyStringUtils.isString(data.getPictureUrl())) {
                    imgPic.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageGen(mContext, data.getPictureUrl(), imgPic, R.drawable.cover_default_16x9);
                } else {
                    imgPic.setVisibility(View.GONE);
                }
                tvContent.setText(data.getContent());
                tvTime.setText(data.getPublishTime());

                // A null or empty note list hides the nested list; both branches set visibility,
                // so a recycled row never shows the previous item's notes.
                if (data.getHotLineNotesDTOList() != null && data.getHotLineNotesDTOList().size() > 0) {
                    rcy.setVisibility(View.VISIBLE);
                    rcy.setLayoutManager(new LinearLayoutManager(mContext));
                    PiShiAdapter adapter = new PiShiAdapter(data.getHotLineNotesDTOList());
                    rcy.setAdapter(adapter);
                } else {
                    rcy.setVisibility(View.GONE);
                }
                // These two calls run for every item, whether or not the nested list is visible.
                rcy.setFocusableInTouchMode(false);
                rcy.requestFocus();
            }
        }
    }

    /**
     * Created inside MainAdapter's bindData for each row that has notes, with that row's note list
     * as its data; rows use item_track_pi_list.
     */
    public static class PiShiAdapter extends BaseQuickAdapter<TrackBean.HotLineNotesDTOListBean, PiShiAdapter.MainViewHolder> {

        public PiShiAdapter(List<TrackBean.HotLineNotesDTOListBean> data) {
            super(R.layout.item_track_pi_list, data);
        }

        @Override
        protected void convert(MainViewHolder helper, TrackBean.HotLineNotesDTOListBean item) {
            helper.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {

            TextView tvName, tvTime, tvContent;

            public MainViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }

            void bindData(TrackBean.HotLineNotesDTOListBean data) {
                tvName.setText(data.getCreateUserName());
                tvContent.setText(data.getNotesContent());
                tvTime.setText(data.getCreateTime());

            }
        }
    }
}
