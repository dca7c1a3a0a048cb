/*
 * One page of short-play items with the current page number and the page count; SpMatchBean uses
 * it as its result, and the history page bean extends it. Each item carries its id, title, counts,
 * progress, a seqNo string, type tags and cover images. getCoverBoolImg picks one cover URL by the
 * images' coverBool marks, exactly as SpDetailBean does.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import java.util.List;

public class SpItemBean {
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
        private List<ActorZpBean.ItemsDTO.CoverImageListDTO> coverImageList;
        private String playletId;
        private String playletTitle;
        private int progress;
        private String seqNo;
        private int videoCount;
        private List<ItemsDTO.VideoTypeListDTO> videoTypeList;
        private int viewCount;

        /**
         * With the flag, the image marked as cover; otherwise the first image not marked as cover.
         * Falls back to the first image, or "" if there are none.
         */
        public String getCoverBoolImg(boolean isHorizontal) {
            // A null or empty image list gives "" instead of null.
            if (coverImageList == null || coverImageList.isEmpty()) {
                return "";
            }
            // Horizontal takes the first marked image, or else the first image: [A, B marked]
            // gives B, and [A, B] gives A.
            if (isHorizontal) {
                for (ActorZpBean.ItemsDTO.CoverImageListDTO dto : coverImageList) {
                    if (dto.isCoverBool()) {
                        return dto.getUrl();
                    }
                }
                return coverImageList.get(0).getUrl();
            }
            // One image is returned whatever its mark; the loop below would return the same.
            if (coverImageList.size() == 1) {
                return coverImageList.get(0).getUrl();
            }
            // Vertical with several images: the first unmarked image wins, with the first image as
            // the fallback, so [A marked, B, C] gives B and an all-marked list gives A.
            String coverImg = coverImageList.get(0).getUrl();
            for (ActorZpBean.ItemsDTO.CoverImageListDTO dto : coverImageList) {
                if (!dto.isCoverBool()) {
                    coverImg = dto.getUrl();
                    break;
                }
            }
            return coverImg;
        }

        public String getPlayletId() {
            return playletId;
        }

        public String getPlayletTitle() {
            return playletTitle;
        }

        public int getProgress() {
            return progress;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public List<ItemsDTO.VideoTypeListDTO> getVideoTypeList() {
            return videoTypeList;
        }

        public int getViewCount() {
            return viewCount;
        }

        /**
         * Unlike the other beans here, this tag type has setters, so tags can also be built in
         * code and handed to TagShortPlayAdapter.
         */
        public static class VideoTypeListDTO {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
