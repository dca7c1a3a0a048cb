/*
 * A titled group with a list of child entries, each holding title, desc and src strings. Both
 * levels expose getters only.
 */
package cn.lornelor.international.model;

import java.util.List;

public class GuanzhuItemBean {
    private List<ChildrenBean> children;
    private String title;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public static class ChildrenBean {
        private String desc;
        private String src;
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getSrc() {
            return src;
        }

        public String getTitle() {
            return title;
        }
    }
}
