/*
 * Groups origins by city: the result list holds one entry per city, with its name and its origin
 * entries, which reuse the origin type's fields and parceling.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class OrginsCitysBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String city;
        private List<ResultBean.ListBean> list;

        public String getCity() {
            return city;
        }

        public List<ResultBean.ListBean> getList() {
            return list;
        }

        /**
         * An origin of the city; the list shows it as an Origins entry.
         */
        public static class ListBean extends Origins.ResultBean {
            /**
             * Returns this same object, not a copy, so edits through either reference show in
             * both.
             */
            public Origins.ResultBean toOriginsBean() {
                return this;
            }
        }
    }
}
