/*
 * Holds a page of comment rows and a total count as plain read-only fields. Each Rows entry
 * carries the commenter's icon, id and nickname, the comment text and a second text, tContent;
 * tContent is the only field with a setter.
 */
package cn.lornelor.international.model.mybeans;

import java.io.Serializable;
import java.util.List;

public class CommentsNewDXGJ {
    private List<Rows> rows;
    /**
     * Kept as received; it is not derived from rows.size().
     */
    private int total;

    public List<Rows> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Implements Serializable, so a single row can be put into an Intent or a Bundle on its own.
     */
    public static class Rows implements Serializable {
        private String commentUserIcon;
        private String commentUserId;
        private String commentUserNickname;
        private String content;
        private String tContent;

        /**
         * The expert's reply shown under the comment.
         */
        public void settContent(String tContent) {
            this.tContent = tContent;
        }

        public String getCommentUserIcon() {
            return commentUserIcon;
        }

        public String getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserNickname() {
            return commentUserNickname;
        }

        public String getContent() {
            return content;
        }

        public String gettContent() {
            return tContent;
        }
    }
}
