package cn.lornelor.international.bean;

public class DxqUserBean {
    private String brief;
    private String dxnumId;
    private int followFlag;
    private String iconUrl;
    private String nickname;

    public String getBrief() {
        return brief;
    }

    public String getDxnumId() {
        return dxnumId;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
