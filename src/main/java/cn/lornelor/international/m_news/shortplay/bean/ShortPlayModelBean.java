/*
 * Response shape for a list of short-play modules: a code, then a result holding the items and a
 * page count kept as a string, each item giving a module id and a module name. The fields have no
 * setters, so they are only read once the object is built.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import java.util.List;

public class ShortPlayModelBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ResultBean.ItemsBean> items;
        private String pages;

        public List<ResultBean.ItemsBean> getItems() {
            return items;
        }

        public String getPages() {
            return pages;
        }

        public static class ItemsBean {
            private String moduleId;
            private String moduleName;

            public String getModuleId() {
                return moduleId;
            }

            public String getModuleName() {
                return moduleName;
            }
        }
    }
}
