/*
 * Shows a list of DetailListBean titles, one item_shebao_list row each. The adapter hands each
 * bean to its holder, which caches the title view when it is created and only sets its text on
 * bind.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.shebao.DetailListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShebaoQuiteAdapter {


    /**
     * Its holder is the inner MainViewHolder, so convert can call bindData without casting.
     */
    public static class ListAdapter extends BaseQuickAdapter<DetailListBean, ListAdapter.MainViewHolder> {

        public ListAdapter(List<DetailListBean> data) {
            super(R.layout.item_shebao_list, data);
        }

        @Override
        protected void convert(MainViewHolder holder, DetailListBean item) {
            holder.bindData(item);
        }

        class MainViewHolder extends BaseViewHolder {
            TextView tv_title;

            public MainViewHolder(View itemView) {
                super(itemView);
                tv_title = (TextView) itemView.findViewById(R.id.tv_list_title);
            }

            void bindData(DetailListBean item) {
                // The title is the only field used, and it is set as-is.
                tv_title.setText(item.getTitle());
            }
        }
    }
}
