/*
 * Wraps a response code and a list of ResultBean entries. Each entry pairs a full NewsItem with
 * its own id, title, origin and display-date strings. After the object is filled, only the label,
 * the reserve status and the selected flag can be changed.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class ForeShow {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String articleId;
        /**
         * Holds a whole NewsItem, so getArticleIndexDTO gives the same item type the news lists
         * use, including its cover helpers and jumpIntoDetail.
         */
        private NewsItem articleIndexDTO;
        private String articleOrigin;
        private String articleTitle;
        private String dateShow;
        private String lable;
        private int liveReserveStatus;
        private boolean selected;

        public String getArticleId() {
            return articleId;
        }

        public NewsItem getArticleIndexDTO() {
            return articleIndexDTO;
        }

        public String getArticleOrigin() {
            return articleOrigin;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getDateShow() {
            return dateShow;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public void setLiveReserveStatus(int liveReserveStatus) {
            this.liveReserveStatus = liveReserveStatus;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
