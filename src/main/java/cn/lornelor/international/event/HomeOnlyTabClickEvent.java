/*
 * Each constructor sets mId plus exactly one of index or indexs. The field it skips keeps its
 * default, 0 for index or null for indexs, so a receiver must know which form it got.
 */
package cn.lornelor.international.event;

import java.util.List;

public class HomeOnlyTabClickEvent {
    public int index;
    public List<String> indexs;
    public String mId;

    public HomeOnlyTabClickEvent(String id,int index) {
        this.index = index;
        this.mId = id;
    }

    public HomeOnlyTabClickEvent(String id,List<String> indexs) {
        this.indexs = indexs;
        this.mId = id;
    }
}
