/*
 * Read-only holder of five string fields (body, form, method, query and url), all null until
 * assigned.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventRequestBean {
    private String body;
    private String form;
    private String method;
    private String query;
    private String url;

    public String getBody() {
        return body;
    }

    public String getForm() {
        return form;
    }

    public String getMethod() {
        return method;
    }

    public String getQuery() {
        return query;
    }

    public String getUrl() {
        return url;
    }
}
