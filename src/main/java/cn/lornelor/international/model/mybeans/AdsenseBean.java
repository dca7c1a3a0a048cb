/*
 * Describes an ad slot: a list of AdsBean entries, a NewsItem advert, a float width and height,
 * and a nested ScreensBean that holds a second AdsBean list.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class AdsenseBean {
    private List<AdsBean> ads;
    private NewsItem advert;
    /**
     * close is the only field with a setter, so it can be flipped after loading while every other
     * field keeps its loaded value.
     */
    private boolean close;
    /**
     * Width and height are floats, so a ratio computed from them needs no cast to avoid integer
     * division.
     */
    private float height;
    private String name;
    /**
     * open is a String, not a boolean like close.
     */
    private String open;
    private String pid;
    private ScreensBean screens;
    private float width;

    public List<AdsBean> getAds() {
        return ads;
    }

    public NewsItem getAdvert() {
        return advert;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getOpen() {
        return open;
    }

    public String getPid() {
        return pid;
    }

    public ScreensBean getScreens() {
        return screens;
    }

    public float getWidth() {
        return width;
    }

    public static class ScreensBean {
        private List<AdsBean> a;

        public List<AdsBean> getA() {
            return a;
        }
    }
}
