/*
 * Wraps a response code and one page of NewsItem results with its page number, page size and total
 * page count. All values are read as received; none is computed here.
 */
package cn.lornelor.international.model.mybeans;

import java.util.ArrayList;

public class NewsBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Declared as ArrayList rather than List, so getContent hands callers the concrete type.
         */
        private ArrayList<NewsItem> content;
        private int pageNo;
        private int pageSize;
        private int totalPage;

        public ArrayList<NewsItem> getContent() {
            return content;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
