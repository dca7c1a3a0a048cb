/*
 * One entry with title, desc, link and src strings plus two Boolean flags.
 */
package cn.lornelor.international.model;

public class ItemBean {
    private String desc;
    /**
     * A boxed Boolean that stays null until set; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean isdianzan;
    private Boolean isshoucang;
    private String link;
    private String src;
    private String title;

    public String getDesc() {
        return desc;
    }

    public Boolean getIsdianzan() {
        return isdianzan;
    }

    /**
     * The two flags are the only fields with setters, so they are the only values that can change
     * in place.
     */
    public void setIsdianzan(Boolean isdianzan) {
        this.isdianzan = isdianzan;
    }

    public Boolean getIsshoucang() {
        return isshoucang;
    }

    public void setIsshoucang(Boolean isshoucang) {
        this.isshoucang = isshoucang;
    }

    public String getLink() {
        return link;
    }

    public String getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }
}
