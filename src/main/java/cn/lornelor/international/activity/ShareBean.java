/*
 * Serializable holder of share and desktop-shortcut fields. The constructor fills only type, name
 * and icon, and no setters are declared, so callback, desktopLink, shortCutLogo and shortCutName
 * stay null unless something else fills them, such as deserialization.
 */
package cn.lornelor.international.activity;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String callback;
    private String desktopLink;
    private String icon;
    private String name;
    private String shortCutLogo;
    private String shortCutName;
    private String type;

    public ShareBean(String type, String name, String icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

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
