/*
 * Write-only holder for an image's path, thumb link and type: it has setters but no getters.
 */
package cn.lornelor.international.bean;

public class HotUpImageBean {
    private String path;
    private String thumbUrl;
    private String type;

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
