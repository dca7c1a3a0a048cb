/*
 * Groups two list adapters built on BaseQuickAdapter, each binding NewsItem entries through its
 * own ViewHolder subclass. SubjectAdapter marks one row, chosen by index, with a selected state
 * and a different label. MoreChannerAdapter fills a card with a cover, two text lines, a formatted
 * click count and the origin. Both store the bound item on the row's root view under the R.id.root
 * tag.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassQuickAdapter{
    public static class SubjectAdapter extends BaseQuickAdapter<NewsItem, SubjectAdapter.MainViewHolder> {
        /**
         * Row to highlight, compared against layout position minus one. setIndex does not refresh
         * any rows, so the caller must notify for the change to show.
         */
        private int index=-1;

        public SubjectAdapter(List<NewsItem> list) {
            super(R.layout.item_class_subject, list);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        protected void convert(MainViewHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {
            View rootView;
            TextView replaytext;
            TextView nametext;

            public MainViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                nametext = itemView.findViewById(R.id.nametext);
                replaytext = itemView.findViewById(R.id.replaytext);
            }

            void bindData(NewsItem item) {
                // The item is kept on the root view so that code holding only the view can get the
                // bound NewsItem back.
                rootView.setTag(R.id.root, item);
                nametext.setText(item.getTitle());
                // Index 2 matches the row at layout position 3. That row gets the selected state
                // and the first label; every other row gets the second label.
                if(index == getLayoutPosition()-1){
                    replaytext.setSelected(true);
                    replaytext.setText("播放");
                }else {
                    replaytext.setSelected(false);
                    replaytext.setText("回放");
                }
            }
        }
    }

    public static class MoreChannerAdapter extends BaseQuickAdapter<NewsItem, MoreChannerAdapter.MainViewHolder> {
        public MoreChannerAdapter(List<NewsItem> list) {
            super(R.layout.item_class_more, list);
        }

        @Override
        protected void convert(MainViewHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {
            View rootView;
            ImageView img;
            TextView nametext,nametext2,playnum,authortext;

            public MainViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                img = itemView.findViewById(R.id.img);
                nametext = itemView.findViewById(R.id.nametext);
                nametext2 = itemView.findViewById(R.id.nametext2);
                playnum = itemView.findViewById(R.id.playnumtext);
                authortext = itemView.findViewById(R.id.authortext);
            }

            void bindData(NewsItem item) {
                rootView.setTag(R.id.root, item);
                // mContext is the context field inherited from BaseQuickAdapter.
                Glide.with(mContext).load(item.getCoverImg()).apply(GlideConfigs.item_pic4x3).into(img);
                nametext.setText(item.getContentTitle());
                nametext2.setText(item.getSummary());
                // The raw click count is passed through FormatUtils.numToHumaniy before it is
                // displayed.
                playnum.setText(FormatUtils.numToHumaniy(item.getClickNum()));
                authortext.setText(item.getOrigin());
            }
        }
    }
}
