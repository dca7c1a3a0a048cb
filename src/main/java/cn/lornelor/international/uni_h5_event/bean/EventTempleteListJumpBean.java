/*
 * Holds one string field, schemeId, with a plain getter and setter; the value is neither parsed
 * nor validated.
 */
package cn.lornelor.international.uni_h5_event.bean;

/**
 * 功能描述：跳转到模板详情参数
 */
public class EventTempleteListJumpBean {

    /**
     * schemeId :模板id
     */
    private String schemeId;


    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }
}
