/*
 * A paged reply: result holds a list of ContentBean entries and an int totalPage.
 */
package cn.lornelor.international.model;

import java.util.List;

public class Message {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ResultBean.ContentBean> content;
        private int totalPage;

        public List<ResultBean.ContentBean> getContent() {
            return content;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Declares no fields, so its entries carry no readable data.
         */
        public static class ContentBean {
        }
    }
}
