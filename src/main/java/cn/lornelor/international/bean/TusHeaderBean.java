/*
 * Serializable pair of strings, link and Thump, which can be set through the two-argument
 * constructor or later through setters.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;

public class TusHeaderBean implements Serializable {

    private String link;

    private String Thump;


    /**
     * Leaves both fields null until the setters are called.
     */
    public TusHeaderBean() {
    }


    public TusHeaderBean(String link, String thump) {
        this.link = link;
        this.Thump = thump;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThump() {
        return Thump;
    }

    public void setThump(String Thump) {
        this.Thump = Thump;
    }
}
