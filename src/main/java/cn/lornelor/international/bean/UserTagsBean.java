/*
 * Tag catalogue: a list of TagsBean groups, each holding ItemsBean tags with an id, a tag_name and
 * a select flag. Both nested types are Serializable, and select is the only field that can be
 * written.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;
import java.util.List;

public class UserTagsBean {
    // the groups in order: gender, age, interests (the tag pages read them by index)
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean implements Serializable {
        private List<TagsBean.ItemsBean> items;

        public List<TagsBean.ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {
            private String id;
            /**
             * select is the only mutable state, toggled through setSelect while the id and tag
             * name stay fixed.
             */
            private boolean select;
            private String tag_name;

            public String getId() {
                return id;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
