/*
 * Holds an appid and a list of ListBean entries, each pairing a path with a type string; neither
 * level has setters.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class MpDataBean {
    private String appid;
    private List<ListBean> list;

    public String getAppid() {
        return appid;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String path;
        private String type;

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }
    }
}
