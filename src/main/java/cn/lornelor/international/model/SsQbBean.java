package cn.lornelor.international.model;

import java.net.URL;

public class SsQbBean {
    public static class ArticleBean {
        private URL fileurl;
        private String title;

        public URL getFileurl() {
            return fileurl;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ChannelsBean {
        private URL icon_url;
        private String name;

        public URL getIcon_url() {
            return icon_url;
        }

        public String getName() {
            return name;
        }
    }

    public static class ManagersBean {
        private URL icon;
        private String name;

        public URL getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
