/*
 * Adapter for the second-level label list. addData replaces the shown rows with the children of a
 * given parent label and remembers that parent. Each row shows its selection from the bean's own
 * isSelect flag, using the text colour and a check image.
 */
package cn.lornelor.international.publish;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

/**
 * 描述：第二个标签选择适配器
 */
public class BqAllTwoAdapter extends BaseQuickAdapter<ArticleLabelBean, BaseViewHolder> {
    private List<ArticleLabelBean> mDatas;
    private ArticleLabelBean mParentArticleLabelBean;
    private List<ArticleLabelBean> mSelectDatas;

    public BqAllTwoAdapter(List<ArticleLabelBean> data) {
        super(R.layout.item_two_bq, data);
        mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleLabelBean item) {
        TextView tvName = holder.getView(R.id.tv_bq_one);
        tvName.setText(item.getLabelName());
        if (item.isSelect()) {
            tvName.setTextColor(Color.parseColor("#1C7AEF"));
            holder.setGone(R.id.img_xz,true);
        } else {
            tvName.setTextColor(Color.parseColor("#1A1A1A"));
            holder.setGone(R.id.img_xz,false);
        }
    }

    /**
     * Replaces the rows instead of appending. Children whose id ends in "000" are first removed
     * from the list getChildren returns, so ids "12000" and "12001" leave only "12001". A null
     * parent or one without children changes nothing and keeps the previous rows and parent. No
     * notify call is made here; callers refresh the view, as MoreTagPop does by setting the
     * adapter again.
     */
    @Override
    public void addData(ArticleLabelBean mParentArticleLabelBean) {
        if (null!=mParentArticleLabelBean && null!=mParentArticleLabelBean.getChildren() && mParentArticleLabelBean.getChildren().size()>0) {
            Iterator<ArticleLabelBean> iterator = mParentArticleLabelBean.getChildren().iterator();
            while(iterator.hasNext()){
                ArticleLabelBean bean = iterator.next();
                if(null != bean && !TextUtils.isEmpty(bean.getId()) && bean.getId().endsWith("000")){
                    iterator.remove();
                }
            }
            this.mParentArticleLabelBean = mParentArticleLabelBean;
            mDatas.clear();
            mDatas.addAll(mParentArticleLabelBean.getChildren());
        }
    }

    public ArticleLabelBean getParentArticleLabelBean() {
        return mParentArticleLabelBean;
    }
}
