/*
 * Wraps a list of results, where each nested Result carries only an article id string.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class LiveContrastBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String articleId;

        public String getArticleId() {
            return articleId;
        }
    }
}
