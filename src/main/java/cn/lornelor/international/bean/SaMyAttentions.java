/*
 * Paged response of followed objects: a success flag plus a Result carrying the current page
 * number, the total page count and a list of Content entries. Each Content holds ids, names, an
 * icon URL, an identify flag, an int state and a follow status, and only icon and name can be
 * changed after creation.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;
import java.util.List;

public class SaMyAttentions {
    private Result result;
    private boolean success;

    public Result getResult() {
        return result;
    }

    /**
     * Returns the primitive, so a field that was never assigned reads false.
     */
    public boolean getSuccess() {
        return success;
    }

    public static class ObjectInfo {
        private String dictDetailRemark;

        public String getDictDetailRemark() {
            return dictDetailRemark;
        }
    }

    /**
     * Comparing pageNum with totalPages shows whether more pages remain; for example pageNum 2
     * with totalPages 3 leaves one page.
     */
    public static class Result {
        private List<Result.Content> content;
        private int pageNum;
        private int totalPages;

        public List<Result.Content> getContent() {
            return content;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getTotalPages() {
            return totalPages;
        }

        /**
         * Serializable; its fields are strings, booleans and an int, so no other types need to be
         * serializable.
         */
        public static class Content implements Serializable {
            private boolean attentionStatus;
            private String dxnumId;
            private String icon;
            private String iconUrl;
            private String identifyFlag;
            private String name;
            private String nickname;
            private String objectId;
            /**
             * objectInfo is kept as a plain string, not as an ObjectInfo object.
             */
            private String objectInfo;
            private int state;

            public boolean getAttentionStatus() {
                return attentionStatus;
            }

            public String getDxnumId() {
                return dxnumId;
            }

            /**
             * icon can be set but has no getter; the image address that can be read is iconUrl.
             */
            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getIdentifyFlag() {
                return identifyFlag;
            }

            /**
             * name can be set but not read here, while nickname is readable but cannot be set.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getObjectId() {
                return objectId;
            }

            public String getObjectInfo() {
                return objectInfo;
            }

            public int getState() {
                return state;
            }
        }
    }
}
