/*
 * Holds a code, a total count and a list of RowsBean rows. Each row has an icon, avatar, name,
 * introduction, creator, post and user counts as strings, and a follow state. RowsBean extends
 * DxqInfoBean and overrides two of its getters, so a row can be handed on wherever a DxqInfoBean
 * is expected.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;
import java.util.List;

public class QzDataBean {
    private int code;
    private List<RowsBean> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 选圈子页（CheckDxqInfoActivity）交回的一条圈子；发布页按 DxqInfoBean 读它的 id 和名称
     */
    public static class RowsBean extends DxqInfoBean implements Serializable {
        private String avatar;
        private String createBy;
        /**
         * The only field with a setter, so the follow state can be changed in place on an existing
         * row.
         */
        private boolean followState;
        private String icon;
        private String introduction;
        private String name;
        private String postNum;
        private String quanziId;
        private String userNum;

        public String getAvatar() {
            return avatar;
        }

        public String getCreateBy() {
            return createBy;
        }

        public boolean isFollowState() {
            return followState;
        }

        public void setFollowState(boolean followState) {
            this.followState = followState;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public String getPostNum() {
            return postNum;
        }

        public String getQuanziId() {
            return quanziId;
        }

        /**
         * Returns quanziId rather than any id held by DxqInfoBean, so code reading the row as a
         * DxqInfoBean gets the quanzi id.
         */
        @Override
        public String getId() {
            return quanziId;
        }

        /**
         * Answers with this row's own name field.
         */
        @Override
        public String getDxquanName() {
            return name;
        }

        public String getUserNum() {
            return userNum;
        }
    }
}
