/*
 * Plain holder of four string fields with getters and setters and no checks. name and fusionId
 * hold the entry to locate, while dxqId and dxnumId are carried alongside unchanged.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventFusionIdJumpBean {

    private String dxqId;

    private String dxnumId;

    /**
     * 要定位到的名称
     */
    private String name;
    /**
     * 要定位到的融合id
     */
    private String fusionId;

    public String getDxqId() {
        return dxqId;
    }

    public void setDxqId(String dxqId) {
        this.dxqId = dxqId;
    }

    public String getDxnumId() {
        return dxnumId;
    }

    public void setDxnumId(String dxnumId) {
        this.dxnumId = dxnumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFusionId() {
        return fusionId;
    }

    public void setFusionId(String fusionId) {
        this.fusionId = fusionId;
    }
}
