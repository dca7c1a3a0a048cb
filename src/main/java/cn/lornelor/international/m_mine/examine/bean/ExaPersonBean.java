/*
 * Wraps a reply holding an integer code and a list of ExaPersonListBean entries. Each entry has
 * seven strings (cz, flowProperties, label, payload, source, sourceLabel, target) and an isclick
 * flag. Unlike the outer class, every entry field has a setter, so entries can be changed after
 * parsing, such as flipping isclick when one is picked.
 */
package cn.lornelor.international.m_mine.examine.bean;

import java.util.List;

public class ExaPersonBean {
    /**
     * The outer class has only getters, so code and data are set only by something that writes
     * private fields, such as a JSON parser.
     */
    private int code;
    private List<ExaPersonListBean> data;

    public int getCode() {
        return code;
    }

    public List<ExaPersonListBean> getData() {
        return data;
    }

    public static class ExaPersonListBean {
        private String cz;
        private String flowProperties;
        /**
         * Its getter is named isIsclick, the name JavaBean rules give a boolean property called
         * isclick.
         */
        private boolean isclick;
        private String label;
        private String payload;
        private String source;
        private String sourceLabel;
        private String target;

        public String getCz() {
            return cz;
        }

        public void setCz(String cz) {
            this.cz = cz;
        }

        public String getFlowProperties() {
            return flowProperties;
        }

        public void setFlowProperties(String flowProperties) {
            this.flowProperties = flowProperties;
        }

        public boolean isIsclick() {
            return isclick;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPayload() {
            return payload;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceLabel() {
            return sourceLabel;
        }

        public void setSourceLabel(String sourceLabel) {
            this.sourceLabel = sourceLabel;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }
}
