package cn.lornelor.international.bean;

import java.util.List;

public class UserTagsBean {
    public static class TagsBean {
        private List<TagsBean.ItemsBean> items;

        public List<TagsBean.ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String id;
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
