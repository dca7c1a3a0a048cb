/*
 * Shows one row per FilmBean in the episode picker, labelled only with its 1-based position.
 */
package cn.lornelor.international.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.FilmBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 影视剧集列表的适配器（只包含静态适配器）
 */
public class FilmAdapter {

    /**
     * 选集弹窗中的竖向列表，每行一集，按位置显示集数
     */
    public static class FilmHorizontalAdapter1 extends BaseQuickAdapter<FilmBean, BaseViewHolder> {

        public FilmHorizontalAdapter1(List<FilmBean> data) {
            super(R.layout.item_film_horizontal, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilmBean item) {
            // indexOf scans mData on every bind and matches by equals, so equal beans share the
            // first one's number; for example, the third bean shows 第3集.
            helper.setText(R.id.tv_title, "第" + (mData.indexOf(item) + 1) + "集");
        }
    }
}
