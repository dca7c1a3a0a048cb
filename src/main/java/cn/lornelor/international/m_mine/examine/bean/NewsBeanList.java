/*
 * Nests a reply in three levels. NewsBeanList holds a code and a NewsBeans data object. NewsBeans
 * holds the list of ListBean items and a page count, pages. Each ListBean carries a NewsItem in
 * articleDTO plus five strings: business_id, classify, id, process and status. Every level has
 * only getters, so values come from something that writes private fields, such as a JSON parser.
 */
package cn.lornelor.international.m_mine.examine.bean;

import cn.lornelor.international.model.mybeans.NewsItem;
import java.util.List;

public class NewsBeanList {
    private int code;
    private NewsBeans data;

    public int getCode() {
        return code;
    }

    public NewsBeans getData() {
        return data;
    }

    public static class NewsBeans {
        private List<NewsBeans.ListBean> list;
        private int pages;

        public List<NewsBeans.ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {
            private NewsItem articleDTO;
            private String business_id;
            private String classify;
            private String id;
            private String process;
            private String status;

            public NewsItem getArticleDTO() {
                return articleDTO;
            }

            public String getBusiness_id() {
                return business_id;
            }

            public String getClassify() {
                return classify;
            }

            public String getId() {
                return id;
            }

            public String getProcess() {
                return process;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
