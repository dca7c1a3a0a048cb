/*
 * Models a paged comment reply. ResultBean carries the current page, page count, total and a list
 * of RecordsBean comments, and each comment can hold a list of SubCommentBean replies.
 * createSubCommentBean turns one comment into the reply form so it can be placed under a parent.
 * The two MyComparator classes sort either level newest first by createTimeMill. RecordsBean
 * identity rests on commentId alone, which lets a list find or remove a comment by id, while
 * SubCommentBean keeps default object identity.
 */
package cn.lornelor.international.model.mybeans;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class CommentsNew {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * current, pages and total arrive as ints, and nothing here checks how they relate to one
         * another.
         */
        private int current;
        private int pages;
        private List<ResultBean.RecordsBean> records;
        private int total;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<ResultBean.RecordsBean> getRecords() {
            return records;
        }

        /**
         * The list is stored as given, not copied, so later changes to it show through getRecords.
         */
        public void setRecords(List<ResultBean.RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Serializable, with String, long, int and boolean fields and a list of serializable
         * SubCommentBean. The list instance itself must be serializable as well.
         */
        public static class RecordsBean implements Serializable {
            private String baseCommentId;
            private String comment;
            private String commentId;
            private String commentUserId;
            private long createTimeMill;
            private boolean dsh;
            private String icon;
            private boolean likesFlag;
            /**
             * likesNum is a String, so changing the like count means parsing it and formatting it
             * back.
             */
            private String likesNum;
            private String nickName;
            private String orgId;
            /**
             * ownReplyNum has only a setter here, while replyNum has only a getter.
             */
            private int ownReplyNum;
            private String parentCommentId;
            private int replyNum;
            private String replyToNickname;
            private List<ResultBean.RecordsBean.SubCommentBean> subComment;

            /**
             * This reply as an entry of its parent's sub-comment list.
             */
            public SubCommentBean createSubCommentBean() {
                // All these nested classes sit inside one top-level class, so the new bean's
                // private fields can be assigned directly without setters.
                SubCommentBean bean = new SubCommentBean();
                bean.baseCommentId = baseCommentId;
                bean.comment = comment;
                bean.commentId = commentId;
                bean.commentUserId = commentUserId;
                bean.icon = icon;
                // The names differ between the two levels: nickName becomes nickname, and likesNum
                // becomes likeNum.
                bean.nickname = nickName;
                bean.likesFlag = likesFlag;
                bean.likeNum = likesNum;
                bean.createTimeMill = createTimeMill;
                // orgId, parentCommentId, dsh, replyNum, ownReplyNum, replyToNickname and the
                // comment's own subComment list are not carried over.
                return bean;
            }

            /**
             * Comments are the same when their commentIds are.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof RecordsBean)) {
                    return false;
                }
                // Two comments with null ids count as equal, because TextUtils.equals treats null
                // and null as equal.
                return TextUtils.equals(commentId, ((RecordsBean) o).commentId);
            }

            @Override
            public int hashCode() {
                // Matches equals: the same commentId gives the same hash, and a null id hashes to
                // 0.
                return commentId == null ? 0 : commentId.hashCode();
            }

            public String getBaseCommentId() {
                return baseCommentId;
            }

            public String getComment() {
                return comment;
            }

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public void setCommentUserId(String commentUserId) {
                this.commentUserId = commentUserId;
            }

            public long getCreateTimeMill() {
                return createTimeMill;
            }

            public void setDsh(boolean dsh) {
                this.dsh = dsh;
            }

            public String getIcon() {
                return icon;
            }

            public boolean isLikesFlag() {
                return likesFlag;
            }

            public void setLikesFlag(boolean likesFlag) {
                this.likesFlag = likesFlag;
            }

            public String getLikesNum() {
                return likesNum;
            }

            public void setLikesNum(String likesNum) {
                this.likesNum = likesNum;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOwnReplyNum(int ownReplyNum) {
                this.ownReplyNum = ownReplyNum;
            }

            public String getParentCommentId() {
                return parentCommentId;
            }

            public void setParentCommentId(String parentCommentId) {
                this.parentCommentId = parentCommentId;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public String getReplyToNickname() {
                return replyToNickname;
            }

            public List<ResultBean.RecordsBean.SubCommentBean> getSubComment() {
                return subComment;
            }

            public void setSubComment(List<ResultBean.RecordsBean.SubCommentBean> subComment) {
                this.subComment = subComment;
            }

            /**
             * Newest first, by createTimeMill.
             */
            public static class MyComparator implements Comparator<RecordsBean> {
                @Override
                public int compare(RecordsBean o1, RecordsBean o2) {
                    // Long.compare avoids the overflow that subtracting two long times and casting
                    // the result to int could cause. With times 1000 and 2000, comparing the 1000
                    // item to the 2000 item returns 1, so the 2000 comment sorts first.
                    return Long.compare(o2.getCreateTimeMill(), o1.getCreateTimeMill());
                }
            }

            /**
             * SubCommentBean does not override equals, so two instances with the same commentId
             * are different list entries.
             */
            public static class SubCommentBean implements Serializable {
                private String baseCommentId;
                private String comment;
                private String commentId;
                private String commentUserId;
                private long createTimeMill;
                private String icon;
                private String likeNum;
                private boolean likesFlag;
                private String nickname;

                public String getBaseCommentId() {
                    return baseCommentId;
                }

                /**
                 * baseCommentId, likeNum and likesFlag are the only fields with setters, so a
                 * reply's base id and likes can be updated in place.
                 */
                public void setBaseCommentId(String baseCommentId) {
                    this.baseCommentId = baseCommentId;
                }

                public String getComment() {
                    return comment;
                }

                public String getCommentId() {
                    return commentId;
                }

                public String getCommentUserId() {
                    return commentUserId;
                }

                public long getCreateTimeMill() {
                    return createTimeMill;
                }

                public String getIcon() {
                    return icon;
                }

                public void setLikeNum(String likeNum) {
                    this.likeNum = likeNum;
                }

                public void setLikesFlag(boolean likesFlag) {
                    this.likesFlag = likesFlag;
                }

                public String getNickname() {
                    return nickname;
                }

                /**
                 * Newest first, by createTimeMill, as for the comments.
                 */
                public static class MyComparator implements Comparator<SubCommentBean> {
                    @Override
                    public int compare(SubCommentBean o1, SubCommentBean o2) {
                        // Equal times return 0, so a stable sort such as Collections.sort keeps
                        // those replies in their existing order.
                        return Long.compare(o2.getCreateTimeMill(), o1.getCreateTimeMill());
                    }
                }
            }
        }
    }
}
