/*
 * Lists the user's published items in a ListView, with each row wrapped in a SlideItem that
 * reveals an edit and delete menu. Tapping a row or its edit action opens PaikePublishActivity
 * with the row's bean under "EXTRA_TEXT" and closes the slide. Delete first asks for confirmation
 * through CommonDialogFragment, then sends the id to deleteMyPublish. On a 200 code the row is
 * removed from dataList and the list is refreshed. The adapter keeps the caller's list reference,
 * so clear and addData change that list directly and leave notifying to the caller.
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
import android.widget.RelativeLayout;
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
import cn.lornelor.international.widgets.slidedeleteview.SlideItem;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftAdapter extends BaseAdapter {
    private FragmentActivity activity;
    /**
     * Caller-owned list used as is; changes made here or by the caller are visible to both.
     */
    private List<PublishBean.ContentBean> dataList;
    private LayoutInflater inflater;

    public DraftAdapter(FragmentActivity context, List<PublishBean.ContentBean> dataList) {
        this.activity = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, so callers of getItem get an index rather than the
        // bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with attachToRoot false gives correct layout params without adding the
            // views to the ListView. Both views are then placed inside a new SlideItem, so a
            // recycled convertView is always a SlideItem carrying the holder as its tag.
            View contentView = inflater.inflate(R.layout.item_my_publish, parent, false);
            View menuView = inflater.inflate(R.layout.item_slide_menu, parent, false);
            viewHolder = new ViewHolder(contentView, menuView);
            convertView = new SlideItem(activity);
            ((SlideItem) convertView).setContentView(contentView, menuView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SlideItem slideItem = ((SlideItem) convertView);

        final PublishBean.ContentBean item = dataList.get(position);
        // Only types 0 and 1 set a label; any other value keeps whatever text a recycled row last
        // showed.
        if (item.getBreakingType() == 0) {
            viewHolder.tvType.setText("报料");
        } else if (item.getBreakingType() == 1) {
            viewHolder.tvType.setText("拍客");
        }
        viewHolder.tvTitle.setText(item.getBreakingDescribe());
        viewHolder.tvTime.setText(new FormatUtils().timeToHumanity(item.getBreakingTime()));

        // Only the first video is used for the cover. If both pictures are empty, dataUrl is
        // loaded; if only videoPicture is empty, transcodePicture is used; otherwise videoPicture
        // wins. A missing or empty video list shows the default 4:3 cover, which also clears an
        // image left from a recycled row.
        if (item.getVideoUrl() != null && item.getVideoUrl().size() > 0) {
            if (TextUtils.isEmpty(item.getVideoUrl().get(0).getTranscodePicture()) && TextUtils.isEmpty(item.getVideoUrl().get(0).getVideoPicture())) {
                Glide.with(activity)
                        .load(item.getVideoUrl().get(0).getDataUrl())
                        .apply(GlideConfigs.item_pic4x3)
                        .into(viewHolder.img);
            } else if (TextUtils.isEmpty(item.getVideoUrl().get(0).getVideoPicture())) {
                Glide.with(activity)
                        .load(item.getVideoUrl().get(0).getTranscodePicture())
                        .apply(GlideConfigs.item_pic4x3)
                        .into(viewHolder.img);
            } else {
                Glide.with(activity)
                        .load(item.getVideoUrl().get(0).getVideoPicture())
                        .apply(GlideConfigs.item_pic4x3)
                        .into(viewHolder.img);
            }
        } else {
            viewHolder.img.setImageResource(R.drawable.cover_default_4x3);
        }

        viewHolder.tvSlideDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and id are captured at bind time and passed through the dialog to
                // deleteData.
                showDeleteDialog(position, item.getId());
            }
        });

        viewHolder.tvSlideEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, PaikePublishActivity.class);
                // Passing the bean as an extra requires ContentBean to be Serializable or
                // Parcelable.
                in.putExtra("EXTRA_TEXT", item);
                activity.startActivity(in);
                slideItem.close();
            }
        });

        // A tap on the row content opens the same editor as the slide menu's edit action.
        slideItem.setOnSlideItemClickListener(new SlideItem.OnSlideItemClickListener() {
            @Override
            public void onClick() {
                Intent in = new Intent(activity, PaikePublishActivity.class);
                in.putExtra("EXTRA_TEXT", item);
                activity.startActivity(in);
                slideItem.close();
            }
        });

        return convertView;
    }

    public void clear() {
        dataList.clear();
    }

    public void addData(List<PublishBean.ContentBean> list) {
        dataList.addAll(list);
    }

    /**
     * The loading dialog is dismissed in both callbacks. Only a non-null response with code 200
     * removes the row at the captured position, refreshes and shows a toast; any other response
     * leaves dataList unchanged.
     */
    private void deleteData(final int position, String id) {
        SAASNetworkService service = SAASRetrofitFactory.createPaikeApi();
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        service.deleteMyPublish(map)
                .enqueue(new MyBaseCallback<BaseEntity>(activity) {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        super.onSuccess(baseEntity);
                        loadingDialog.dismiss();
                        if (baseEntity != null && baseEntity.getCode() == 200) {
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

    /**
     * Not cancelable, so only the cancel or delete buttons close it. The delete is sent only after
     * confirm, and the dialog is dismissed first.
     */
    private void showDeleteDialog(final int position, final String id) {
        final CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CommonDialogFragment.TITLE_TEXT, "提示");
        bundle.putString(CommonDialogFragment.CONTENT_TEXT, "确认要删除本条数据吗?");
        bundle.putString(CommonDialogFragment.CANCEL_TEXT, "取消");
        bundle.putString(CommonDialogFragment.CONFIRM_TEXT, "删除");
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        dialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void cancel() {
                dialogFragment.dismiss();
            }

            @Override
            public void confirm() {
                dialogFragment.dismiss();
                deleteData(position, id);
            }
        });
    }

    /**
     * Menu actions are found in menuView and row fields in contentView, matching the two layouts
     * inflated in getView.
     */
    class ViewHolder {
        TextView tvEdit, tvDelete, tvSlideEdit, tvSlideDelete;
        RoundAngleImageView img;
        ImageView ivLabel;
        TextView tvType;
        TextView tvTitle;
        TextView tvTime;
        RelativeLayout rlContent;

        private ViewHolder(View contentView, View menuView) {
            tvSlideDelete = menuView.findViewById(R.id.tv_slide_delete);
            tvSlideEdit = menuView.findViewById(R.id.tv_slide_edit);

            tvEdit = contentView.findViewById(R.id.tv_edit);
            tvDelete = contentView.findViewById(R.id.tv_delete);
            img = contentView.findViewById(R.id.img);
            ivLabel = contentView.findViewById(R.id.iv_label);
            tvType = contentView.findViewById(R.id.tv_type);
            tvTitle = contentView.findViewById(R.id.tv_title);
            tvTime = contentView.findViewById(R.id.tv_time);
            rlContent = contentView.findViewById(R.id.rl_content);
        }
    }
}
