/*
 * A reply whose result is a list of entries, each with a content string, an int count and a
 * boolean flag read through isFlag.
 */
package cn.lornelor.international.model;

import java.util.List;

public class MessageBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String content;
        private int count;
        private boolean flag;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
