/*
 * A paged reply: a status code and a result holding a NewsItem list, contentSize and totalPage.
 * All fields are private with getters only, so an instance cannot be changed through this class
 * once filled.
 */
package cn.lornelor.international.model;

import cn.lornelor.international.model.mybeans.NewsItem;
import java.util.List;

public class LifeDynamic {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<NewsItem> content;
        private int contentSize;
        private int totalPage;

        public List<NewsItem> getContent() {
            return content;
        }

        public int getContentSize() {
            return contentSize;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
