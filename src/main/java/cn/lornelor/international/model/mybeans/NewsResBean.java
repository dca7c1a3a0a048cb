/*
 * Carries one news response: a status code, a total and two separate news-item lists; nothing here
 * assigns the fields, so unfilled getters return zero or null.
 */
package cn.lornelor.international.model.mybeans;

import java.util.ArrayList;
import java.util.List;

public class NewsResBean {
    private int code;
    private List<NewsItem> data;
    private ArrayList<NewsItem> result;
    private int total;

    public int getCode() {
        return code;
    }

    public List<NewsItem> getData() {
        return data;
    }

    public ArrayList<NewsItem> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }
}
