/*
 * Response for the recommendation tabs: an int code and a list of ResultBean tabs, each with a
 * name, channel code, id, link URL, type, selection flag, articles and two URL holders for icons
 * or files. toValueBean turns a tab into the channel value bean by copying its id, name and
 * channel code, and toValueBeanLink builds on it by also adding the link. Fields without setters,
 * such as articles, description and the two URL holders, can only be read in this class.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import java.io.Serializable;
import java.util.List;

public class RecommendTabBean {
    private int code;
    /**
     * getResult returns this list itself, not a copy, so changes made through it show up in the
     * bean.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable, as are the FileDTOBean and SelectIconDTOBean it holds; serializing a tab with
     * articles also needs each NewsItem element to be serializable.
     */
    public static class ResultBean implements Serializable {
        private List<NewsItem> articles;
        private String channelCode;
        private String description;
        private ResultBean.FileDTOBean fileDTO;
        private String id;
        /**
         * ids can be set but has no getter in this class.
         */
        private List<String> ids;
        private String linkUrl;
        private String name;
        /**
         * select has no setter, so a tab built with new keeps false until something else assigns
         * the field.
         */
        private boolean select;
        private ResultBean.SelectIconDTOBean selectIconDTO;
        /**
         * type is an int that defaults to 0 until setType is called.
         */
        private int type;

        /**
         * This tab as the channel value the channel fragments read from "EXTRA".
         */
        public Channel.ResultBean.ValueBean toValueBean() {
            // A fresh ValueBean on each call, so later edits to it leave this tab unchanged.
            Channel.ResultBean.ValueBean bean = new Channel.ResultBean.ValueBean();
            bean.setId(id);
            // The tab id goes into both id and channelId of the value bean.
            bean.setChannelId(id);
            bean.setName(name);
            bean.setChannelCode(channelCode);
            return bean;
        }

        /**
         * As toValueBean, with the tab's link for the web tab.
         */
        public Channel.ResultBean.ValueBean toValueBeanLink() {
            // Starts from toValueBean, so id, channelId, name and channelCode match it; only the
            // link is added, and linkUrl is passed on as it is, null included.
            Channel.ResultBean.ValueBean bean = toValueBean();
            bean.setLink(linkUrl);
            return bean;
        }

        public List<NewsItem> getArticles() {
            return articles;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getDescription() {
            return description;
        }

        public ResultBean.FileDTOBean getFileDTO() {
            return fileDTO;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public ResultBean.SelectIconDTOBean getSelectIconDTO() {
            return selectIconDTO;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Holds a single url that can only be read.
         */
        public static class FileDTOBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Title and link pair; unlike its siblings it does not implement Serializable.
         */
        public static class ItemsBean {
            private String linkurl;
            private String title;

            public String getLinkurl() {
                return linkurl;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Same shape as FileDTOBean but a separate type, holding the URL of the selected icon.
         */
        public static class SelectIconDTOBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
