/*
 * Shows the type names of QzBean.Rows as chips that allow a single selection. The selection is
 * stored in each bean's own select flag, not in the adapter. Because the list is kept by
 * reference, the caller's beans reflect every change. Tapping an unselected chip clears all flags,
 * marks that bean and redraws every row; getSelectBean then returns it.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.QzBean;

import java.util.List;

public class DxqCheckTypeAdapter extends RecyclerView.Adapter<DxqCheckTypeAdapter.BaseHolder> {

    private Activity mActivity;
    private List<QzBean.Rows> mDatas;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * here.
     */
    public DxqCheckTypeAdapter(Activity activity, List<QzBean.Rows> datas) {
        mActivity = activity;
        mDatas = datas;
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dxq_check_type, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Scans in list order and returns the first selected bean, or null when none is selected.
     */
    public QzBean.Rows getSelectBean() {
        for (QzBean.Rows bean : mDatas) {
            if (bean.isSelect()) {
                return bean;
            }
        }

        return null;
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;

        private BaseHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void bindData(int pos) {
            final QzBean.Rows bean = mDatas.get(pos);
            mTvTitle.setText(bean.getTypeName());
            if (bean.isSelect()) {
                mTvTitle.setBackgroundResource(R.drawable.bg_radius_20_blue);
                mTvTitle.setTextColor(0xffffffff);
            } else {
                mTvTitle.setBackgroundResource(R.drawable.bg_radius_15_gray1);
                mTvTitle.setTextColor(Color.parseColor("#444444"));
            }

            // Names shorter than 5 characters use 14sp. A name of exactly 5 uses 12sp. A
            // 7-character name like "abcdefg" is cut to "abcde..." at 12sp.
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
                    // Tapping the chip that is already selected does nothing and triggers no
                    // redraw.
                    if (bean.isSelect()) {
                        return;
                    }
                    // Every flag is cleared before the tapped bean is marked, so at most one bean
                    // is selected after a tap.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).isSelect()) {
                            mDatas.get(i).setSelect(false);
                        }
                    }
                    bean.setSelect(true);
                    // A full refresh is needed so the row that was selected before rebinds with
                    // the gray background.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
