/*
 * Puts the follow-state interface on an image. Both overloads end in View.setSelected, which
 * drives the selector drawable, and show a toast only when asked and when there is text to show.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.widgets.useraction.GzStateInterface;

/**
 * 只有一个图标的关注按钮，已关注和未关注的图由src的selector按选中状态切换。
 */
public class GzImage extends AppCompatImageView implements GzStateInterface {

    public GzImage(Context context) {
        super(context);
    }

    public GzImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GzImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected, boolean showtost) {
        // Picks the success message when following and the cancel message when unfollowing, then
        // defers to the three-argument form.
        setSelected(selected, selected ? "关注成功" : "已取消关注", showtost);
    }

    @Override
    public void setSelected(boolean selected, String toast, boolean showtoast) {
        super.setSelected(selected);
        // With showtoast false or a null toast the state changes silently.
        if (showtoast && toast != null) {
            AlertUtils.getsingleton().toast(toast);
        }
    }
}
