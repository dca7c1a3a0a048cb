package cn.lornelor.international.m_news.shortplay.bean;

import android.os.Bundle;
import java.util.List;

public class SpHistoryItemBean {
    private List<ItemsDTO> items;
    private int page;
    private int pages;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public static class ItemsDTO {
        private Bundle playletId;
        private String playletTitle;
        private String progress;
        private String seqNo;
        private String videoCount;
        private List<ItemsDTO.VideoTypeListDTO> videoTypeList;
        private int viewCount;

        public Bundle getPlayletId() {
            return playletId;
        }

        public String getPlayletTitle() {
            return playletTitle;
        }

        public String getProgress() {
            return progress;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public String getVideoCount() {
            return videoCount;
        }

        public List<ItemsDTO.VideoTypeListDTO> getVideoTypeList() {
            return videoTypeList;
        }

        public int getViewCount() {
            return viewCount;
        }

        public static class VideoTypeListDTO {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
