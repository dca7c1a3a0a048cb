package cn.lornelor.international.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * User row for a list that mixes view types. It implements the adapter library's MultiItemEntity,
 * so getItemType tells the adapter which item type this row is.
 */
public class DxqUserBean implements MultiItemEntity {
    private String brief;
    private String dxnumId;
    private int followFlag;
    private String iconUrl;
    /**
     * itemType has no setter. followFlag is the only field callers can change.
     */
    private int itemType;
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

    public int getItemType() {
        return itemType;
    }

    public String getNickname() {
        return nickname;
    }
}
