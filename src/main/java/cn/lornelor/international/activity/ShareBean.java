package cn.lornelor.international.activity;

public class ShareBean {
    private String callback;
    private String desktopLink;
    private String icon;
    private String name;
    private String shortCutLogo;
    private String shortCutName;
    private String type;

    public String getCallback() {
        return callback;
    }

    public String getDesktopLink() {
        return desktopLink;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getShortCutLogo() {
        return shortCutLogo;
    }

    public String getShortCutName() {
        return shortCutName;
    }

    public String getType() {
        return type;
    }
}
