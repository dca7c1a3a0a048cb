/*
 * Two static nested list adapters built on BaseQuickAdapter share the dynamic_header row layout.
 * The header adapter turns each circle row bean into an icon, a name and a tap that opens that
 * circle's detail screen, passing the whole bean along. The photo adapter takes plain strings and
 * only looks up the same views. Neither keeps any state beyond the list given to its constructor.
 */
package cn.lornelor.international.m_news.headerLline;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_dxq.CircleDetailsActivity;
import cn.lornelor.international.personview.RoundAngleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Holds no fields or methods of its own; it only groups the two adapters below.
 */
public class DynamicsAdapter {

    /**
     * 头部话题列表
     */
    public static class DynamicsHeaderAdapter extends BaseQuickAdapter<QzDataBean.RowsBean, BaseViewHolder> {
        public DynamicsHeaderAdapter(List<QzDataBean.RowsBean> data) {
            super(R.layout.dynamic_header, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, QzDataBean.RowsBean item) {
            LinearLayout root = (LinearLayout) holder.getView(R.id.root);
            RoundAngleImageView image = (RoundAngleImageView) holder.getView(R.id.image);
            TextView text = (TextView) holder.getView(R.id.text);

            // The icon is loaded asynchronously with the 4:3 item options, and the request is tied
            // to mContext, so Glide follows that context's lifecycle.
            Glide.with(mContext).load(item.getIcon()).apply(GlideConfigs.item_pic4x3).into(image);
            text.setText(item.getName());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                    // The bean travels under the key "EXTRA", so CircleDetailsActivity must read
                    // that same key. Because putExtra accepts it, RowsBean is Serializable or
                    // Parcelable.
                    intent.putExtra("EXTRA",item);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public static class DynamicsAddPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public DynamicsAddPhotoAdapter(List<String> data) {
            super(R.layout.dynamic_header, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // The three views are fetched, but the string item is never written into them, and
            // tapping the root runs an empty listener.
            LinearLayout root = (LinearLayout) holder.getView(R.id.root);
            RoundAngleImageView image = (RoundAngleImageView) holder.getView(R.id.image);
            TextView text = (TextView) holder.getView(R.id.text);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
