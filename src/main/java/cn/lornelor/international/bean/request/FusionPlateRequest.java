/*
 * Request body with a fusionId and a tenantId, both fixed by the constructor.
 */
package cn.lornelor.international.bean.request;

public class FusionPlateRequest {
    private String fusionId;
    private String tenantId;

    public FusionPlateRequest(String fusionId, String tenantId) {
        this.fusionId = fusionId;
        this.tenantId = tenantId;
    }
}
