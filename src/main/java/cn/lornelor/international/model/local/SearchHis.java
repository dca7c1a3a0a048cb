/*
 * The in-memory form of one search_his row, holding the word, type and time but not the _id.
 */
package cn.lornelor.international.model.local;

/**
 * 一条搜索历史：搜索词和搜索类型（各搜索页用不同的类型，如 0、1007、1008）
 */
public class SearchHis {

    private String searchItem;
    private int searchType;
    /**
     * Milliseconds since the epoch, as stamped by SearchHisDao with System.currentTimeMillis.
     * getSearchHistory sorts on this value, newest first.
     */
    private long searchTime;

    public SearchHis() {
    }

    public SearchHis(String searchItem, int searchType, long searchTime) {
        this.searchItem = searchItem;
        this.searchType = searchType;
        this.searchTime = searchTime;
    }

    public String getSearchItem() {
        return searchItem;
    }

    public void setSearchItem(String searchItem) {
        this.searchItem = searchItem;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
