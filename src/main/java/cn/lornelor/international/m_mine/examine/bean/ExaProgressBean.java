/*
 * Read-only holder for a reply code and a list of ExaProgressListBean entries, each with five
 * strings: circulation, create_at, payload, remarks and state. No setters exist, so values come
 * only from something that writes private fields, such as a JSON parser.
 */
package cn.lornelor.international.m_mine.examine.bean;

import java.util.List;

public class ExaProgressBean {
    private int code;
    private List<ExaProgressListBean> data;

    public int getCode() {
        return code;
    }

    public List<ExaProgressListBean> getData() {
        return data;
    }

    public static class ExaProgressListBean {
        private String circulation;
        private String create_at;
        private String payload;
        private String remarks;
        private String state;

        public String getCirculation() {
            return circulation;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getPayload() {
            return payload;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getState() {
            return state;
        }
    }
}
