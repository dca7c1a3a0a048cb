package cn.lornelor.international.model.mybeans;

import java.util.List;

public class AdsenseBean {
    private List<AdsBean> ads;
    private NewsItem advert;
    private boolean close;
    private String height;
    private String name;
    private String open;
    private String pid;
    private ScreensBean screens;
    private String width;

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

    public String getHeight() {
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

    public String getWidth() {
        return width;
    }

    public static class ScreensBean {
        private List<ScreensBean.ABean> a;

        public List<ScreensBean.ABean> getA() {
            return a;
        }

        public static class ABean {
            private String aid;
            private String appid;
            private String h5_address;
            private String jump_type;
            private String origin_id;
            private String packageName;
            private String page_id;
            private String page_path;

            public String getAid() {
                return aid;
            }

            public String getAppid() {
                return appid;
            }

            public String getH5_address() {
                return h5_address;
            }

            public String getJump_type() {
                return jump_type;
            }

            public String getOrigin_id() {
                return origin_id;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getPage_id() {
                return page_id;
            }

            public String getPage_path() {
                return page_path;
            }
        }
    }
}
