/*
 * Binds ExaPersonListBean items to rows built around R.id.tv_pass. Each row's background and text
 * colour come from the item's isIsclick flag. The isCz flag fixed at construction chooses which
 * text every row shows: getCz when true, getLabel otherwise. One adapter class therefore serves
 * two list modes that differ only in the field displayed.
 */
package cn.lornelor.international.m_mine.examine.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.m_mine.examine.bean.ExaPersonBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExaPersonAdapter extends BaseQuickAdapter<ExaPersonBean.ExaPersonListBean,BaseViewHolder> {
	/**
	 * Set once in the constructor and never changed, so every row of one adapter instance uses the
	 * same text field.
	 */
	private boolean isCz = false;
    public ExaPersonAdapter(int layoutResId, List<ExaPersonBean.ExaPersonListBean> data, boolean isCz) {
        super(layoutResId, data);
		this.isCz = isCz;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaPersonBean.ExaPersonListBean item) {
       // The selected and unselected branches each set both the background and the colour, so
       // recycled rows are fully restyled.
       if (item.isIsclick()){
           helper.setBackgroundRes(R.id.tv_pass,R.drawable.bg_exa_select_t)
           ;
           helper.setTextColor(R.id.tv_pass,mContext.getResources().getColor(R.color.blue1973dc));
       }else {
           helper.setBackgroundRes(R.id.tv_pass,R.drawable.bg_exa_select_f)
           ;
           helper.setTextColor(R.id.tv_pass,mContext.getResources().getColor(R.color.tv_hotline_gray));
       }
       if (isCz){
		   helper.setText(R.id.tv_pass,item.getCz());
	   }else {
		   helper.setText(R.id.tv_pass,item.getLabel());
	   }
    }





}
