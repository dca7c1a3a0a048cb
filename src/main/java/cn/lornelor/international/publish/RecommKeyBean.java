/*
 * Serializable holder for two keyword lists and one keyword string, with plain getters and setters
 * and no checks. The setters keep the given list references, so the lists are shared with whoever
 * set them and may be null.
 */
package cn.lornelor.international.publish;

import java.io.Serializable;
import java.util.List;

public class RecommKeyBean implements Serializable {
    private List<String> recommkeylist;
    private List<String> addkeylist;
    private String allKey;

    public List<String> getRecommkeylist() {
        return recommkeylist;
    }

    public void setRecommkeylist(List<String> recommkeylist) {
        this.recommkeylist = recommkeylist;
    }

    public List<String> getAddkeylist() {
        return addkeylist;
    }

    public void setAddkeylist(List<String> addkeylist) {
        this.addkeylist = addkeylist;
    }

    public String getAllKey() {
        return allKey;
    }

    public void setAllKey(String allKey) {
        this.allKey = allKey;
    }
}
