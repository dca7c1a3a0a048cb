/*
 * Carries the fusion, tenant and user ids of a delete request; the constructor sets all three, and
 * nothing here reads or changes them afterwards.
 */
package cn.lornelor.international.bean.request;

public class SxDeleteRequest {
    private String fusionId;
    private String tenantId;
    private String userId;

    public SxDeleteRequest(String fusionId, String tenantId, String userId) {
        this.fusionId = fusionId;
        this.tenantId = tenantId;
        this.userId = userId;
    }
}
