package cn.lornelor.international.model;

import java.net.URL;

public class ZhongDaohangBean {
    private String desc;
    private String link;
    private URL src;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public URL getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }
}
