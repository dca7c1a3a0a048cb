/*
 * Draws a follow button that switches between a followed look and an unfollowed look. Built from
 * XML, it takes the big or normal layout from the GzLayout styled attribute, and setLayoutType can
 * swap it later. The chosen type is kept in originType so setSelected picks backgrounds that match
 * that layout. setSelected, from GzStateInterface, toggles the add icon, background, label and
 * text color, and can show a toast.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.widgets.useraction.GzStateInterface;

public class DxqJoinLayout extends LinearLayout implements GzStateInterface {

    /**
     * These are mutable public ints. Any type other than TYPE_BIG, including the -1 default,
     * selects the normal layout.
     */
    public static int TYPE_BIG = 2;

    public static int TYPE_NORMAL = 1;
    private ImageView gzaddimg;
    TextView gztext;
    View gzcontainer;
    /**
     * The type the current views were inflated for. setSelected reads it to choose the 12 or the 9
     * variant of each background.
     */
    int originType;

    public DxqJoinLayout(Context context) {
        super(context);
    }

    public DxqJoinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setLayoutType(int type) {
        Context c = getContext();
        // Removes the old container before inflating the new layout into this view. The view
        // fields are then re-read from the new layout, and the selection styling is not reapplied.
        removeView(gzcontainer);
        View inflate;
        if (type == TYPE_BIG) {
            inflate = inflate(c, R.layout.gz5_0layout_b, this);
        } else {
            inflate = inflate(c, R.layout.gz5_0layout_n, this);

        }
        originType = type;
        gzaddimg = inflate.findViewById(R.id.gzaddimg);
        gztext = inflate.findViewById(R.id.gztext);
        gzcontainer = inflate.findViewById(R.id.gzcontainer);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GzLayout);
        View inflate;
        // attribute index 10 of GzLayout holds the layout type
        originType = typedArray.getInt(10, -1);
        // For example, with the attribute unset, originType is -1, so the normal layout is
        // inflated and setSelected later uses the _9 backgrounds.
        if (originType == TYPE_BIG) {
            inflate = inflate(context, R.layout.gz5_0layout_b, this);
        } else {
            inflate = inflate(context, R.layout.gz5_0layout_n, this);

        }
        gzaddimg = inflate.findViewById(R.id.gzaddimg);
        gztext = inflate.findViewById(R.id.gztext);
        gzcontainer = inflate.findViewById(R.id.gzcontainer);
        // Recycled only after the type has been read, which returns the TypedArray to the
        // framework.
        typedArray.recycle();
    }

    public DxqJoinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public void setSelected(boolean selected, boolean showtost) {
        // Stores the View selected flag first, so isSelected reports the new state while the
        // styling below is applied.
        super.setSelected(selected);
        if (selected) {
            if (showtost) AlertUtils.getsingleton().toast("关注成功");
            gzaddimg.setVisibility(View.GONE);
            if (originType == TYPE_BIG) {
                gzcontainer.setBackgroundResource(R.drawable.bg_miaobian_gray9_12);
            } else {
                gzcontainer.setBackgroundResource(R.drawable.bg_miaobian_gray9_9);
            }
            gztext.setText("已关注");
            gztext.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        } else {
            if (showtost) AlertUtils.getsingleton().toast("已取消关注");
            gzaddimg.setVisibility(View.VISIBLE);
            if (originType == TYPE_BIG) {
                gzcontainer.setBackgroundResource(R.drawable.bg_miaobian_blue_12);
            } else {
                gzcontainer.setBackgroundResource(R.drawable.bg_miaobian_blue_9);
            }
            gztext.setText("关注");
            gztext.setTextColor(getContext().getResources().getColor(R.color.dxh_blue));
        }
    }


    @Override
    public void setSelected(boolean selected, String toast, boolean showtoast) {
        // Delegates with the same selection and toast flag.
        setSelected(selected, showtoast);
    }
}
