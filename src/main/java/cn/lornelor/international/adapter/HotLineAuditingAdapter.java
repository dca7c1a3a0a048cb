/*
 * ListView adapter for a user's hotline submissions that are either rejected or awaiting review.
 * Rows are recycled through a ViewHolder kept in each view's tag. Each row shows the title,
 * publish time, a fixed type label and a cover picture. Status "3" shows a no-pass label and,
 * unless the type is "1", makes the edit button and the row open the draft editor. Any other
 * status shows an auditing label with no click actions. The caller's list is used by reference,
 * and clear and addData change it without notifying the view.
 */
package cn.lornelor.international.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.UniJumpUtil;

import java.util.List;

public class HotLineAuditingAdapter extends BaseAdapter {


    protected FragmentActivity activity;
    /**
     * Same list object the caller passed in. A null list makes getCount throw
     * NullPointerException.
     */
    private List<HotLineBean> dataList;
    protected LayoutInflater inflater;
    /**
     * "1" turns off editing of rejected entries.
     */
    private String mType;

    public HotLineAuditingAdapter(FragmentActivity activity, List<HotLineBean> dataList,String type) {
        this.activity = activity;
        this.dataList = dataList;
        inflater = LayoutInflater.from(activity);
        this.mType=type;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the HotLineBean. Use getDataList to reach the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when there is none to reuse. Reused views already carry their
        // ViewHolder as a tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotline_publish, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HotLineBean item = dataList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getPublishTime());
        holder.tvType.setText("南阳热线");
        // Loads the picture URL into the row image, passing the 16x9 default cover resource.
        GlideUtil.loadImageGen(activity,
                item.getPictureUrl(), holder.img,R.drawable.cover_default_16x9);
        // These views are reset on every bind because a recycled row may keep the state of another
        // entry.
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvEdit.setVisibility(View.GONE);
        holder.ivLabel.setVisibility(View.VISIBLE);
        // equals is called on the constant, so a null status falls through to the auditing branch.
        if ("3".equals(item.getStatus())) {//未通过
            holder.ivLabel.setBackgroundResource(R.drawable.icon_no_pass);
            if ("1".equals(mType)) {
                holder.tvEdit.setVisibility(View.GONE);
                // Listeners are cleared explicitly so that a recycled row doesn't keep another
                // entry's edit action.
                holder.tvEdit.setOnClickListener(null);
                holder.rl_content.setOnClickListener(null);
            } else {
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the edit button and the whole content area open the draft editor
                        // with the entry's id.
                        UniJumpUtil.Hotline.toCaogao(activity, item.getId());
                    }
                });
                holder.rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UniJumpUtil.Hotline.toCaogao(activity, item.getId());
                    }
                });
            }
        } else {//待审核
            holder.ivLabel.setBackgroundResource(R.drawable.icon_auditing);
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvEdit.setOnClickListener(null);
            // Entries awaiting review can't be tapped, so listeners left by a recycled rejected
            // row are removed.
            holder.rl_content.setOnClickListener(null);
        }
        return convertView;
    }

    public List<HotLineBean> getDataList() {
        return dataList;
    }

    public void clear() {
        // Clears the caller's list as well. The caller must call notifyDataSetChanged to refresh
        // the ListView.
        dataList.clear();
    }

    //追加数据
    public void addData(List<HotLineBean> list) {
        // Appends to the shared list without notifying. A null argument throws
        // NullPointerException.
        dataList.addAll(list);
    }

    /**
     * Holds the row's views, looked up once per inflated view and then reused on every later bind.
     */
    class ViewHolder {
        RoundAngleImageView img;
        TextView tvType;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDelete;
        TextView tvEdit;
        ImageView ivLabel;
        RelativeLayout rl_content;

        protected ViewHolder(View view) {
            img = (RoundAngleImageView) view.findViewById(R.id.img);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            ivLabel = (ImageView) view.findViewById(R.id.iv_label);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }
}
