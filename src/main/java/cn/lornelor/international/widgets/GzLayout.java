/*
 * Builds a centered single-line TextView in code. setLayoutType sets font size and minimum size
 * per type, and updateStyle then draws the text and a rounded GradientDrawable from the selected
 * state and the type. updateStyle runs again on every selection change, so the two inputs always
 * decide the look together. The interface overloads route through setSelected(boolean), so a toast
 * call never skips the restyle.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.widgets.useraction.GzStateInterface;

/**
 * 关注按钮，选中表示已关注。不同位置用不同的样式（setLayoutType或布局里GzLayout的第11个属性），
 * 未关注是蓝色的“+关注”，已关注是灰色的“已关注”。
 */
public class GzLayout extends LinearLayout implements GzStateInterface {

    /**
     * Any type code not listed falls into the default case of setLayoutType and is drawn like
     * TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BIG = 2;
    public static final int TYPE_SMALLEST = 3;
    public static final int TYPE_SEARCH = 4;
    /** 未关注时蓝底白字 */
    public static final int TYPE_NORMAL_BLUE = 5;
    public static final int TYPE_YSHN = 6;
    public static final int TYPE_BIG_WIDTH = 7;
    /** 媒体矩阵列表里用 */
    public static final int TYPE_DXQ_JZ = 8;

    /**
     * Null until init runs, which is why setSelected checks it before restyling.
     */
    private TextView gztext;
    private int layoutType = TYPE_NORMAL;

    public GzLayout(Context context) {
        super(context);
        init(context, null);
    }

    public GzLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GzLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        gztext = new TextView(context);
        gztext.setGravity(Gravity.CENTER);
        gztext.setSingleLine(true);
        addView(gztext, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Views built in code have no attrs and keep TYPE_NORMAL.
        int type = TYPE_NORMAL;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GzLayout);
            // 第11个属性是样式，和DxqJoinLayout读的是同一个
            if (typedArray.length() > 10) {
                // Guarded by length, so a styleable with ten or fewer entries falls back to
                // TYPE_NORMAL.
                type = typedArray.getInt(10, TYPE_NORMAL);
            }
            // Recycled right after reading, since a TypedArray goes back to a shared pool and must
            // not be used afterwards.
            typedArray.recycle();
        }
        setLayoutType(type);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutType(int type) {
        // Stored first because updateStyle, called at the end, reads it for the corner radius and
        // the blue fill.
        layoutType = type;
        float textSize;
        int minWidth;
        int minHeight;
        // TYPE_BIG gives 14 sp text in at least 64 × 30 dp, and TYPE_BIG_WIDTH the same text and
        // height at 88 dp wide. TYPE_SEARCH, TYPE_YSHN, TYPE_DXQ_JZ and TYPE_NORMAL_BLUE share the
        // default sizes; of these, only TYPE_NORMAL_BLUE is checked again in updateStyle.
        switch (type) {
            case TYPE_SMALLEST:
                textSize = 10;
                minWidth = dp(40);
                minHeight = dp(18);
                break;
            case TYPE_BIG:
                textSize = 14;
                minWidth = dp(64);
                minHeight = dp(30);
                break;
            case TYPE_BIG_WIDTH:
                textSize = 14;
                minWidth = dp(88);
                minHeight = dp(30);
                break;
            case TYPE_SEARCH:
            case TYPE_YSHN:
            case TYPE_DXQ_JZ:
            case TYPE_NORMAL_BLUE:
            default:
                textSize = 12;
                minWidth = dp(52);
                minHeight = dp(24);
                break;
        }
        // Explicit sp: at density 3 and font scale 1, 12 sp is 36 px.
        gztext.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setMinimumWidth(minWidth);
        setMinimumHeight(minHeight);
        // The same 8 dp horizontal padding for every type; the minimum width includes it.
        setPadding(dp(8), 0, dp(8), 0);
        updateStyle();
    }

    /**
     * Overridden so that every path, including a plain setSelected call from outside, updates the
     * text and background.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (gztext != null) {
            updateStyle();
        }
    }

    private void updateStyle() {
        int blue = getResources().getColor(R.color.dxh_blue);
        int gray = getResources().getColor(R.color.text_gray);
        GradientDrawable bg = new GradientDrawable();
        // 15 dp corners for the two big types and 12 dp otherwise, half of the 30 dp and 24 dp
        // minimum heights.
        bg.setCornerRadius(dp(layoutType == TYPE_BIG || layoutType == TYPE_BIG_WIDTH ? 15 : 12));
        // The selected state wins over type, so a followed TYPE_NORMAL_BLUE button gets the same
        // grey outline as any other followed button.
        if (isSelected()) {
            gztext.setText("已关注");
            gztext.setTextColor(gray);
            bg.setColor(Color.TRANSPARENT);
            // dp(0.5f) is truncated to int, so at density 3 the stroke is 1 px (1.5 cut to 1).
            bg.setStroke(dp(0.5f), gray);
        } else if (layoutType == TYPE_NORMAL_BLUE) {
            gztext.setText("+关注");
            gztext.setTextColor(Color.WHITE);
            bg.setColor(blue);
        } else {
            gztext.setText("+关注");
            gztext.setTextColor(blue);
            bg.setColor(Color.TRANSPARENT);
            bg.setStroke(dp(0.5f), blue);
        }
        setBackground(bg);
    }

    @Override
    public void setSelected(boolean selected, boolean showtost) {
        setSelected(selected, selected ? "关注成功" : "已取消关注", showtost);
    }

    @Override
    public void setSelected(boolean selected, String toast, boolean showtoast) {
        // Goes through the overridden setSelected, so the text and background change before any
        // toast appears.
        setSelected(selected);
        if (showtoast && toast != null) {
            AlertUtils.getsingleton().toast(toast);
        }
    }
}
