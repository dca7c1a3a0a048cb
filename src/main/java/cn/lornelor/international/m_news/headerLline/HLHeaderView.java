/*
 * A LinearLayout that inflates gzlayout_smallest into itself and keeps the returned view. Only the
 * two constructors that take an AttributeSet do this; the other two leave the view empty.
 */
package cn.lornelor.international.m_news.headerLline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.lornelor.international.R;

public class HLHeaderView extends LinearLayout {

    private View view;

    public HLHeaderView(Context context) {
        super(context);
    }

    public HLHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public HLHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public HLHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * inflate attaches the layout to this view, so the stored view is this container itself.
     * attributeSet is not read.
     */
    private void init(Context context,AttributeSet attributeSet){
        view= inflate(context, R.layout.gzlayout_smallest , this);
    }
    public void setData(int a){

    }


}
