/*
 * Holds a file URL and an optional callback name for a file check request.
 */
package cn.lornelor.international.bean.request;

public class CheckFileRequest {
    public String callBackName;
    public String fileUrl;

    /**
     * Leaves callBackName null.
     */
    public CheckFileRequest(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public CheckFileRequest(String callBackName, String fileUrl) {
        this.callBackName = callBackName;
        this.fileUrl = fileUrl;
    }
}
