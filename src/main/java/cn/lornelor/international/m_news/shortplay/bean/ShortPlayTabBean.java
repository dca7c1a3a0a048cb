/*
 * Response shape for the short-play tabs: a code, then a result holding the tab items and a page
 * count kept as a string. Each tab item carries a button name, a logo URL and a status, all
 * strings, and is Serializable, so a single tab can be put whole into a Bundle or Intent.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import java.io.Serializable;
import java.util.List;

public class ShortPlayTabBean {
    private int code;
    private ResultDTO result;

    public int getCode() {
        return code;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private List<ResultDTO.ItemsDTO> items;
        private String pages;

        public List<ResultDTO.ItemsDTO> getItems() {
            return items;
        }

        public String getPages() {
            return pages;
        }

        public static class ItemsDTO implements Serializable {
            private String btName;
            private String logoUrl;
            private String status;

            public String getBtName() {
                return btName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
