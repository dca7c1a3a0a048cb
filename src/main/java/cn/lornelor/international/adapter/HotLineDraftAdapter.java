package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.widgets.slidedeleteview.SlideItem;

import java.util.List;

/**
 * ListView adapter for hotline drafts. Each row is a SlideItem whose swipe menu offers edit (opens
 * the draft) and delete (handed to the listener, which sends the request). The list handling
 * (getItem returns the position, clear and addData work on the caller's list without notifying)
 * comes from HotLineAuditingAdapter; only the rows differ.
 */
public class HotLineDraftAdapter extends HotLineAuditingAdapter {
    private OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {
        void delete(HotLineBean item);
    }

    public HotLineDraftAdapter(FragmentActivity activity, List<HotLineBean> dataList) {
        // The type only matters for the review rows, which this adapter does not draw.
        super(activity, dataList, null);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideViewHolder holder;
        if (convertView == null) {
            View contentView = inflater.inflate(R.layout.item_hotline_publish, parent, false);
            View menuView = inflater.inflate(R.layout.item_slide_menu, parent, false);
            holder = new SlideViewHolder(contentView, menuView);
            convertView = new SlideItem(activity);
            ((SlideItem) convertView).setContentView(contentView, menuView);
            convertView.setTag(holder);
        } else {
            holder = (SlideViewHolder) convertView.getTag();
        }
        final SlideItem slideItem = (SlideItem) convertView;
        final HotLineBean item = getDataList().get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getPublishTime());
        holder.tvType.setText("南阳热线");
        GlideUtil.loadImageGen(activity, item.getPictureUrl(), holder.img, R.drawable.cover_default_16x9);
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvEdit.setVisibility(View.GONE);
        holder.ivLabel.setVisibility(View.GONE);
        holder.tvSlideEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniJumpUtil.Hotline.toCaogao(activity, item.getId());
                slideItem.close();
            }
        });
        holder.tvSlideDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideItem.close();
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.delete(item);
                }
            }
        });
        slideItem.setOnSlideItemClickListener(new SlideItem.OnSlideItemClickListener() {
            @Override
            public void onClick() {
                UniJumpUtil.Hotline.toCaogao(activity, item.getId());
                slideItem.close();
            }
        });
        return convertView;
    }

    /**
     * The row views of HotLineAuditingAdapter plus the swipe menu's buttons.
     */
    class SlideViewHolder extends ViewHolder {
        TextView tvSlideEdit;
        TextView tvSlideDelete;

        private SlideViewHolder(View view, View menuView) {
            super(view);
            tvSlideDelete = menuView.findViewById(R.id.tv_slide_delete);
            tvSlideEdit = menuView.findViewById(R.id.tv_slide_edit);
        }
    }
}
