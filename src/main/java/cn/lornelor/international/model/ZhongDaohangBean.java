/*
 * A read-only record of desc, link, src and title strings, and nothing in the class assigns them.
 */
package cn.lornelor.international.model;

public class ZhongDaohangBean {
    private String desc;
    private String link;
    private String src;
    private String title;

    public String getDesc() {
        return desc;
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
