/*
 * Models a titled group of template entries: TempleteBean holds a title and a list of nested
 * TempletesBean records. Each record carries a channel code, an int id, a template id, a channel
 * id and a request count. Both levels are mutable holders filled through setters, and the nested
 * type defines value equality so that entries can be compared or kept in hash-based collections.
 */
package cn.lornelor.international.bean;

import java.util.List;
import java.util.Objects;

public class TempleteBean {
    private String title;
    private List<TempletesBean> templetes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, and it is null until setTempletes is called, so adding to
     * the result changes this bean.
     */
    public List<TempletesBean> getTempletes() {
        return templetes;
    }

    public void setTempletes(List<TempletesBean> templetes) {
        this.templetes = templetes;
    }

    @Override
    public String toString() {
        // The list part uses the list's own toString, which calls TempletesBean.toString on each
        // entry, and a null list prints as null.
        return "TempleteBean{" +
                "title='" + title + '\'' +
                ", templetes=" + templetes +
                '}';
    }

    public static class TempletesBean {
        private String channelCode;
        private int id;
        private String templeteId;
        private String channelId;
        /**
         * Kept as a String, so equality compares text: "5" and "05" count as different.
         */
        private String requestCount;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTempleteId() {
            return templeteId;
        }

        public void setTempleteId(String templeteId) {
            this.templeteId = templeteId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getRequestCount() {
            return requestCount;
        }

        public void setRequestCount(String requestCount) {
            this.requestCount = requestCount;
        }

        @Override
        public String toString() {
            return "TempletesBean{" +
                    "id=" + id +
                    ", templeteId='" + templeteId + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", requestCount='" + requestCount + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass rather than instanceof means a subclass instance never equals a plain
            // TempletesBean.
            if (o == null || getClass() != o.getClass()) return false;
            TempletesBean that = (TempletesBean) o;
            // channelCode is left out here, as in toString, so two entries that differ only in
            // channelCode compare equal.
            return id == that.id &&
                    Objects.equals(templeteId, that.templeteId) &&
                    Objects.equals(channelId, that.channelId) &&
                    Objects.equals(requestCount, that.requestCount);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the four fields that equals compares, so equal entries share a hash,
            // and a null string adds 0.
            return Objects.hash(id, templeteId, channelId, requestCount);
        }
    }
}
