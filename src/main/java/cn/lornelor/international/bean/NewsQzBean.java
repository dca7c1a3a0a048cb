/*
 * Holds one page of rows with an int code and a total count. Each RowsBean carries an account id,
 * name and icon, an article id, a dynamic id, a cover, a title and an int source.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class NewsQzBean {
    private int code;
    private List<RowsBean> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * articleId and dynamicId are kept as separate strings, and source is an int; nothing in this
     * class ties either id to a source value.
     */
    public static class RowsBean {
        private String accountId;
        private String accountName;
        private String articleId;
        private String cover;
        private String dynamicId;
        private String icon;
        private int source;
        private String title;

        public String getAccountId() {
            return accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getCover() {
            return cover;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getIcon() {
            return icon;
        }

        public int getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }
    }
}
