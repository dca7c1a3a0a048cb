/*
 * Request body carrying one fileUrl, set through its only setter.
 */
package cn.lornelor.international.bean.request;

public class CheckAudioRequest {
    private String fileUrl;

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
