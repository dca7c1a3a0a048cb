/*
 * A list of RowsBean posts with a total count. Each row holds an avatar URL and nickname, the
 * text, a creation time, a quanziId and an uploadFiles string.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;
import java.util.List;

public class CircleDetailBean {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Rows are Serializable while the outer class is not, so a single row can be passed on by
     * itself.
     */
    public static class RowsBean implements Serializable {
        private String avatarUrl;
        private String content;
        private String createTime;
        private String nickName;
        private String quanziId;
        /**
         * uploadFiles is held as one string rather than as a list.
         */
        private String uploadFiles;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getQuanziId() {
            return quanziId;
        }

        public String getUploadFiles() {
            return uploadFiles;
        }
    }
}
