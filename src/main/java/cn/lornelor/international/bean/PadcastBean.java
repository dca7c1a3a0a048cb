/*
 * Only nests a DataBean whose ListBean carries a catid and an itemid; neither outer class has
 * fields of its own.
 */
package cn.lornelor.international.bean;

public class PadcastBean {
    public static class DataBean {
        public static class ListBean {
            private String catid;
            private String itemid;

            public String getCatid() {
                return catid;
            }

            public String getItemid() {
                return itemid;
            }
        }
    }
}
