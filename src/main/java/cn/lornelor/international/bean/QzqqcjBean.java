/*
 * Request body of three strings, content, quanziId and uploadFiles, filled through setters only;
 * the class exposes no getters.
 */
package cn.lornelor.international.bean;

public class QzqqcjBean {
    private String content;
    private String quanziId;
    private String uploadFiles;

    public void setContent(String content) {
        this.content = content;
    }

    public void setQuanziId(String quanziId) {
        this.quanziId = quanziId;
    }

    public void setUploadFiles(String uploadFiles) {
        this.uploadFiles = uploadFiles;
    }
}
