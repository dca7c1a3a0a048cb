/*
 * Holds a list of label–value options parsed by Gson. Each option also carries a selection flag
 * that the UI sets and reads.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectSpChaseBean implements Serializable {

    @SerializedName("videoType")
    private List<VideoTypeDTO> videoType;

    public List<VideoTypeDTO> getVideoType() {
        return videoType;
    }

    public void setVideoType(List<VideoTypeDTO> videoType) {
        this.videoType = videoType;
    }

    public static class VideoTypeDTO implements Serializable {
        /**
         * Has no annotation, yet Gson still maps it under its field name "isSelect" if that key is
         * present; otherwise it starts false. The accessors are isSelect() and setSelect().
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @SerializedName("label")
        private String label;
        /**
         * Numeric code paired with the label; it keeps the default 0 when the key is missing.
         */
        @SerializedName("value")
        private int value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
