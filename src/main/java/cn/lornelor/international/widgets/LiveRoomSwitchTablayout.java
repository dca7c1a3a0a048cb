/*
 * A TabLayout whose tabs mirror a ViewPager's pages, each tab built from an inflated custom view
 * half the screen wide, with selection kept in step both ways. setupWithViewPager listens to page
 * changes and to this layout's own tab selection, and rebuilds every tab when the adapter reports
 * a change. Selecting a tab sets its title to 17sp bold and moves the pager; unselecting sets it
 * back to 16sp normal; a page change selects the matching tab.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

import com.google.android.material.tabs.TabLayout;

public class LiveRoomSwitchTablayout extends TabLayout implements ViewPager.OnPageChangeListener, BaseOnTabSelectedListener {
    public LiveRoomSwitchTablayout(Context context) {
        super(context);
    }

    public LiveRoomSwitchTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomSwitchTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does not call super, so TabLayout's built-in pager binding is not used; the listeners below
     * do that work instead. The pager must already have an adapter.
     */
    @Override
    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;

        viewPager.addOnPageChangeListener(this);
        addOnTabSelectedListener(this);
        viewPager.getAdapter().registerDataSetObserver(
                new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        generateTitle();
                    }
                });
        generateTitle();
    }

    ViewPager viewPager;

    /**
     * Removes every tab and adds a fresh one for each page. Tabs are added unselected, and the
     * selection is restored from the pager's current item at the end.
     */
    private void generateTitle() {
        removeAllTabs();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PagerAdapter adapter = viewPager.getAdapter();
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {

            CharSequence pageTitle = adapter.getPageTitle(i);
            Tab tab = newTab();
            View tabLayout = inflater.inflate(R.layout.tab_switch_live_chat_room, this, false);
            TextView text = tabLayout.findViewById(R.id.text);
            // Each tab view is half the screen width, for example 540px on a 1080px-wide screen,
            // so two tabs fill the width.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.widthPixels / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            tabLayout.setLayoutParams(layoutParams);

            tab.setCustomView(tabLayout);
            tabLayout.setSelected(false);
            text.setSelected(false);
            text.setText(pageTitle);
            // getTabTextColors returns the layout's colour state list, so the text colour follows
            // each tab's selected state.
            text.setTextColor(getTabTextColors());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            addTab(tab, false);
        }
        // Hides the outer divider lines: lineleft on the first tab and lineright on the last. With
        // one page both belong to the same tab; with zero pages getTabAt returns null and nothing
        // is hidden.
        Tab firstTab = getTabAt(0);
        Tab endTab = getTabAt(tabCount - 1);
        if (firstTab != null && endTab != null) {
            firstTab.getCustomView().findViewById(R.id.lineleft).setVisibility(View.INVISIBLE);
            endTab.getCustomView().findViewById(R.id.lineright).setVisibility(View.INVISIBLE);
        }
        if (viewPager != null && tabCount > 0) {
            int curItem = viewPager.getCurrentItem();
            // Selecting the pager's current tab runs onTabSelected, which applies the bold style.
            // The bounds check skips selection when the pager's index is beyond the rebuilt tabs.
            if (curItem != getSelectedTabPosition()) {
                if (curItem < getTabCount()) {
                    getTabAt(curItem).select();
                }
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes a tab exists for every page index. Selecting it runs onTabSelected, which then
        // calls setCurrentItem for the page that is already current.
        getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onTabSelected(Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    /**
     * An out-of-range index is ignored, because getTabAt returns null for it.
     */
    public void selectTab(int index) {
        Tab tabat = getTabAt(index);
        if (tabat != null) {
            tabat.select();
        }
    }
}
