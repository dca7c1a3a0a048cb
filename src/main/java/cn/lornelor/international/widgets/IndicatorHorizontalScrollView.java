/*
 * Shows a horizontally scrollable row of page titles for a ViewPager and keeps the highlighted
 * title and the pager in step. setUpViewPager registers this view as the pager's page-change
 * listener and as an observer of its adapter, then builds one inflated title item per page inside
 * a single horizontal LinearLayout. A title click and a pager page change both go through
 * selectTab, which sets the chosen title to 20sp bold, returns the previous one to 16sp normal and
 * moves the pager. curSelectPos is the shared selection state, -1 meaning no title is highlighted.
 * Only the two-argument constructor builds the inner row and the paint, so setUpViewPager needs an
 * instance made that way.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.personview.ScreenUtils;

public class IndicatorHorizontalScrollView extends HorizontalScrollView implements
        ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LayoutInflater inflater;
    private LinearLayout childLinner;

    /**
     * Stroke width of mPaint: 2dp scaled by ScreenUtils.density, for example 6px at density 3.
     */
    private float indicatorHeight = 2 * ScreenUtils.density;
    private float indicatorWidth = 7 * ScreenUtils.density;

    public IndicatorHorizontalScrollView(Context context) {
        super(context);
    }

    public IndicatorHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * HorizontalScrollView scrolls a single direct child, so every title goes into this one row.
     * The row must exist before setUpViewPager runs, because generateTitle and selectTab both read
     * childLinner.
     */
    private void init() {
        childLinner = new LinearLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        childLinner.setLayoutParams(params);
        childLinner.setOrientation(LinearLayout.HORIZONTAL);
        addView(childLinner, params);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setStrokeWidth(indicatorHeight);
    }

    /**
     * The pager must already have an adapter, since getAdapter() is used at once. On an adapter
     * change the observer resets curSelectPos to -1 before selectTab(0). Without that reset,
     * selectTab(0) would return early when page 0 was already selected, and the freshly built
     * title would stay unstyled.
     */
    public void setUpViewPager(ViewPager pager, LayoutInflater inflater) {
        this.viewPager = pager;
        this.inflater = inflater;

        viewPager.addOnPageChangeListener(this);

        viewPager.getAdapter().registerDataSetObserver(
                new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        LogUtils.i("jfdiafdoisafd", "DataSetObserver");
                        curSelectPos = -1;
                        generateTitle();
                        selectTab(0);
                    }
                });
        // The first build highlights no title; curSelectPos stays -1 until selectTab runs from a
        // click or from onPageSelected.
        generateTitle();
    }

    /**
     * 选择指定位置的titletab，并将ViewPager刷新到对应位置
     */
    public void selectTab(int position) {
        // Does nothing if the position is already highlighted. If no title exists at that
        // position, the method returns after restyling the previous title, without moving the
        // pager or updating curSelectPos.
        if (position!=curSelectPos){
            if (curSelectPos!=-1){
                TextView textView = (TextView) childLinner.getChildAt(curSelectPos).findViewById(R.id.text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            View view = childLinner.getChildAt(position);
            if (view==null)return;
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Passing false jumps straight to the page with no animation. curSelectPos is only
            // updated after the pager has been told to move.
            viewPager.setCurrentItem(position, false);
            curSelectPos = position;

        }
    }


    /**
     * 生成标题并且添加进去
     */
    private void generateTitle() {
        if (childLinner.getChildCount()>0) {
            childLinner.removeAllViews();
        }
        // A 24dp gap after each title, for example 72px at density 3.
        int itemMarginRightPx = (int) (ScreenUtils.density * 24);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.rightMargin = itemMarginRightPx;
        PagerAdapter adapter = viewPager.getAdapter();
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            View tabLayout = inflater.inflate(R.layout.item_titletab, childLinner, false);
            TextView textView = tabLayout.findViewById(R.id.text);
            textView.setText(title);
            // The page index is stored as an Integer tag, which onClickListener casts back to
            // choose the page.
            textView.setTag(i);
            textView.setOnClickListener(onClickListener);
            childLinner.addView(tabLayout, params);
        }
        // New params without a right margin replace the shared ones on the last item, so the row
        // has no trailing 24dp gap. With zero pages there is no item, and this step is skipped.
        if (tabCount > 0) {
            childLinner.getChildAt(tabCount-1).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * Casts the view's tag to Integer, so it is only attached to TextViews that generateTitle has
     * tagged with their index.
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer index = (Integer) v.getTag();
            selectTab(index);
        }
    };

    Paint mPaint;
    private float mTranslationX;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        LogUtils.i("fjksajflkdal", "onScrollChanged=="+l);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * After highlighting the title, scrolls so that the selected title's right edge lines up with
     * this view's right edge when it would otherwise be past it. For example, a right edge at
     * 900px in a 720px-wide view gives scrollX 180; a title ending at 500px gives a negative
     * value, so the row scrolls back to 0. A title must exist for every page index.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        int scrollX = childLinner.getChildAt(position).getRight() - getWidth();
        if (scrollX > 0) {
            smoothScrollTo(scrollX, 0);
        } else {
            smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Gives callers direct access to the row of title item views.
     */
    public LinearLayout getChildLinear() {
        return childLinner;
    }


    /**
     * Index of the highlighted title, or -1 when none is highlighted; written by selectTab and by
     * the adapter observer.
     */
    int curSelectPos = -1;


}
