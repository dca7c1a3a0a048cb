package cn.lornelor.international.model;

import java.net.URL;

public class BroadBean {
    private URL url;

    public URL getUrl() {
        return url;
    }
}
