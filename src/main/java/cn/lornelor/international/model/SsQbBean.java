/*
 * The outer class has no fields and only groups three independent holders. ArticleBean has a title
 * and fileurl, ChannelsBean has a name and icon_url, and ManagersBean has a name and icon.
 */
package cn.lornelor.international.model;

public class SsQbBean {
    public static class ArticleBean {
        private String fileurl;
        private String title;

        public String getFileurl() {
            return fileurl;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ChannelsBean {
        private String icon_url;
        private String name;

        public String getIcon_url() {
            return icon_url;
        }

        public String getName() {
            return name;
        }
    }

    public static class ManagersBean {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
