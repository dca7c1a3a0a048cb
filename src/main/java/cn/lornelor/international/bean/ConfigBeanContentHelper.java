/*
 * Holds a list of platform options. Each option pairs a label with a value, both read-only
 * strings.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class ConfigBeanContentHelper {
    private List<PlatOptionsBean> platOptions;

    public List<PlatOptionsBean> getPlatOptions() {
        return platOptions;
    }

    public static class PlatOptionsBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
