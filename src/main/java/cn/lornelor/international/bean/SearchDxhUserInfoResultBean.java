/*
 * Search response for users: an int code plus a ResultBean that wraps the list of DxhUserInfoBean
 * items.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class SearchDxhUserInfoResultBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DxhUserInfoBean> items;

        public List<DxhUserInfoBean> getItems() {
            return items;
        }
    }
}
