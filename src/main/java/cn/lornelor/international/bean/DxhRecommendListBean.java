/*
 * Wraps a list of DxhInfo records in its result field.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class DxhRecommendListBean {
    private List<DxhInfo> result;

    public List<DxhInfo> getResult() {
        return result;
    }
}
