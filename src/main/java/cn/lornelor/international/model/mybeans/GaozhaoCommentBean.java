/*
 * Holds a list of comment entries with no response code. Each entry gives the comment text and id,
 * the author's icon and nickname, an org id and the nickname being replied to, all read-only.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class GaozhaoCommentBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String comment;
        private String commentId;
        private String icon;
        private String nickName;
        private String orgId;
        /**
         * Read as received; the class does not check it for null or empty.
         */
        private String replyToNickname;

        public String getComment() {
            return comment;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getReplyToNickname() {
            return replyToNickname;
        }
    }
}
