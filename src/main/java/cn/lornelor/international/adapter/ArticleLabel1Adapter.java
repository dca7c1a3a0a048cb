/*
 * Shows article labels as a list of tappable text chips and hands the tapped label to an optional
 * listener. The adapter keeps the list passed to its constructor, and each bind shortens and sizes
 * the label text according to its length.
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

public class ArticleLabel1Adapter extends RecyclerView.Adapter<ArticleLabel1Adapter.BaseHolder> {

    private Activity mActivity;
    /**
     * The caller's list itself, not a copy; a null list shows zero rows.
     */
    private List<ArticleLabelBean> mDatas;

    public ArticleLabel1Adapter(Activity activity, List<ArticleLabelBean> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_article_label, parent, false);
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

        private TextView mTvTitle;

        private BaseHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void bindData(int position) {
            final ArticleLabelBean bean = mDatas.get(position);
            mTvTitle.setText(bean.getLabelName());
            // Names under five characters show at 14sp and names of exactly five at 12sp. Longer
            // names are cut to their first five characters plus "..." at 12sp, so a six-character
            // name shows five characters followed by "...".
            if (bean.getLabelName().length() < 5) {
                mTvTitle.setTextSize(14);
            } else if (bean.getLabelName().length() == 5) {
                mTvTitle.setTextSize(12);
            } else if (bean.getLabelName().length() > 5) {
                mTvTitle.setText(String.format("%s", bean.getLabelName().substring(0, 5) + "..."));
                mTvTitle.setTextSize(12);
            }
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks; without a listener the tap does nothing.
                    if (mListener != null) {
                        mListener.onClick(bean);
                    }
                }
            });
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(ArticleLabelBean subItems);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
