/*
 * Adapter for the photographer and forum lists. Every row uses the same binding layout, filled
 * from one DisclosureBean. The cover comes from the first media entry only. businessType, set by
 * the hosting screen, goes with the bean to LycForumDetailActivity when a row is tapped. The list
 * is owned here and changed only through clear and addAll.
 */
package cn.lornelor.international.m_disclosure;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.activity.ComForumActivity;
import cn.lornelor.international.activity.LycForumDetailActivity;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.databinding.MultiDisclosure1imgcenterBinding;
import cn.lornelor.international.m_common.GlideConfigs;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍客 / 论坛列表：标题、发布人、时间和第一张图（视频显示封面和播放图标），点击进入详情。
 */
public class DisclosureAdapter extends RecyclerView.Adapter<DisclosureAdapter.DisclosureHolder> {

    private Context context;
    private List<DisclosureBean> list = new ArrayList<>();
    /**
     * ComForumActivity.BUSINESS_PK, BUSINESS_LYC or BUSINESS_ZBHN; handed on to the detail page.
     */
    private int businessType = ComForumActivity.BUSINESS_PK;

    public DisclosureAdapter(Context context) {
        this.context = context;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Neither clear nor addAll notifies the RecyclerView, so the caller must call a notify method
     * after them.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Appends the items and returns how many were added.
     */
    public int addAll(List<DisclosureBean> items) {
        // items must not be null, since List.addAll throws on null.
        list.addAll(items);
        return items.size();
    }

    @NonNull
    @Override
    public DisclosureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DisclosureHolder(MultiDisclosure1imgcenterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DisclosureHolder holder, int position) {
        // The bean is final so the click listener below can capture it.
        final DisclosureBean bean = list.get(position);
        MultiDisclosure1imgcenterBinding binding = holder.binding;
        binding.titletext.setText(bean.getBreakingName());
        binding.origintext.setText(bean.getBreakingPeople());
        binding.timetext.setText(bean.getBreakingTime());
        binding.tvPraise.setText(String.valueOf(bean.getDzNum()));
        // The follow area is hidden on every row of this list.
        binding.gzlayout.setVisibility(View.GONE);
        // The poster's head image is loaded with the pichead options.
        Glide.with(context).load(bean.getIcon()).apply(GlideConfigs.pichead).into(binding.headimg);
        // The first media entry is the cover: a video shows its picture and the play icon, an
        // image shows itself.
        if (bean.getVideoUrl() != null && !bean.getVideoUrl().isEmpty()) {
            DisclosureBean.VideoUrlBean first = bean.getVideoUrl().get(0);
            // An entry counts as a video only when it carries a picture. Example: videoPicture ""
            // and a dataUrl show that dataUrl as an image with no play icon.
            boolean isVideo = !TextUtils.isEmpty(first.getVideoPicture());
            binding.img.setVisibility(View.VISIBLE);
            binding.videocenterimg.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            Glide.with(context).load(isVideo ? first.getVideoPicture() : first.getDataUrl())
                    .apply(GlideConfigs.item_pic4x3).into(binding.img);
        } else {
            // Both views are hidden when there is no media, because a recycled holder may still
            // show them from an earlier row.
            binding.img.setVisibility(View.GONE);
            binding.videocenterimg.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so a recycled holder opens the bean of its
        // current position.
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LycForumDetailActivity.class);
                intent.putExtra("EXTRA", bean);
                // The detail page receives the same business type as this list.
                intent.putExtra(LycForumDetailActivity.BUSINESS_TYPE, businessType);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the binding so that onBindViewHolder reaches the row views without findViewById.
     */
    static class DisclosureHolder extends RecyclerView.ViewHolder {
        MultiDisclosure1imgcenterBinding binding;

        DisclosureHolder(MultiDisclosure1imgcenterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
