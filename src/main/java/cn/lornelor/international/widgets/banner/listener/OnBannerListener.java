/*
 * Receives the tapped banner item and its data index, not the pager position.
 */
package cn.lornelor.international.widgets.banner.listener;

/**
 * 轮播页点击，position是数据下标。
 */
public interface OnBannerListener<T> {

    void OnBannerClick(T data, int position);
}
