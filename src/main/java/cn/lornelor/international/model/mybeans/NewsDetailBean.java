/*
 * Wraps a single result under the field data, holding an int comment audit flag and a linkTo
 * string, both read-only.
 */
package cn.lornelor.international.model.mybeans;

public class NewsDetailBean {
    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public static class ResultBean {
        private int commentAuditFlag;
        private String linkTo;

        public int getCommentAuditFlag() {
            return commentAuditFlag;
        }

        public String getLinkTo() {
            return linkTo;
        }
    }
}
