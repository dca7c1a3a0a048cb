/*
 * Detail of one short play: its title, summary, counts, actors, type tags, cover images and
 * episodes, each episode with a lock flag and a pay config. The whole tree is Serializable, so the
 * detail can be passed between screens in one piece. Only getCoverBoolImg computes anything: it
 * picks one URL from the cover images by their coverBool mark, with the same rules as the
 * identical method in SpItemBean.ItemsDTO.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import java.io.Serializable;
import java.util.List;

public class SpDetailBean implements Serializable {
    private List<ActorDTOListDTO> actorDTOList;
    private int bingeFlag;
    private String channelId;
    /**
     * The cover images reuse ActorZpBean's image type; getCoverBoolImg chooses among them by each
     * image's coverBool mark.
     */
    private List<ActorZpBean.ItemsDTO.CoverImageListDTO> coverImageList;
    private int payFlag;
    private String playletId;
    private String playletTitle;
    private List<PlayletVideoDTOListDTO> playletVideoDTOList;
    private int progress;
    private String summary;
    private int videoCount;
    private List<VideoTypeListDTO> videoTypeList;
    private int viewCount;

    /**
     * With the flag, the image marked as cover; otherwise the first image not marked as cover.
     * Falls back to the first image, or "" if there are none.
     */
    public String getCoverBoolImg(boolean isHorizontal) {
        // A null or empty list gives "" rather than null.
        if (coverImageList == null || coverImageList.isEmpty()) {
            return "";
        }
        // Horizontal: the first image marked as cover wins, so [A, B marked, C marked] gives B;
        // with no marked image it falls back to A.
        if (isHorizontal) {
            for (ActorZpBean.ItemsDTO.CoverImageListDTO dto : coverImageList) {
                if (dto.isCoverBool()) {
                    return dto.getUrl();
                }
            }
            return coverImageList.get(0).getUrl();
        }
        // A single image is returned whatever its mark, which is also what the loop below would
        // give.
        if (coverImageList.size() == 1) {
            return coverImageList.get(0).getUrl();
        }
        // Vertical with several images: start from the first image, then take the first one not
        // marked as cover, so [A marked, B, C] gives B; if every image is marked, A stays.
        String coverImg = coverImageList.get(0).getUrl();
        for (ActorZpBean.ItemsDTO.CoverImageListDTO dto : coverImageList) {
            if (!dto.isCoverBool()) {
                coverImg = dto.getUrl();
                break;
            }
        }
        return coverImg;
    }

    public List<ActorDTOListDTO> getActorDTOList() {
        return actorDTOList;
    }

    public int getBingeFlag() {
        return bingeFlag;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public String getPlayletId() {
        return playletId;
    }

    public String getPlayletTitle() {
        return playletTitle;
    }

    public List<PlayletVideoDTOListDTO> getPlayletVideoDTOList() {
        return playletVideoDTOList;
    }

    public int getProgress() {
        return progress;
    }

    public String getSummary() {
        return summary;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<VideoTypeListDTO> getVideoTypeList() {
        return videoTypeList;
    }

    public int getViewCount() {
        return viewCount;
    }

    public static class ActorDTOListDTO implements Serializable {
        private String actcorRole;
        private String actorIcon;
        private String name;

        public String getActcorRole() {
            return actcorRole;
        }

        public String getActorIcon() {
            return actorIcon;
        }

        public String getName() {
            return name;
        }
    }

    public static class PlayletVideoDTOListDTO implements Serializable {
        private int lockFlag;
        private PlayletVideoDTOListDTO.PayConfigDTO payConfigDTO;
        private String playletId;
        private String playletVideoId;
        private String videoName;

        public int getLockFlag() {
            return lockFlag;
        }

        public PlayletVideoDTOListDTO.PayConfigDTO getPayConfigDTO() {
            return payConfigDTO;
        }

        public String getPlayletId() {
            return playletId;
        }

        public String getPlayletVideoId() {
            return playletVideoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public static class PayConfigDTO implements Serializable {
            private String integration;

            public String getIntegration() {
                return integration;
            }
        }
    }

    /**
     * The same label/value pair as SpItemBean.ItemsDTO.VideoTypeListDTO, but a separate
     * Serializable type without setters, so TagShortPlayAdapter cannot take these.
     */
    public static class VideoTypeListDTO implements Serializable {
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
