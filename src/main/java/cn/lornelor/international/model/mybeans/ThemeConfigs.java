/*
 * Holds a theme configuration response: a code and a result with a color, several image URLs, a
 * theme icon, a status flag, a list of navigation entries and a locally kept downloaded flag.
 * ResultBean and NavigationsBean both define value equality so two configs can be compared field
 * by field. ResultBean's equals and hashCode leave out downloaded, so setting that flag never
 * changes either result.
 */
package cn.lornelor.international.model.mybeans;

import android.text.TextUtils;
import java.util.Arrays;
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
        /**
         * The only field with a setter; because the hash ignores it, toggling it keeps a bean
         * findable when it is stored in a HashSet or used as a HashMap key.
         */
        private boolean downloaded;
        private String homePageImageUrl;
        private String myImageUrl;
        private List<ResultBean.NavigationsBean> navigations;
        private boolean status;
        private String themeIcon;
        private String themeImageUrl;

        /**
         * Two theme configs are the same when everything but the local downloaded flag is.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ResultBean)) {
                return false;
            }
            ResultBean that = (ResultBean) o;
            // TextUtils.equals treats two nulls as equal and a null against a value as unequal;
            // the navigation lists compare element by element in order through List.equals, which
            // calls NavigationsBean.equals.
            return status == that.status && TextUtils.equals(color, that.color)
                    && TextUtils.equals(homePageImageUrl, that.homePageImageUrl)
                    && TextUtils.equals(myImageUrl, that.myImageUrl)
                    && TextUtils.equals(themeIcon, that.themeIcon)
                    && TextUtils.equals(themeImageUrl, that.themeImageUrl)
                    && (navigations == null ? that.navigations == null : navigations.equals(that.navigations));
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, with status boxed, so equal beans
            // get equal hashes; Arrays.hashCode counts a null entry as 0.
            return Arrays.hashCode(new Object[]{status, color, homePageImageUrl, myImageUrl, themeIcon, themeImageUrl, navigations});
        }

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

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof NavigationsBean)) {
                    return false;
                }
                NavigationsBean that = (NavigationsBean) o;
                // Equal when all three strings match, nulls matching nulls; hashCode below uses
                // the same three fields.
                return TextUtils.equals(icon0, that.icon0) && TextUtils.equals(icon1, that.icon1)
                        && TextUtils.equals(type, that.type);
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(new Object[]{icon0, icon1, type});
            }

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
