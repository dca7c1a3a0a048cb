/*
 * Holds one page of published reports: the total page count and a list of ContentBean entries.
 * ContentBean and its nested VideoUrlBean implement Parcelable, so an entry and its video list can
 * be written to a Parcel and rebuilt through the CREATOR fields. In each class the Parcel
 * constructor must read values in exactly the order writeToParcel writes them. Adding or
 * reordering a field on one side only shifts every later read.
 */
package cn.lornelor.international.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class PublishBean {
    private List<ContentBean> content;
    private int totalPage;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One report with an audit status, type, public flag, name, description, time, id and its
     * video list. The int fields read 0 if never set.
     */
    public static class ContentBean implements Parcelable {
        private int auditStatus;
        private String breakingDescribe;
        private String breakingName;
        private String breakingTime;
        private int breakingType;
        private String id;
        private int publicFlag;
        private List<ContentBean.VideoUrlBean> videoUrl;

        public ContentBean() {
        }

        /**
         * Reads ints and strings back in writeToParcel order: auditStatus, the three breaking
         * strings, breakingType, id, publicFlag, then the video list.
         */
        protected ContentBean(Parcel in) {
            this.auditStatus = in.readInt();
            this.breakingDescribe = in.readString();
            this.breakingName = in.readString();
            this.breakingTime = in.readString();
            this.breakingType = in.readInt();
            this.id = in.readString();
            this.publicFlag = in.readInt();
            // createTypedArrayList returns null when a null list was written, so videoUrl may
            // still be null after unparceling.
            this.videoUrl = in.createTypedArrayList(ContentBean.VideoUrlBean.CREATOR);
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getBreakingDescribe() {
            return breakingDescribe;
        }

        public String getBreakingName() {
            return breakingName;
        }

        public String getBreakingTime() {
            return breakingTime;
        }

        public int getBreakingType() {
            return breakingType;
        }

        public String getId() {
            return id;
        }

        public int getPublicFlag() {
            return publicFlag;
        }

        public List<ContentBean.VideoUrlBean> getVideoUrl() {
            return videoUrl;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.auditStatus);
            dest.writeString(this.breakingDescribe);
            dest.writeString(this.breakingName);
            dest.writeString(this.breakingTime);
            dest.writeInt(this.breakingType);
            dest.writeString(this.id);
            dest.writeInt(this.publicFlag);
            // writeTypedList writes the length and then each element through
            // VideoUrlBean.writeToParcel, which is why the reader uses VideoUrlBean.CREATOR.
            dest.writeTypedList(this.videoUrl);
        }

        /**
         * Parcel calls createFromParcel to rebuild one entry, and newArray when it needs a typed
         * array of a given size.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        /**
         * One video with its data link, a duration string and two picture links, parcelled as four
         * strings in a fixed order.
         */
        public static class VideoUrlBean implements Parcelable {
            private String dataUrl;
            private String duration;
            private String transcodePicture;
            private String videoPicture;

            public VideoUrlBean() {
            }

            /**
             * Must read dataUrl, duration, transcodePicture and videoPicture in the same order
             * that writeToParcel writes them.
             */
            protected VideoUrlBean(Parcel in) {
                this.dataUrl = in.readString();
                this.duration = in.readString();
                this.transcodePicture = in.readString();
                this.videoPicture = in.readString();
            }

            public String getDataUrl() {
                return dataUrl;
            }

            public String getDuration() {
                return duration;
            }

            public String getTranscodePicture() {
                return transcodePicture;
            }

            public String getVideoPicture() {
                return videoPicture;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.dataUrl);
                dest.writeString(this.duration);
                dest.writeString(this.transcodePicture);
                dest.writeString(this.videoPicture);
            }

            public static final Creator<VideoUrlBean> CREATOR = new Creator<VideoUrlBean>() {
                @Override
                public VideoUrlBean createFromParcel(Parcel source) {
                    return new VideoUrlBean(source);
                }

                @Override
                public VideoUrlBean[] newArray(int size) {
                    return new VideoUrlBean[size];
                }
            };
        }
    }
}
