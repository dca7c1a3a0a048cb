/*
 * Read-only holder of four strings (content, filename, force and status); force is kept as a
 * string, not a boolean.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventFileIOBean {
    private String content;
    private String filename;
    private String force;
    private String status;

    public String getContent() {
        return content;
    }

    public String getFilename() {
        return filename;
    }

    public String getForce() {
        return force;
    }

    public String getStatus() {
        return status;
    }
}
