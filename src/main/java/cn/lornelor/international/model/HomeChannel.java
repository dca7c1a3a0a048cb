/*
 * The outer class has no members; the static ResultBean is one entry with business id, button
 * type, channel code and name, color, link, name and picture URL.
 */
package cn.lornelor.international.model;

public class HomeChannel {
    public static class ResultBean {
        private String businessId;
        private int buttonType;
        private String channelCode;
        private String channelName;
        private String color;
        private String link;
        private String name;
        private String picUrl;

        public String getBusinessId() {
            return businessId;
        }

        public int getButtonType() {
            return buttonType;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getColor() {
            return color;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        /**
         * name is the only field with a setter, so it alone can be changed after the bean is
         * filled.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
