/*
 * Builds a centered row with a small spinner and a grey label in code. Three state methods set the
 * spinner's visibility and the label text together, and the view starts in the "more remains"
 * state. It keeps no state of its own beyond what its two children show, so callers decide each
 * switch.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lornelor.international.R;

/**
 * 列表分组末尾的“加载更多”条：还有数据时点它加载，加载中转圈，没有了显示没有更多。
 * 它的id是loadmoreview，点击由列表的adapter处理。
 */
public class FooterLoadViewClickable extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;

    public FooterLoadViewClickable(Context context) {
        super(context);
        init(context);
    }

    public FooterLoadViewClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // The fixed resource id gives every instance the same id.
        setId(R.id.loadmoreview);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // A 44 dp minimum keeps the row height steady whether or not the 18 dp spinner is shown.
        setMinimumHeight(dp(44));
        progressBar = new ProgressBar(context);
        LayoutParams pbLp = new LayoutParams(dp(18), dp(18));
        pbLp.rightMargin = dp(8);
        addView(progressBar, pbLp);
        textView = new TextView(context);
        // 13 is in scaled pixels, the unit setTextSize(float) uses.
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#999999"));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setMoreDataRemain();
    }

    public void setMoreDataRemain() {
        // GONE rather than INVISIBLE, so the spinner and its 8 dp right margin take no space and
        // the label alone is centered.
        progressBar.setVisibility(View.GONE);
        textView.setText("点击加载更多");
    }

    public void setLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("加载中...");
    }

    public void setNoDataMore() {
        progressBar.setVisibility(View.GONE);
        textView.setText("没有更多了");
    }
}
