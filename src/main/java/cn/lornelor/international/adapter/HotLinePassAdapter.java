/*
 * Binds published hotline posts into a ListView row layout whose two text buttons are repurposed,
 * with tvEdit becoming 回复 and tvDelete becoming 评价. The reply button appears only when the post
 * has a non-empty cmediaId, while the rating button is always shown. Taps go to the OnItemCLick
 * listener set with setOnItemCLick and are ignored while none is set. The caller's list is kept by
 * reference and changed in place by clear and addData, without notifying the adapter.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.HotLinePublishPassBean;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.GlideUtil;

import java.util.List;

/**
 * ListView adapter for published (passed) hotline posts. Each row offers a reply to the handling
 * media, shown once a media is assigned, and a five-star rating; both go to the listener.
 */
public class HotLinePassAdapter extends BaseAdapter {
    private Activity activity;
    private List<HotLinePublishPassBean> dataList;
    private LayoutInflater inflater;
    private OnItemCLick onItemCLick;

    public interface OnItemCLick {
        void OnReply(HotLinePublishPassBean item);

        void onFiveStar(HotLinePublishPassBean item);
    }

    public HotLinePassAdapter(Activity activity, List<HotLinePublishPassBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        // Created once from the Activity and reused for every row inflation.
        inflater = LayoutInflater.from(activity);
    }

    public void setOnItemCLick(OnItemCLick onItemCLick) {
        this.onItemCLick = onItemCLick;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the bean; use
        // getDataList().get(position) to get the bean.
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
            convertView = inflater.inflate(R.layout.item_hotline_publish, parent, false);
            // The holder is kept in the view's tag, so recycled rows skip the findViewById
            // lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HotLinePublishPassBean item = dataList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getCreateTime());
        holder.tvType.setText("南阳热线");
        // The label icon is hidden for every row.
        holder.ivLabel.setVisibility(View.GONE);
        GlideUtil.loadImageGen(activity, item.getPictureUrl(), holder.img, R.drawable.cover_default_16x9);
        // 有处理媒体时可以回复
        if (TextUtils.isEmpty(item.getCmediaId())) {
            holder.tvEdit.setVisibility(View.GONE);
            // The listener is cleared as well as the button hidden, so a recycled row does not
            // keep the previous post's reply handler.
            holder.tvEdit.setOnClickListener(null);
        } else {
            // Made visible explicitly, since the recycled view may have been hidden for a post
            // without media.
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvEdit.setText("回复");
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCLick != null) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives taps.
                        onItemCLick.OnReply(item);
                    }
                }
            });
        }
        // Always visible, because every post can be rated.
        holder.tvDelete.setVisibility(View.VISIBLE);
        holder.tvDelete.setText("评价");
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCLick != null) {
                    onItemCLick.onFiveStar(item);
                }
            }
        });
        return convertView;
    }

    public List<HotLinePublishPassBean> getDataList() {
        return dataList;
    }

    public void clear() {
        // Also empties the caller's list, since it is the same object; call notifyDataSetChanged
        // afterwards.
        dataList.clear();
    }

    //追加数据
    public void addData(List<HotLinePublishPassBean> list) {
        // Appends to the same list without notifying; a null list throws.
        dataList.addAll(list);
    }

    /**
     * Lookups are done once per inflated row, and the fields stay bound to that row's views while
     * it is recycled.
     */
    class ViewHolder {
        RoundAngleImageView img;
        TextView tvType;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDelete;
        TextView tvEdit;
        ImageView ivLabel;

        private ViewHolder(View view) {
            img = view.findViewById(R.id.img);
            tvType = view.findViewById(R.id.tv_type);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvDelete = view.findViewById(R.id.tv_delete);
            tvEdit = view.findViewById(R.id.tv_edit);
            ivLabel = view.findViewById(R.id.iv_label);
        }
    }
}
