/*
 * Shows the child labels of one parent label as chips that can be toggled, with at most nine
 * selected at once. addData swaps in a new parent's children, each click flips a label's select
 * flag and updates the selected list, and getSelectBean hands that list out. The bean's own
 * isSelect flag drives the chip colours, so the flag and mSelectDatas change together on every
 * click.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleLabel2Adapter extends RecyclerView.Adapter<ArticleLabel2Adapter.BaseHolder> {

    private Activity mActivity;
    private List<ArticleLabelBean> mDatas;//存储所有数据
    /**
     * Kept in click order. addData does not clear it, so selections made under an earlier parent
     * stay in it.
     */
    private List<ArticleLabelBean> mSelectDatas = new ArrayList<>();//存储已经选择的标签
    private ArticleLabelBean mParentArticleLabelBean;//父级数据


    public ArticleLabel2Adapter(Activity activity, List<ArticleLabelBean> datas) {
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
            // Both branches set background and text colour on every bind because holders are
            // reused, and a row bound as selected must be reset when it shows an unselected bean.
            if (bean.isSelect()) {
                mTvTitle.setBackgroundResource(R.drawable.bg_radius_15_blue2);
                mTvTitle.setTextColor(Color.WHITE);
            } else {
                mTvTitle.setBackgroundResource(R.drawable.bg_radius_15_gray3);
                mTvTitle.setTextColor(Color.parseColor("#444444"));
            }
            // Same length rule as the other label adapters: under five characters 14sp, exactly
            // five 12sp, and longer names cut to five characters plus "..." at 12sp.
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
                    // A tenth selection is refused. With nine already selected, tapping an
                    // unselected chip returns with no change, while tapping a selected chip always
                    // deselects it.
                    if (!bean.isSelect() && mSelectDatas.size() == 9) {
                        return;
                    }
                    bean.setSelect(!bean.isSelect());
                    if (bean.isSelect()) {
                        mSelectDatas.add(bean);
                    } else {
                        mSelectDatas.remove(bean);
                    }
                    // Rebinds every row so the tapped chip's colours follow its new flag.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public List<ArticleLabelBean> getSelectBean() {
        // Returns the live list, so later clicks change what the caller holds.
        return mSelectDatas;
    }

    public void addData(ArticleLabelBean bean) {
        // A null parent, or one with no children, leaves the current list and parent untouched.
        if (bean == null || bean.getChildren() == null || bean.getChildren().size() <= 0) {
            return;
        }
        //移除id以000结尾的item
        Iterator<ArticleLabelBean> iterator = bean.getChildren().iterator();
        while (iterator.hasNext()) {
            ArticleLabelBean entity = iterator.next();
            if(entity != null){
                if(!TextUtils.isEmpty(entity.getId()) && entity.getId().endsWith("000")){
                    iterator.remove();
                }
            }
        }
        this.mParentArticleLabelBean = bean;
        // mDatas is the list given to the constructor, so it is emptied and refilled rather than
        // replaced. No notify is sent here, so the caller must refresh the view.
        this.mDatas.clear();
        this.mDatas.addAll(mParentArticleLabelBean.getChildren());
    }

    public ArticleLabelBean getParentArticleLabelBean() {
        return mParentArticleLabelBean;
    }

}
