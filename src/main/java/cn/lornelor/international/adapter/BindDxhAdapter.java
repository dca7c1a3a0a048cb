/*
 * Lists selectable accounts in a RecyclerView with single-choice radio buttons and an optional
 * trailing footer row. mFooterView is only tested against null: once it is set, getItemCount adds
 * one and the last position uses the footer layout. mLastChooseIndex holds the selected position
 * and starts at 0, so the first entry is chosen by default. getCurChooseBean returns the entry at
 * that index, or null when the list is empty.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.personview.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BindDxhAdapter extends RecyclerView.Adapter<BindDxhAdapter.MyHolder> {

    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private Activity mActivity;
    private View mFooterView;
    public List<DxhUserInfoBean> mList;
    private int mLastChooseIndex;

    public BindDxhAdapter(Activity activity) {
        this.mList = new ArrayList<>();
        this.mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder myHolder = null;
        // Without a footer every row is an item row, so viewType is not consulted.
        if (mFooterView == null) {
            View itemView1 = mActivity.getLayoutInflater().inflate(R.layout.item_bind_dxh, parent, false);
            myHolder = new ItemHolder(itemView1);
        } else {
            switch (viewType) {
                case TYPE_ITEM:
                    View itemView1 = mActivity.getLayoutInflater().inflate(R.layout.item_bind_dxh, parent, false);
                    myHolder = new ItemHolder(itemView1);
                    break;
                case TYPE_FOOTER:
                    View itemView2 = mActivity.getLayoutInflater().inflate(R.layout.item_bind_dxh_footer, parent, false);
                    myHolder = new FooterHolder(itemView2);
                    break;
            }
        }
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Footer rows have no data to bind; only item positions index into mList.
        if (getItemViewType(position) == TYPE_ITEM) {
            ((ItemHolder) holder).bindData(mList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_ITEM;
        }
        // With a footer, the last position is the footer; with three entries that is position 3.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        if (mFooterView == null) {
            return mList.size();
        } else {
            return mList.size() + 1;
        }
    }

    public DxhUserInfoBean getCurChooseBean() {
        if (mList == null || mList.size() <= 0) {
            return null;
        }
        return mList.get(mLastChooseIndex);
    }

    public void addData(List<DxhUserInfoBean> datas) {
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Announces one inserted row at the new last position; with three entries the count
        // becomes 4 and the insert is reported at 3.
        notifyItemInserted(getItemCount()-1);
    }

    protected class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemHolder extends MyHolder {

        RelativeLayout mRoot;
        RadioButton mRb;
        TextView mTvTitle;
        RoundImageView mIvHead;

        public ItemHolder(View view) {
            super(view);
            mRoot = view.findViewById(R.id.root);
            mTvTitle = view.findViewById(R.id.tv_title);
            mIvHead = view.findViewById(R.id.iv_head);
            mRb = view.findViewById(R.id.rb);
        }

        /**
         * A click on either the row or its radio moves the selection to this row and rebinds every
         * row, so the previously chosen radio is unchecked. Clicking the row that is already
         * chosen does nothing.
         */
        void bindData(DxhUserInfoBean bean) {
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLastChooseIndex != getAdapterPosition()) {
                        mLastChooseIndex = getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
            mRb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLastChooseIndex != getAdapterPosition()) {
                        mLastChooseIndex = getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
            mTvTitle.setText(bean.getNickname());
            Glide.with(mActivity).load(bean.getIconUrl()).apply(GlideConfigs.pichead).into(mIvHead);
            // The checked state is set on every bind from the shared index, so a recycled row
            // shows this row's state and not its previous one.
            mRb.setChecked(getAdapterPosition() == mLastChooseIndex);
        }
    }

    private class FooterHolder extends MyHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
