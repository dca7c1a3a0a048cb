/*
 * Builds a title bar by inflating the titlelayout resource into this RelativeLayout and caching
 * its back image, centre title, right image and right text. A title given through android:text in
 * XML is copied to the centre text. The back image finishes the hosting Activity unless a page
 * replaces that listener through getTitleLeftImg.
 */
package cn.lornelor.international.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;

/**
 * 页面顶部的标题栏：左边返回，中间标题，右边一个图片按钮和一个文字按钮。
 * 返回默认关掉所在的Activity，页面可以自己给getTitleLeftImg()设点击。
 * 布局里的android:text作为标题。
 */
public class TitleLayout extends RelativeLayout {

    private ImageView toleftImg;
    private TextView titletext;
    private ImageView titlerightImg;
    private TextView titlerightText;

    public TitleLayout(Context context) {
        super(context);
        init(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this bar, and the
     * findViewById calls must come after it or the fields stay null.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.titlelayout, this, true);
        toleftImg = findViewById(R.id.toleftImg);
        titletext = findViewById(R.id.titletext);
        titlerightImg = findViewById(R.id.titlerightImg);
        titlerightText = findViewById(R.id.titlerightText);
        if (attrs != null) {
            // Only the framework text attribute is read, so index 0 refers to it. The array is
            // recycled right after reading, and a missing attribute leaves the layout's own title
            // text.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                titletext.setText(title);
            }
        }
        toleftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view's context is not an Activity instance, such as a wrapped context,
                // the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titletext.setText(text);
    }

    public TextView getTitleText() {
        return titletext;
    }

    public ImageView getTitleLeftImg() {
        return toleftImg;
    }

    public ImageView getTitleRightImg() {
        return titlerightImg;
    }

    public TextView getTitleRightText() {
        return titlerightText;
    }
}
