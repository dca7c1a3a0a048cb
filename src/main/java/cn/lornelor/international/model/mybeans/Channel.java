/*
 * Models a channel-list reply: a code plus a list of ResultBean channels. Each channel has ids, a
 * name and a Chinese name, icon urls, a selection int, and show and child flags. ResultBean
 * identity rests on channelId alone, so lists, sets and maps treat two beans with the same id as
 * one channel, whatever their other fields hold. ValueBean is a separate serializable record with
 * channel ids, a name, a link, a position and an enableDelete flag.
 */
package cn.lornelor.international.model.mybeans;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

public class Channel {
    private int code;
    private List<ResultBean> data;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getData() {
        return data;
    }

    /**
     * Its fields are only Strings, ints and booleans, so default Java serialization covers all of
     * it.
     */
    public static class ResultBean implements Serializable {
        private String ancestors;
        private String channelCode;
        private String channelIconUrl;
        private String channelId;
        private String channelName;
        private String channelNameCn;
        private String descriptionRemark;
        private String domainName;
        private String iconUrl;
        /**
         * selected is an int, not a boolean, so code that reads it compares numbers, and
         * setSelected accepts any value.
         */
        private int selected;
        private boolean showFlag;
        private boolean sonChannle;

        public ResultBean() {
        }

        /**
         * Builds a bean that carries only an id, which is enough to look it up through equals. For
         * example, list.indexOf(new ResultBean("12")) finds the channel whose id is "12".
         */
        public ResultBean(String channelId) {
            this.channelId = channelId;
        }

        /**
         * Channels are the same when their ids are.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ResultBean)) {
                return false;
            }
            // TextUtils.equals treats two null ids as equal, so beans without an id all match one
            // another.
            return TextUtils.equals(channelId, ((ResultBean) o).channelId);
        }

        @Override
        public int hashCode() {
            // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0, which
            // matches the null-equals-null case.
            return channelId == null ? 0 : channelId.hashCode();
        }

        public String getAncestors() {
            return ancestors;
        }

        public void setAncestors(String ancestors) {
            this.ancestors = ancestors;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelIconUrl() {
            return channelIconUrl;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelNameCn() {
            return channelNameCn;
        }

        public void setChannelNameCn(String channelNameCn) {
            this.channelNameCn = channelNameCn;
        }

        public String getDescriptionRemark() {
            return descriptionRemark;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public boolean isShowFlag() {
            return showFlag;
        }

        public boolean isSonChannle() {
            return sonChannle;
        }

        public void setSonChannle(boolean sonChannle) {
            this.sonChannle = sonChannle;
        }

        /**
         * ValueBean does not override equals, so two instances with the same id stay distinct in
         * lists and sets, unlike ResultBean.
         */
        public static class ValueBean implements Serializable {
            private String channelCode;
            private String channelId;
            private boolean enableDelete;
            private String id;
            private String lable;
            private String link;
            private String name;
            private String parentChannelIds;
            /**
             * position, parentChannelIds and secondChannelId have getters only, so they keep their
             * loaded values.
             */
            private int position;
            private String secondChannelId;

            public String getChannelCode() {
                return channelCode;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public boolean isEnableDelete() {
                return enableDelete;
            }

            public void setEnableDelete(boolean enableDelete) {
                this.enableDelete = enableDelete;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentChannelIds() {
                return parentChannelIds;
            }

            public int getPosition() {
                return position;
            }

            public String getSecondChannelId() {
                return secondChannelId;
            }
        }
    }
}
