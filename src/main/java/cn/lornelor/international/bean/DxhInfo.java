/*
 * A record with appId, id, name, icon URL, an identifyFlag string and an int follow value. id,
 * name, icon URL and follow can be changed after creation, while appId and identifyFlag can only
 * be read.
 */
package cn.lornelor.international.bean;

public class DxhInfo {
    private String appId;
    private int follow;
    private String iconUrl;
    private String id;
    private String identifyFlag;
    private String name;

    public String getAppId() {
        return appId;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * follow is an int rather than a boolean, and no value range is checked here.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifyFlag() {
        return identifyFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
