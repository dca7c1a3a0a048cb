/*
 * Holds a list of tagged groups, each with a tag and a list of NewsItem articles. Both levels are
 * Serializable so the whole tree can go through Java serialization, which also needs every
 * NewsItem in the lists to be serializable.
 */
package cn.lornelor.international.model.mybeans;

import java.io.Serializable;
import java.util.List;

public class SpecialDTOBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private List<NewsItem> articleDTOList;
        private String tag;

        public List<NewsItem> getArticleDTOList() {
            return articleDTOList;
        }

        public void setArticleDTOList(List<NewsItem> articleDTOList) {
            this.articleDTOList = articleDTOList;
        }

        public String getTag() {
            return tag;
        }
    }
}
