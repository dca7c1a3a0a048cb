package cn.lornelor.international.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.widgets.slidedeleteview.SlideItem;

import java.util.List;

/**
 * ListView adapter for hotline drafts. Each row is a SlideItem whose swipe menu offers edit (opens
 * the draft) and delete (handed to the listener, which sends the request).
 */
public class HotLineDraftAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private List<HotLineBean> dataList;
    private LayoutInflater inflater;
    private OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {
        void delete(HotLineBean item);
    }

    public HotLineDraftAdapter(FragmentActivity activity, List<HotLineBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        inflater = LayoutInflater.from(activity);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; use getDataList() to reach the item itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View contentView = inflater.inflate(R.layout.item_hotline_publish, parent, false);
            View menuView = inflater.inflate(R.layout.item_slide_menu, parent, false);
            holder = new ViewHolder(contentView, menuView);
            convertView = new SlideItem(activity);
            ((SlideItem) convertView).setContentView(contentView, menuView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SlideItem slideItem = (SlideItem) convertView;
        final HotLineBean item = dataList.get(position);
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

    public List<HotLineBean> getDataList() {
        return dataList;
    }

    public void clear() {
        // The caller's own list; the caller notifies afterwards.
        dataList.clear();
    }

    //追加数据
    public void addData(List<HotLineBean> list) {
        dataList.addAll(list);
    }

    class ViewHolder {
        RoundAngleImageView img;
        TextView tvType;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDelete;
        TextView tvEdit;
        ImageView ivLabel;
        TextView tvSlideEdit;
        TextView tvSlideDelete;

        private ViewHolder(View view, View menuView) {
            img = view.findViewById(R.id.img);
            tvType = view.findViewById(R.id.tv_type);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvDelete = view.findViewById(R.id.tv_delete);
            tvEdit = view.findViewById(R.id.tv_edit);
            ivLabel = view.findViewById(R.id.iv_label);
            tvSlideDelete = menuView.findViewById(R.id.tv_slide_delete);
            tvSlideEdit = menuView.findViewById(R.id.tv_slide_edit);
        }
    }
}
