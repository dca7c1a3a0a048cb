/*
 * Three nested holders lead to one comment: ResultBean contains ListBean, whose only field is a
 * CommentBean. The outer class and ResultBean declare no fields of their own.
 */
package cn.lornelor.international.model;

public class NewExpandableBean {
    public static class ResultBean {
        public static class ListBean {
            private ResultBean.ListBean.CommentBean comment;

            public ResultBean.ListBean.CommentBean getComment() {
                return comment;
            }

            /**
             * The comment's content, creator, icon and creation time, all as strings.
             */
            public static class CommentBean {
                private String content;
                private String create_time;
                private String creater;
                private String icon;

                public String getContent() {
                    return content;
                }

                /**
                 * The creation time stays a plain string; nothing here parses it.
                 */
                public String getCreate_time() {
                    return create_time;
                }

                public String getCreater() {
                    return creater;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
