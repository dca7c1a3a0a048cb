/*
 * Nests a description and value pair, KvFieldListBean, inside a ResultBean inside Functions; only
 * the innermost class has fields, and they can be read but not set through methods.
 */
package cn.lornelor.international.model.mybeans;

public class Functions {
    public static class ResultBean {
        public static class KvFieldListBean {
            private String description;
            private String value;

            public String getDescription() {
                return description;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
