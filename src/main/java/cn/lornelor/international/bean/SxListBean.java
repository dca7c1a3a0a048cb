/*
 * Paged list response: items plus page and pages, which hold the current page and the page count.
 * Each ItemsDTO is one entry with content, creation time, id, target dxnumId, an int type, a user
 * icon and an isReply int, and isReply is the only field with a setter.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class SxListBean {
    private List<ItemsDTO> items;
    private int page;
    private int pages;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public static class ItemsDTO {
        private String content;
        private String createTime;
        private String id;
        /**
         * isReply is an int rather than a boolean, and setIsReply lets code change it on an item
         * that is already loaded.
         */
        private int isReply;
        private String targetDxnumId;
        private int type;
        private String userIcon;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getIsReply() {
            return isReply;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        public String getTargetDxnumId() {
            return targetDxnumId;
        }

        public int getType() {
            return type;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
