/*
 * Mirrors the three ViewPager2 page-change callbacks for banner listeners.
 */
package cn.lornelor.international.widgets.banner.listener;

/**
 * 轮播翻页回调，位置都是数据下标。
 */
public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
