/*
 * Shows a row of category titles from QzBean.Rows and keeps a single one selected. The selection
 * lives on the beans themselves through isSelect and setSelect. Tapping an unselected title clears
 * every other flag, marks that title, tells the listener and redraws, while getSelectBean reads
 * the flag back. setmDatas swaps the list without redrawing, so the adapter must be notified
 * afterwards.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.QzBean;

import java.util.List;

public class QzTypeAdapter extends RecyclerView.Adapter<QzTypeAdapter.BaseHolder> {
    private List<QzBean.Rows> mDatas;
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;

    public QzTypeAdapter(Activity activity, List<QzBean.Rows> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<QzBean.Rows> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<QzBean.Rows> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_qz_type, parent, false);
        return new BaseHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class BaseHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;

        private BaseHolder(final View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void bindData(int position) {
            // The click listener captures this bean, and rebinding the holder to another position
            // replaces the listener, so a tap always acts on the bean currently shown.
            final QzBean.Rows bean = mDatas.get(position);
            mTvTitle.setText(bean.getTypeName());

            if (bean.isSelect()) {
                mTvTitle.setTextColor(mActivity.getResources().getColor(R.color.text_852));
            } else {
                mTvTitle.setTextColor(mActivity.getResources().getColor(R.color.tj_9e));
            }


            // Titles under five characters use size 14 and titles of exactly five use 12. Longer
            // ones are cut to their first five characters plus "..." at size 12, so a
            // seven-character name shows five characters and the dots. The sizes are in sp, the
            // TextView default unit.
            if (bean.getTypeName().length() < 5) {
                mTvTitle.setTextSize(14);
            } else if (bean.getTypeName().length() == 5) {
                mTvTitle.setTextSize(12);
            } else if (bean.getTypeName().length() > 5) {
                mTvTitle.setText(String.format("%s", bean.getTypeName().substring(0, 5) + "..."));
                mTvTitle.setTextSize(12);
            }

            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title that is already selected does nothing, so the listener
                    // only hears about real changes.
                    if (bean.isSelect()) {
                        return;
                    }

                    // All flags are cleared first, so at most one bean stays selected even if the
                    // list arrived with several set.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).isSelect()) {
                            mDatas.get(i).setSelect(false);
                        }
                    }

                    bean.setSelect(true);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(bean);
                    }
                    // A full redraw lets the old selection lose its highlight color and the new
                    // one gain it.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns the first selected bean in list order, or null when none is selected.
     */
    public QzBean.Rows getSelectBean() {
        for (QzBean.Rows bean : mDatas) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(QzBean.Rows bean);
    }

}
