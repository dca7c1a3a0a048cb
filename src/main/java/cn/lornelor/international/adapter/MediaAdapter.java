/*
 * Keeps the picked items in mData and shows one cell per item, plus a trailing add cell while
 * fewer than mMaxCount are picked. A single progress counter, driven by mProgressRunnable on a
 * Handler, is shared by all items that have no online path yet, so each such cell shows the same
 * percentage. Each tick re-binds the whole list.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.UpLoadImgBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页选中的图片/视频：每项显示缩略图和删除按钮，未上传完成时盖上进度；数量未满时最后一格为添加。
 * Compression time is not reported, so the progress shown is an estimate: startCalcProgress for
 * pictures, startVideoProgress with the estimated seconds for a video. An item shows it until its
 * online path arrives.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MyHolder> {
    private static final int TYPE_MEDIA = 0;
    private static final int TYPE_ADD = 1;

    private Context mContext;
    private int mLayoutId;
    private int mMaxCount;
    private List<UpLoadImgBean> mData = new ArrayList<>();
    private OnAddMediaListener mOnAddMediaListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Bound to the looper of the thread that creates the adapter; progress ticks are posted there
     * and re-bind the views.
     */
    private Handler mHandler = new Handler();
    /**
     * 估算的进度（0-99），完成前一直停在99
     */
    private int mProgress;
    /**
     * Delay between ticks in milliseconds; 99 ticks reach the cap, so a run lasts about 99 times
     * this value.
     */
    private long mProgressStep = 100;

    public interface OnAddMediaListener {
        void onAddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public MediaAdapter(Context context, OnAddMediaListener onAddMediaListener, int maxCount) {
        this(R.layout.item_media, onAddMediaListener, context, maxCount);
    }

    public MediaAdapter(int layoutId, OnAddMediaListener onAddMediaListener, Context context, int maxCount) {
        this.mLayoutId = layoutId;
        this.mOnAddMediaListener = onAddMediaListener;
        this.mContext = context;
        this.mMaxCount = maxCount;
    }

    public List<UpLoadImgBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 图片压缩上传开始，约2秒走完估算进度
     */
    public void startCalcProgress() {
        // 20 ms a tick gives 99 × 20 = 1980 ms, about 2 seconds to reach 99%.
        startProgress(20);
    }

    /**
     * 视频压缩开始，按估算的秒数走完进度
     */
    public void startVideoProgress(long second) {
        // Ten ms per estimated second spreads the 99 ticks over that time: 5 seconds gives a 50 ms
        // step and 4950 ms in all, and 0 or less is raised to 1 second, a 10 ms step.
        startProgress(Math.max(second, 1) * 10);
    }

    private void startProgress(long step) {
        // Removing the pending tick first keeps a restart from running two chains at once, which
        // would double the speed.
        mHandler.removeCallbacks(mProgressRunnable);
        mProgress = 0;
        mProgressStep = step;
        mHandler.postDelayed(mProgressRunnable, mProgressStep);
        notifyDataSetChanged();
    }

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // At 99 no further tick is posted, so the chain stops until startProgress runs again.
            if (mProgress < 99) {
                mProgress++;
                notifyDataSetChanged();
                mHandler.postDelayed(this, mProgressStep);
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? TYPE_MEDIA : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, 3 items give 4 cells, the last being the add cell; 9 items give 9
        // cells and no add cell.
        return mData.size() < mMaxCount ? mData.size() + 1 : mData.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // The add cell reuses the media layout, so delete and progress are hidden here and set
        // visible again when a recycled holder is bound to an item.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setImageResource(R.drawable.ic_circle_add);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddMediaListener != null) {
                        mOnAddMediaListener.onAddMedia();
                    }
                }
            });
            return;
        }
        final UpLoadImgBean item = mData.get(position);
        // The compressed file is preferred once its path is set; until then the local path is
        // shown.
        Glide.with(mContext).load(TextUtils.isEmpty(item.getCompressPath()) ? item.getLocalPath() : item.getCompressPath()).into(holder.ivImg);
        // An item counts as uploaded once it has an online path; before that it shows the shared
        // counter.
        if (TextUtils.isEmpty(item.getOnlinePath())) {
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(mProgress + "%");
        } else {
            holder.tvProgress.setVisibility(View.GONE);
        }
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.ivDelete.setImageResource(R.drawable.ic_btn_close);
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the bound item rather than a position, so it finds the right entry after
                // earlier removals; the full refresh also brings back the add cell when the count
                // drops below the limit.
                mData.remove(item);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;
        TextView tvProgress;

        MyHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }
    }
}
