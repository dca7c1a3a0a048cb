/*
 * Serializable pair of a keywords string and a list of labels, with plain getters and setters and
 * no checks, so either field is null until set.
 */
package cn.lornelor.international.publish;

import cn.lornelor.international.bean.ArticleLabelBean;

import java.io.Serializable;
import java.util.List;

public class LableListItem implements Serializable {
    private String keywords;
    private List<ArticleLabelBean> labelList;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public List<ArticleLabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<ArticleLabelBean> labelList) {
        this.labelList = labelList;
    }
}
