/*
 * A title and URL pair for one detail-list entry, readable through getters only.
 */
package cn.lornelor.international.bean.shebao;

public class DetailListBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
