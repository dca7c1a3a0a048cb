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

    public static class RowsBean implements Serializable {
        private String avatar;
        private String createBy;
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

        public String getUserNum() {
            return userNum;
        }
    }
}
