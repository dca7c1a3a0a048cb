/*
 * Lists SpDetailXjBean titles in item_sp_detail_xj rows. The selected item is colored
 * text_sp_detail_dl and the others tv_hotline_gray, and every title is drawn in one font loaded
 * from assets.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailXjBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ShortPlayDetailXjAdapter extends BaseQuickAdapter<SpDetailXjBean, BaseViewHolder> {

    public ShortPlayDetailXjAdapter(ArrayList<SpDetailXjBean> Data) {
        super(R.layout.item_sp_detail_xj, Data);

    }

    /**
     * Runs once per adapter instance, after the super constructor, and reads from the
     * application's assets. The same Typeface is reused for every row instead of opening the font
     * file on each bind.
     */
    private Typeface typeFace = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");

    @Override
    protected void convert(BaseViewHolder holder, SpDetailXjBean item) {

        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_name, mContext.getColor(R.color.text_sp_detail_dl));
        } else {
            holder.setTextColor(R.id.tv_name, mContext.getColor(R.color.tv_hotline_gray));
        }

        ((TextView) holder.getView(R.id.tv_name)).setTypeface(typeFace);

        holder.setText(R.id.tv_name, item.getTitle());

    }
}
