/*
 * A list of plate entries. Each entry has a name, an image URI, an int type and several target
 * fields: appletAppkey, appletId, appletPath, articleId, thematicId, extlinkUri and h5Uri, all
 * read-only.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class FusionPlateListBean {
    private List<FusionPlateResponseListDTO> fusionPlateResponseList;

    public List<FusionPlateResponseListDTO> getFusionPlateResponseList() {
        return fusionPlateResponseList;
    }

    /**
     * All target fields sit side by side in one entry. Nothing in this class ties a given type
     * value to which targets are filled in.
     */
    public static class FusionPlateResponseListDTO {
        private String appletAppkey;
        private String appletId;
        private String appletPath;
        private String articleId;
        private String extlinkUri;
        private String h5Uri;
        private String imgUri;
        private String name;
        private String thematicId;
        /**
         * type is an int, and this class does not check its value.
         */
        private int type;

        public String getAppletAppkey() {
            return appletAppkey;
        }

        public String getAppletId() {
            return appletId;
        }

        public String getAppletPath() {
            return appletPath;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getExtlinkUri() {
            return extlinkUri;
        }

        public String getH5Uri() {
            return h5Uri;
        }

        public String getImgUri() {
            return imgUri;
        }

        public String getName() {
            return name;
        }

        public String getThematicId() {
            return thematicId;
        }

        public int getType() {
            return type;
        }
    }
}
