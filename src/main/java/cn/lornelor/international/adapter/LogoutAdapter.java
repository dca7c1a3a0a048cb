/*
 * Lists plain strings in item_logout rows and draws a divider under every row except the last one.
 * Binding goes from convert to the holder's bindData.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogoutAdapter extends BaseQuickAdapter<String, LogoutAdapter.MyHolder> {


    public LogoutAdapter(List<String> data) {
        super(R.layout.item_logout, data);
    }



    @Override
    protected void convert(MyHolder helper, String item) {
        helper.bindData(item);
    }

    /**
     * An inner class so bindData can reach the adapter's getData for the last-row check.
     */
    class MyHolder extends BaseViewHolder {

        TextView tvTitle;
        View divider;

        public MyHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        void bindData(String item) {
            tvTitle.setText(item);
            // 最后一项不显示分割线
            if (getAdapterPosition() == getData().size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        }
    }

}
