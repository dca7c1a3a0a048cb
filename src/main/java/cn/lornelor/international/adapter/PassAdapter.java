/*
 * Feeds a ListView with the user's published items, recycling rows through a ViewHolder kept in
 * each view's tag. getView picks the row state from breakingType: type 0 rows are hidden, and type
 * 1 rows open a detail screen when tapped. A tap remembers the item in jumpPublishBean and calls
 * jumpDisclosureDetail. That method fetches the detail over the network behind a loading dialog,
 * then starts the matching activity, or shows a failure toast. deleteJumpPublishBean later uses
 * the remembered item to drop it from the list and redraw.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.MyPublishActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.bean.PublishBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_disclosure.UserCameraDetailsActivity;
import cn.lornelor.international.m_mine.MyReportDetailActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are backed directly by the caller's list; addData, clear and deleteJumpPublishBean change
 * that same list.
 */
public class PassAdapter extends BaseAdapter {


    private Activity context;
    private List<PublishBean.ContentBean> dataList;
    private LayoutInflater inflater;
    private final int PAIKE = 0;
    private final int BAOLIAO = 1;
    /**
     * Written in the type 1 click listener before the request starts; it holds only the most
     * recent tapped item.
     */
    private PublishBean.ContentBean jumpPublishBean;//用于跳转页面时的参数

    public PassAdapter(Activity context, List<PublishBean.ContentBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // dataList must not be null, because its size is the row count.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the bean, so callers needing the data must read
        // dataList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. A recycled view carries its
        // holder in the tag, so the lookups are skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_publish, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PublishBean.ContentBean item = dataList.get(position);
        if (item.getBreakingType() == 0) {
            holder.tvType.setText("报料");
            // The row is still returned but hidden, so type 0 items take no visible space in the
            // list.
            convertView.setVisibility(View.GONE);
        } else if (item.getBreakingType() == 1) {
            convertView.setVisibility(View.VISIBLE);
            holder.tvType.setText("拍客");
            //跳转页面
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpPublishBean=item;
                    jumpDisclosureDetail(item.getId(), 0);
                }
            });

        } else {
            convertView.setVisibility(View.VISIBLE);
            holder.tvType.setText("");
            // Clearing the listener stops a view recycled from a type 1 row from still opening
            // that row's item.
            holder.rlContent.setOnClickListener(null);
        }
        holder.tvTitle.setText(item.getBreakingDescribe());
        holder.tvTime.setText(new FormatUtils().timeToHumanity(item.getBreakingTime()));
        // Picture order: with no videos, the pending Glide load is cleared first, so an earlier
        // async load cannot overwrite the default cover on a recycled view. Otherwise the first
        // video's videoPicture wins, then transcodePicture, then dataUrl. For example, an empty
        // videoPicture with a non-empty transcodePicture loads the transcode picture.
        if (item.getVideoUrl() == null || item.getVideoUrl().size() <= 0) {
            Glide.with(context).clear(holder.img);
            holder.img.setBackgroundResource(R.drawable.cover_default_4x3);
        } else {
            if (!TextUtils.isEmpty(item.getVideoUrl().get(0).getTranscodePicture()) || !TextUtils.isEmpty(item.getVideoUrl().get(0).getVideoPicture())){
                if (TextUtils.isEmpty(item.getVideoUrl().get(0).getVideoPicture())){
                    Glide.with(context).load(item.getVideoUrl().get(0).getTranscodePicture()).apply(GlideConfigs.item_pic4x3).into(holder.img);
                }else {
                    Glide.with(context).load(item.getVideoUrl().get(0).getVideoPicture()).apply(GlideConfigs.item_pic4x3).into(holder.img);
                }
            }else {
                Glide.with(context).load(item.getVideoUrl().get(0).getDataUrl()).apply(GlideConfigs.item_pic4x3).into(holder.img);
            }
        }
        // Only publicFlag 0 shows the private icon. Every other value hides it explicitly, so
        // recycled rows lose a previous icon.
        if (item.getPublicFlag() == 0) {
            holder.ivLabel.setBackgroundResource(R.drawable.icon_private);
            holder.ivLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivLabel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Empties the backing list without calling notifyDataSetChanged; the caller must refresh the
     * view.
     */
    public void clear() {
        dataList.clear();
    }

    class ViewHolder {
        TextView tvType;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDelete;
        TextView tvEdit;
        ImageView ivLabel;
        RoundAngleImageView img;
        RelativeLayout rlContent;

        private ViewHolder(View view) {
            img = (RoundAngleImageView) view.findViewById(R.id.img);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            ivLabel = (ImageView) view.findViewById(R.id.iv_label);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }

    /**
     * Appends to the backing list without notifying, like clear.
     */
    public void addData(List<PublishBean.ContentBean> list) {
        dataList.addAll(list);
    }

    //爆料详情
    private void jumpDisclosureDetail(String id, final int type) {
        // The dialog is shown first and dismissed on every path: empty id, success and failure.
        // type selects the target screen: 0 opens UserCameraDetailsActivity for a result, and 1
        // opens MyReportDetailActivity.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        // An empty or null id skips the request entirely and shows the same failure toast as a bad
        // response.
        if (!TextUtils.isEmpty(id)) {
            SAASNetworkService service = SAASRetrofitFactory.createPaikeApi();
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            // The request is asynchronous, so the dialog stays up until one of the callback
            // methods runs.
            service.getDisclosureDetail(params).enqueue(new MyBaseCallback<BaseEntity<DisclosureBean>>(context) {
                @Override
                public void onSuccess(BaseEntity<DisclosureBean> entity) {
                    super.onSuccess(entity);
                    dialog.dismiss();
                    // Only a non-null entity with code 200 counts as success; any other code ends
                    // with the failure toast.
                    if (entity != null && entity.getCode() == 200) {
                        DisclosureBean bean = entity.getResult();
                        if (type == 0) {
                            Intent intent = new Intent(context, UserCameraDetailsActivity.class);
                            // The DisclosureBean travels under the EXTRA key, so it must be
                            // Serializable or Parcelable for this putExtra call to compile.
                            intent.putExtra("EXTRA", bean);
                            intent.putExtra("delete", 1);
                            // Started for result with REQUEST_PAIKE_DETAIL and delete=1. The only caller
                            // in this class passes type 0.
                            context.startActivityForResult(intent, MyPublishActivity.REQUEST_PAIKE_DETAIL);
                        } else if (type == 1) {
                            Intent intent = new Intent(context, MyReportDetailActivity.class);
                            intent.putExtra("EXTRA", bean);
                            // Plain startActivity, so this screen reports no result back.
                            context.startActivity(intent);
                        }
                    } else {
                        AlertUtils.getsingleton().toast("页面跳转失败!");
                    }
                }

                @Override
                public void onFail(String msg) {
                    // The base class handles the failure first; here the dialog is only closed,
                    // with no toast of its own.
                    super.onFail(msg);
                    dialog.dismiss();
                }
            });
        } else {
            dialog.dismiss();
            AlertUtils.getsingleton().toast("页面跳转失败!");
        }


    }

    /**
     * The item is removed only when it is still in the list, and contains and remove both match by
     * ContentBean equality. A repeated call finds nothing to remove, unless an equal element
     * remains.
     */
    public void deleteJumpPublishBean() {
        if(dataList!=null && jumpPublishBean!=null && dataList.contains(jumpPublishBean)){
            dataList.remove(jumpPublishBean);
            notifyDataSetChanged();
        }

    }

}
