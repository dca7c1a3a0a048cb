/*
 * Shows each string of a list as a tag in item_hotline_media and colours it by its text: one fixed
 * status string gets the orange colour and background, any other string gets gray. The outer class
 * only groups the nested MainAdapter.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TabTextQuickAdapter {
    public static class MainAdapter extends BaseQuickAdapter<String, MainAdapter.MainViewHolder> {

        public MainAdapter(List<String> data) {
            super(R.layout.item_hotline_media, data);
        }

        @Override
        protected void convert(MainViewHolder helper, String item) {
            helper.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {

            TextView tagtext;

            public MainViewHolder(View itemView) {
                super(itemView);
                tagtext = (TextView) itemView.findViewById(R.id.tagtext);
            }

            void bindData(String title) {
                tagtext.setText(title);

                // Exact match only, so a title that differs by any character, or is null, takes
                // the gray branch. Both branches set colour and background, so a recycled view
                // never keeps the other style.
                if ("记者已关注".equals(title)){
                    tagtext.setTextColor(mContext.getResources().getColor(R.color.tv_hotline_orange));
                    tagtext.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_2_orange3));
                }else {
                    tagtext.setTextColor(mContext.getResources().getColor(R.color.tv_hotline_gray));
                    tagtext.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_2_f8));
                }
            }
        }
    }
}
