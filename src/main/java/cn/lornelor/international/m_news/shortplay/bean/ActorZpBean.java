/*
 * Gson maps a paged JSON response onto these nested types, with each field bound to the quoted
 * key. The top level holds paging counters and a list of entries. Each entry carries a list of
 * image records, and getCoverBoolImg picks one URL from that list, choosing by each record's
 * coverBool flag and the orientation the caller asks for. Every level is Serializable, so the
 * whole tree can be Java-serialized as long as the list implementations are too.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActorZpBean implements Serializable {

    /**
     * A key missing from the JSON leaves the Java default: 0 for ints, false for booleans and null
     * for lists and strings.
     */
    @SerializedName("counts")
    private int counts;
    @SerializedName("first")
    private boolean first;
    /**
     * Null when the response has no "items" key, so check it for null before iterating.
     */
    @SerializedName("items")
    private List<ItemsDTO> items;
    /**
     * Read separately from the JSON. Nothing here keeps it equal to items.size().
     */
    @SerializedName("itemsSize")
    private int itemsSize;
    /**
     * page, pageSize and pages are stored as received, with no range check and no link to one
     * another.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("pages")
    private int pages;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public int getItemsSize() {
        return itemsSize;
    }

    public void setItemsSize(int itemsSize) {
        this.itemsSize = itemsSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * One entry in items. It holds two image sources, the coverImages string and coverImageList,
     * and only coverImageList is used by getCoverBoolImg.
     */
    public static class ItemsDTO implements Serializable {

        @SerializedName("coverImages")
        private String coverImages;
        @SerializedName("payFlag")
        private int payFlag;
        @SerializedName("playletActorId")
        private String playletActorId;
        @SerializedName("playletId")
        private String playletId;
        @SerializedName("playletTitle")
        private String playletTitle;
        @SerializedName("progress")
        private int progress;
        @SerializedName("videoCount")
        private int videoCount;
        /**
         * The only input to getCoverBoolImg. Order matters, because both branches fall back to
         * index 0.
         */
        @SerializedName("coverImageList")
        private List<CoverImageListDTO> coverImageList;

        /**
         * When the flag is set, returns the image marked as cover; otherwise the first image
         * not marked as cover. Falls back to the first image, or "" if there are none.
         */
        public String getCoverBoolImg(boolean isHorizontal) {
            // A null list and an empty list both give "" rather than null. Callers therefore get a
            // non-null string unless a chosen record's url is itself null.
            if (coverImageList == null || coverImageList.isEmpty()) {
                return "";
            }
            // Given [A(cover), B, C], this branch returns A. Given [A, B] with no cover flag set,
            // the loop finds nothing and the next line returns A.
            if (isHorizontal) {
                for (CoverImageListDTO dto : this.coverImageList) {
                    if (dto.isCoverBool()) {
                        return dto.getUrl();
                    }
                }
                return this.coverImageList.get(0).getUrl();
            } else {
                // Shortcut only. With one record, the loop below would return the same URL whether
                // or not that record is flagged.
                if (coverImageList.size() == 1) {
                    return this.coverImageList.get(0).getUrl();
                }
                // Default kept when every record is flagged as cover, so that [A(cover), B(cover)]
                // gives A.
                String coverImg = this.coverImageList.get(0).getUrl();
                for (int i = 0; i < this.coverImageList.size(); i++) {
                    // Reads the field directly instead of calling isCoverBool(); the value is the
                    // same. Given [A(cover), B, C], the first unflagged record is B, so B is
                    // returned.
                    if (!this.coverImageList.get(i).coverBool) {
                        coverImg = this.coverImageList.get(i).getUrl();
                        break;
                    }
                }
                return coverImg;
            }
        }

        public String getPlayletActorId() {
            return playletActorId;
        }

        public void setPlayletActorId(String playletActorId) {
            this.playletActorId = playletActorId;
        }

        public String getPlayletId() {
            return playletId;
        }

        public void setPlayletId(String playletId) {
            this.playletId = playletId;
        }

        public String getPlayletTitle() {
            return playletTitle;
        }

        public void setPlayletTitle(String playletTitle) {
            this.playletTitle = playletTitle;
        }

        public String getCoverImages() {
            return coverImages;
        }

        public void setCoverImages(String coverImages) {
            this.coverImages = coverImages;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }

        public List<CoverImageListDTO> getCoverImageList() {
            return coverImageList;
        }

        public void setCoverImageList(List<CoverImageListDTO> coverImageList) {
            this.coverImageList = coverImageList;
        }

        /**
         * One image record. Only url, mediaId and coverBool are typed. The other fields accept
         * whatever JSON shape arrives.
         */
        public static class CoverImageListDTO implements Serializable {

            /**
             * Gson fills Object fields with a String, Double, Boolean, Map or List, or null,
             * depending on the JSON value. Numbers therefore come back as Double, never as int.
             */
            @SerializedName("category")
            private Object category;
            /**
             * The flag getCoverBoolImg tests. It is false when the key is absent.
             */
            @SerializedName("coverBool")
            private boolean coverBool;
            @SerializedName("createTime")
            private Object createTime;
            @SerializedName("desc")
            private Object desc;
            @SerializedName("duration")
            private Object duration;
            @SerializedName("height")
            private Object height;
            @SerializedName("mediaId")
            private String mediaId;
            @SerializedName("name")
            private Object name;
            @SerializedName("size")
            private Object size;
            @SerializedName("stamped")
            private Object stamped;
            @SerializedName("title")
            private Object title;
            /**
             * Returned as is by getCoverBoolImg, so a record without "url" yields null from that
             * method.
             */
            @SerializedName("url")
            private String url;
            @SerializedName("width")
            private Object width;
            @SerializedName("colorValue")
            private Object colorValue;

            public Object getCategory() {
                return category;
            }

            public void setCategory(Object category) {
                this.category = category;
            }

            public boolean isCoverBool() {
                return coverBool;
            }

            public void setCoverBool(boolean coverBool) {
                this.coverBool = coverBool;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getTitle() {
                return title;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public Object getDesc() {
                return desc;
            }

            public void setDesc(Object desc) {
                this.desc = desc;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Object getSize() {
                return size;
            }

            public void setSize(Object size) {
                this.size = size;
            }

            public Object getWidth() {
                return width;
            }

            public void setWidth(Object width) {
                this.width = width;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public Object getStamped() {
                return stamped;
            }

            public void setStamped(Object stamped) {
                this.stamped = stamped;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getColorValue() {
                return colorValue;
            }

            public void setColorValue(Object colorValue) {
                this.colorValue = colorValue;
            }

            public Object getDuration() {
                return duration;
            }

            public void setDuration(Object duration) {
                this.duration = duration;
            }

            public String getMediaId() {
                return mediaId;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }
        }
    }
}
