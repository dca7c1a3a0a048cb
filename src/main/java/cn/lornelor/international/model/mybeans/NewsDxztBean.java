/*
 * Wraps a response code and a result whose only content is a list of NewsItem entries, all
 * read-only.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class NewsDxztBean {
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

        public List<NewsItem> getContent() {
            return content;
        }
    }
}
