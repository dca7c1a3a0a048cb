/*
 * Shows sub-type labels as text chips whose taps only signal that some chip was clicked. addData
 * replaces the contents of the list given to the constructor and redraws, and each bind sizes or
 * shortens the text according to its length.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;

import java.util.List;

public class ArticleSonTypeAdapter extends RecyclerView.Adapter<ArticleSonTypeAdapter.BaseHolder> {

    private Activity mActivity;
    private List<ArticleLabelBean> mDatas;

    public ArticleSonTypeAdapter(Activity activity, List<ArticleLabelBean> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_article_son_type, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        private TextView mTvSonType;

        private BaseHolder(@NonNull View itemView) {
            super(itemView);
            mTvSonType = itemView.findViewById(R.id.tv_son_type);
        }

        public void bindData(int position) {
            ArticleLabelBean bean = mDatas.get(position);
            mTvSonType.setText(bean.getLabelName());
            // Under five characters 14sp and exactly five 12sp. Longer names are cut to five
            // characters plus "..." at 12sp, so a seven-character name shows five characters and
            // "...".
            if (bean.getLabelName().length() < 5) {
                mTvSonType.setTextSize(14);
            } else if (bean.getLabelName().length() == 5) {
                mTvSonType.setTextSize(12);
            } else if (bean.getLabelName().length() > 5) {
                mTvSonType.setText(String.format("%s", bean.getLabelName().substring(0, 5) + "..."));
                mTvSonType.setTextSize(12);
            }
            mTvSonType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback carries no bean or position, so the listener cannot tell which
                    // chip was tapped.
                    if (mListener != null) {
                        mListener.onItemClick();
                    }
                }
            });
        }
    }

    /**
     * Null until set, in which case taps are ignored.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void addData(List<ArticleLabelBean> subscribeBeans) {
        // Clears and refills the constructor's list in place, then redraws all rows.
        // subscribeBeans must not be null, since addAll would throw after the list was already
        // cleared.
        mDatas.clear();
        mDatas.addAll(subscribeBeans);
        notifyDataSetChanged();
    }
}
