/*
 * Carries the nine string values of a create request: content, type, fromUserId, fusionId, the two
 * reply flags, tenantId, userIcon and userNickname. All nine are set in one constructor, and each
 * has a getter and a setter.
 */
package cn.lornelor.international.bean.request;

public class SxCreateRequest {
    private String content;
    private String type;
    private String fromUserId;
    private String fusionId;
    /**
     * isAutoReply and isReply are strings, not booleans, so any text the caller passes is kept as
     * it is.
     */
    private String isAutoReply;
    private String isReply;
    private String tenantId;
    private String userIcon;
    private String userNickname;

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * order, and callers must keep to the declared sequence.
     */
    public SxCreateRequest(String content, String type, String fromUserId, String fusionId, String isAutoReply, String isReply, String tenantId, String userIcon, String userNickname) {
        this.content = content;
        this.type = type;
        this.fromUserId = fromUserId;
        this.fusionId = fusionId;
        this.isAutoReply = isAutoReply;
        this.isReply = isReply;
        this.tenantId = tenantId;
        this.userIcon = userIcon;
        this.userNickname = userNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFusionId() {
        return fusionId;
    }

    public void setFusionId(String fusionId) {
        this.fusionId = fusionId;
    }

    public String getIsAutoReply() {
        return isAutoReply;
    }

    /**
     * The setters let one field change after construction, for example isAutoReply, without
     * rebuilding the other eight.
     */
    public void setIsAutoReply(String isAutoReply) {
        this.isAutoReply = isAutoReply;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
