/*
 * Share option fixed by its constructor with a name, an int icon reference and a type string;
 * there are no setters.
 */
package cn.lornelor.international.bean;

public class ShareQuickBean {
    private String name;
    private String type;
    /**
     * Although named url, this is an int, and getUrl returns that same int.
     */
    private int url;

    /**
     * url is the drawable of the share icon.
     */
    public ShareQuickBean(String name, int url, String type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getUrl() {
        return url;
    }
}
