/*
 * Adapter that shows labels by name in tagtext views and styles the first row differently from the
 * others.
 */
package cn.lornelor.international.publish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectBqAdapter extends BaseQuickAdapter<ArticleLabelBean, BaseViewHolder> {
    private List<ArticleLabelBean> itemList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public SelectBqAdapter(List<ArticleLabelBean> data) {
        super(R.layout.item_select_tagtext, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleLabelBean item) {
        // Layout position 0 gets the bg_radius_15_blue2 background with white text; every other
        // row gets bg_radius_14_blue2 with blue #1C7AEF text. Because the style depends on
        // position, a label moved to the front changes its look only when that row is bound again.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundRes(R.id.tagtext, R.drawable.bg_radius_15_blue2);
            helper.setTextColor(R.id.tagtext, Color.parseColor("#FFFFFF"));
        } else {
            helper.setBackgroundRes(R.id.tagtext, R.drawable.bg_radius_14_blue2);
            helper.setTextColor(R.id.tagtext, Color.parseColor("#1C7AEF"));
        }
        helper.setText(R.id.tagtext, item.getLabelName());
    }
}
