/*
 * A read-only holder. The outer class only nests ListBean, whose five String fields have getters,
 * and nothing in this file assigns them.
 */
package cn.lornelor.international.model;

public class ZJTJBean {
    public static class ListBean {
        private String description;
        private String icon_url;
        private String keywords;
        private String name;
        /**
         * total is kept as a String, so a caller has to parse it before doing arithmetic.
         */
        private String total;

        public String getDescription() {
            return description;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }
    }
}
