package cn.lornelor.international.bean;

public class SearchRequestBean {
    private String fieldValue;
    private String label;

    /**
     * One search filter on an extension field: its label (e.g. "标签") and the value it must have.
     * The callers write it with fastjson, which reads the getters.
     */
    public SearchRequestBean(String label, String fieldValue) {
        this.label = label;
        this.fieldValue = fieldValue;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getLabel() {
        return label;
    }
}
