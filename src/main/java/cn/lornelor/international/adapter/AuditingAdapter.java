/*
 * Shows the user's own submissions as ListView rows, each with a type label, a description, a
 * readable time, a cover taken from the first video entry, and delete and edit controls that
 * depend on the audit status. getView reuses row views through a ViewHolder kept in the row's tag
 * and rebinds every field on each call. Delete opens a confirmation dialog whose confirm button
 * sends a delete request, and only a success response with code 200 removes the entry and
 * refreshes the list. Edit opens the publish screen with the entry as an extra.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lornelor.international.CommonDialogFragment;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PublishBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_disclosure.PaikePublishActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditingAdapter extends BaseAdapter {
    private FragmentActivity activity;
    /**
     * Holds the caller's list by reference, so clear, addData and a successful delete all change
     * that same list.
     */
    private List<PublishBean.ContentBean> dataList;
    private LayoutInflater inflater;
    public AuditingAdapter(FragmentActivity activity, List<PublishBean.ContentBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry; getView reads entries from dataList
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its
        // ViewHolder is stored in the tag; later binds of that row skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_publish, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublishBean.ContentBean contentBean = dataList.get(position);
        if (contentBean.getBreakingType() == 0) {
            holder.tvType.setText("报料");
        } else if (contentBean.getBreakingType() == 1) {
            holder.tvType.setText("拍客");
        }

        holder.tvTitle.setText(contentBean.getBreakingDescribe());
        holder.tvTime.setText(new FormatUtils().timeToHumanity(contentBean.getBreakingTime()));
        // Cover priority for the first video entry is videoPicture, then transcodePicture, then
        // the raw dataUrl. For example, an empty videoPicture with a non-empty transcodePicture
        // loads the transcode picture.
        if (contentBean.getVideoUrl() != null && contentBean.getVideoUrl().size() > 0) {
            if (TextUtils.isEmpty(contentBean.getVideoUrl().get(0).getTranscodePicture())
                    && TextUtils.isEmpty(contentBean.getVideoUrl().get(0).getVideoPicture())) {
                Glide.with(activity).load(contentBean.getVideoUrl().get(0).getDataUrl()).apply(GlideConfigs.item_pic4x3).into(holder.img);
            } else if (TextUtils.isEmpty(contentBean.getVideoUrl().get(0).getVideoPicture())) {
                Glide.with(activity).load(contentBean.getVideoUrl().get(0).getTranscodePicture()).apply(GlideConfigs.item_pic4x3).into(holder.img);
            } else {
                Glide.with(activity).load(contentBean.getVideoUrl().get(0).getVideoPicture()).apply(GlideConfigs.item_pic4x3)
                        .into(holder.img);
            }
        } else {
            // With no video, any earlier image load is cleared and the background is set to the
            // default 4x3 cover.
            Glide.with(activity).clear(holder.img);
            holder.img.setBackgroundResource(R.drawable.cover_default_4x3);
        }
        // Listeners are set again on every bind so a recycled row acts on the entry it now shows;
        // position and contentBean are captured from this call.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position, contentBean.getId());
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PaikePublishActivity.class);
                intent.putExtra("EXTRA_TEXT", contentBean);
                activity.startActivity(intent);
            }
        });
        // Status 0 hides delete and edit. Status 2 shows delete and shows edit only for type 1.
        // Status 3 shows delete but not edit. All three show a status label; other status values
        // change none of these views.
        if (contentBean.getAuditStatus() == 0) {
            holder.ivLabel.setBackgroundResource(R.drawable.icon_auditing);

            holder.tvDelete.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.GONE);
            holder.ivLabel.setVisibility(View.VISIBLE);
        } else if (contentBean.getAuditStatus() == 2) {
            holder.ivLabel.setBackgroundResource(R.drawable.icon_no_pass);

            holder.tvDelete.setVisibility(View.VISIBLE);
            if (contentBean.getBreakingType() == 0) {
                holder.tvEdit.setVisibility(View.GONE);
            } else if (contentBean.getBreakingType() == 1) {
                holder.tvEdit.setVisibility(View.VISIBLE);
            }
            holder.ivLabel.setVisibility(View.VISIBLE);
        } else if (contentBean.getAuditStatus() == 3) {
            holder.ivLabel.setBackgroundResource(R.drawable.icon_shut);

            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvEdit.setVisibility(View.GONE);
            holder.ivLabel.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Sends the id as the only map entry and keeps a loading dialog open until either callback
     * runs.
     */
    private void deleteData(int position, String id) {
        SAASNetworkService service = SAASRetrofitFactory.createPaikeApi();
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        service.deleteMyPublish(map).enqueue(new MyBaseCallback<BaseEntity>(activity) {
            @Override
            public void onSuccess(BaseEntity response) {
                // The base callback runs first; the loading dialog is then closed on both the
                // success and the failure path.
                super.onSuccess(response);
                loadingDialog.dismiss();
                // Removes the entry at the position captured when the row was bound, then
                // refreshes the list and shows a toast.
                if (response != null && response.getCode() == 200) {
                    dataList.remove(position);
                    notifyDataSetChanged();
                    AlertUtils.getsingleton().toast("删除成功");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                loadingDialog.dismiss();
            }
        });
    }

    private void showDeleteDialog(int position, String id) {
        final CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CommonDialogFragment.TITLE_TEXT, "提示");
        bundle.putString(CommonDialogFragment.CONTENT_TEXT, "确认要删除本条数据吗?");
        bundle.putString(CommonDialogFragment.CANCEL_TEXT, "取消");
        bundle.putString(CommonDialogFragment.CONFIRM_TEXT, "删除");
        dialogFragment.setArguments(bundle);
        // A non-cancelable dialog can only be closed through its two buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        dialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void cancel() {
                dialogFragment.dismiss();
            }

            @Override
            public void confirm() {
                // Confirm closes the dialog before starting the delete for this row's position and
                // id.
                dialogFragment.dismiss();
                deleteData(position, id);
            }
        });
    }

    /**
     * Does not notify the view; the caller must call notifyDataSetChanged after clear or addData.
     */
    public void clear() {
        dataList.clear();
    }

    public void addData(List<PublishBean.ContentBean> list) {
        dataList.addAll(list);
    }

    /**
     * Holds the row's subviews, looked up once when the row is inflated and reused on every later
     * bind.
     */
    class ViewHolder {
        RoundAngleImageView img;
        TextView tvType;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDelete;
        TextView tvEdit;
        ImageView ivLabel;

        private ViewHolder(View itemView) {
            img = itemView.findViewById(R.id.img);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            ivLabel = itemView.findViewById(R.id.iv_label);
        }
    }
}
