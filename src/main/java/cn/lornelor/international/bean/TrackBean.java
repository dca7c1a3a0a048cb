/*
 * Read-only record of one tracked item: title, content, picture URL, publish time, an
 * importentFlag string and a list of notes. Each HotLineNotesDTOListBean note holds its text, the
 * author's name and its creation time.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class TrackBean {
    private String content;
    private List<HotLineNotesDTOListBean> hotLineNotesDTOList;
    /**
     * The flag is kept as a string, not a boolean.
     */
    private String importentFlag;
    private String pictureUrl;
    /**
     * publishTime here and createTime in the notes are strings, not parsed dates.
     */
    private String publishTime;
    private String title;

    public String getContent() {
        return content;
    }

    public List<HotLineNotesDTOListBean> getHotLineNotesDTOList() {
        return hotLineNotesDTOList;
    }

    public String getImportentFlag() {
        return importentFlag;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }

    public static class HotLineNotesDTOListBean {
        private String createTime;
        private String createUserName;
        private String notesContent;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getNotesContent() {
            return notesContent;
        }
    }
}
