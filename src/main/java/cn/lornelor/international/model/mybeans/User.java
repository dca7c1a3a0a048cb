/*
 * Holds a user response in two shapes: data carries an image URL and a basic profile, while result
 * carries a fuller profile with contact, location and identity strings plus two lists of OriFhBean
 * entries, each an orgId and orgName pair. Every class here is Serializable so a User can be
 * stored or passed whole by Java serialization. Most fields are read-only; setResult, setDxnumId
 * and setOrgName are the only mutators, letting callers replace the profile or patch single values
 * in place.
 */
package cn.lornelor.international.model.mybeans;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    private int code;
    /**
     * data and result are separate fields that can each be null; nothing here links them, so a
     * response may fill either one, both or neither.
     */
    private DataBean data;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole fuller profile reference; the old ResultBean is left unchanged, so other
     * references to it still see the former values.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class DataBean implements Serializable {
        private String imgUrl;
        private DataBean.UserBean user;

        public String getImgUrl() {
            return imgUrl;
        }

        public DataBean.UserBean getUser() {
            return user;
        }

        /**
         * Profile values, birthday and sex included, are kept as plain strings, so any parsing or
         * formatting is up to callers.
         */
        public static class UserBean implements Serializable {
            private String avatar;
            private String birthday;
            private String nickName;
            private String remark;
            private String sex;
            private String userId;
            private String userName;

            public String getAvatar() {
                return avatar;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRemark() {
                return remark;
            }

            public String getSex() {
                return sex;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }
        }
    }

    public static class ResultBean implements Serializable {
        private String actualName;
        private String backgroundUrl;
        private String birthday;
        private String city;
        /**
         * dlchannelList and userOrgFhDTOList share the OriFhBean element type, so both hold the
         * same kind of orgId and orgName pairs.
         */
        private List<ResultBean.OriFhBean> dlchannelList;
        private String dxnumId;
        private String gender;
        private String icon;
        private String id;
        private String idCardNum;
        private String mobile;
        private String nickname;
        private String orgId;
        private String positionId;
        private String province;
        private String signature;
        private List<ResultBean.OriFhBean> userOrgFhDTOList;
        private String wxNickname;

        public String getActualName() {
            return actualName;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public List<ResultBean.OriFhBean> getDlchannelList() {
            return dlchannelList;
        }

        public String getDxnumId() {
            return dxnumId;
        }

        /**
         * Changes dxnumId on this instance in place, so every holder of the same ResultBean,
         * including the enclosing User, sees the new value.
         */
        public void setDxnumId(String dxnumId) {
            this.dxnumId = dxnumId;
        }

        public String getGender() {
            return gender;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getProvince() {
            return province;
        }

        public String getSignature() {
            return signature;
        }

        public List<ResultBean.OriFhBean> getUserOrgFhDTOList() {
            return userOrgFhDTOList;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public static class OriFhBean implements Serializable {
            private String orgId;
            private String orgName;

            public String getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            /**
             * Only orgName can be changed after creation; orgId has no setter.
             */
            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }
        }
    }
}
