/*
 * Wraps a response code and a list of entries; each entry has a string code, an int isOpen value
 * and a url, all read-only.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class ModulePics {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Its code is a String, unlike the int code of the outer response.
     */
    public static class ResultBean {
        private String code;
        private int isOpen;
        private String url;

        public String getCode() {
            return code;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getUrl() {
            return url;
        }
    }
}
