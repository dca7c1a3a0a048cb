/*
 * Carries a response code and a list of named groups. Each group holds ItemsDTO entries that
 * describe one dictionary detail by ids, name and remark, together with a follow count and a
 * follow flag. Only followFlag can be changed after the object is filled, so a follow toggle
 * updates the item in place.
 */
package cn.lornelor.international.model.mybeans;

import java.io.Serializable;
import java.util.List;

public class FusionInfocaMultipleIdsBean {
    private int code;
    private List<ResultDTO> result;

    public int getCode() {
        return code;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private List<ResultDTO.ItemsDTO> items;
        private String name;

        public List<ResultDTO.ItemsDTO> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        /**
         * Serializable, so a single item can be passed in an Intent or a Bundle without its group.
         */
        public static class ItemsDTO implements Serializable {
            private String appId;
            private String dictDetailId;
            private String dictDetailName;
            private String dictDetailRemark;
            /**
             * follow is an int and followFlag is a boolean, kept as two separate fields;
             * setFollowFlag does not change follow.
             */
            private int follow;
            private boolean followFlag;
            private String id;

            public String getAppId() {
                return appId;
            }

            public String getDictDetailId() {
                return dictDetailId;
            }

            public String getDictDetailName() {
                return dictDetailName;
            }

            public String getDictDetailRemark() {
                return dictDetailRemark;
            }

            public int getFollow() {
                return follow;
            }

            public boolean isFollowFlag() {
                return followFlag;
            }

            public void setFollowFlag(boolean followFlag) {
                this.followFlag = followFlag;
            }

            public String getId() {
                return id;
            }
        }
    }
}
