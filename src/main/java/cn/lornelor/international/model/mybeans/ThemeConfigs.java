package cn.lornelor.international.model.mybeans;

import java.util.List;

public class ThemeConfigs {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String color;
        private boolean downloaded;
        private String homePageImageUrl;
        private String myImageUrl;
        private List<ResultBean.NavigationsBean> navigations;
        private boolean status;
        private String themeIcon;
        private String themeImageUrl;

        public String getColor() {
            return color;
        }

        public boolean isDownloaded() {
            return downloaded;
        }

        public void setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
        }

        public String getHomePageImageUrl() {
            return homePageImageUrl;
        }

        public String getMyImageUrl() {
            return myImageUrl;
        }

        public List<ResultBean.NavigationsBean> getNavigations() {
            return navigations;
        }

        public boolean isStatus() {
            return status;
        }

        public String getThemeIcon() {
            return themeIcon;
        }

        public String getThemeImageUrl() {
            return themeImageUrl;
        }

        public static class NavigationsBean {
            private String icon0;
            private String icon1;
            private String type;

            public String getIcon0() {
                return icon0;
            }

            public String getIcon1() {
                return icon1;
            }

            public String getType() {
                return type;
            }
        }
    }
}
