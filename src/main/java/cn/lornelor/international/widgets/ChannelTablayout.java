/*
 * All tab styling goes through styleTab. addTab gives each new tab the inflated text view and the
 * unselected style before handing it to TabLayout. A listener registered in every constructor then
 * restyles tabs as the selection moves. A tab added with setSelected true is therefore styled
 * twice: first unselected here, then selected through the listener when TabLayout selects it.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;

/**
 * 频道tab：每个tab用tab_text做自定义view（id为text），选中的加粗并用频道选中字号，
 * 其余用未选中字号。和ViewPager的绑定沿用TabLayout自己的setupWithViewPager，
 * adapter数据变了重建tab时同样换成自定义view。
 */
public class ChannelTablayout extends TabLayout {

    public ChannelTablayout(Context context) {
        super(context);
        init();
    }

    public ChannelTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        if (tab.getCustomView() == null) {
            // Inflated with this TabLayout as parent only for layout params; attachToRoot is false
            // because TabLayout places the view inside its own tab view.
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text, this, false);
            TextView textView = customView.findViewById(R.id.text);
            // The tab's text and the TabLayout's text color list are copied onto the custom
            // TextView, because a tab with a custom view shows that view in place of its own
            // label.
            textView.setText(tab.getText());
            textView.setTextColor(getTabTextColors());
            tab.setCustomView(customView);
        }
        // Styled as unselected before it is added; when setSelected is true, the selection
        // listener then switches it to the selected style.
        styleTab(tab, false);
        super.addTab(tab, position, setSelected);
    }

    private void styleTab(Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        // Tabs whose custom view was set elsewhere and has no R.id.text child are left as they
        // are, here and at the next check.
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.text);
        if (textView == null) {
            return;
        }
        // Sizes come from the app-wide text size settings and go through setTextSize(float), so
        // they are in scaled pixels.
        textView.setTextSize(selected ? MyApp.myApp.textSizeStyle.getChanneltitleselected()
                : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        textView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }
}
