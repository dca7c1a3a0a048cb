/*
 * Exposure tag holding the page name and the comma-joined ids; it has no getters, and
 * SpExposureUtils reads it through Gson.
 */
package cn.lornelor.international.m_news.shortplay.fragment;

public class SpExposureBean {
    private String content;
    private String id;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }
}
