/*
 * Holds one hot-line entry: its id, title, picture link, publish time, status and comment count,
 * plus a nested attachment type. Only the comment count has a setter, so it is the one value a
 * caller can change after the object is filled.
 */
package cn.lornelor.international.bean;

public class HotLineBean {
    private int commentCount;
    private String id;
    private String pictureUrl;
    private String publishTime;
    private String status;
    private String title;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getId() {
        return id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Describes one attachment by its file type, file link and video picture link; the outer class
     * keeps no field of this type.
     */
    public static class AttachmentListBean {
        private String fileType;
        private String fileUrl;
        private String videoPictureUrl;

        public String getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getVideoPictureUrl() {
            return videoPictureUrl;
        }
    }
}
