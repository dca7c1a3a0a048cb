package cn.lornelor.international.bean;

import java.util.List;

/**
 * Mutable holder of a type string and a list of UrlBean entries, each set and read through its own
 * accessor.
 */
public class EventUpdateImgOrVideo {
    private String type;
    private List<UrlBean> urlBeans;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UrlBean> getUrlBeans() {
        return urlBeans;
    }

    public void setUrlBeans(List<UrlBean> urlBeans) {
        this.urlBeans = urlBeans;
    }
}
