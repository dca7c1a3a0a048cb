/*
 * Read-only message payload of nine fields: content, the sender's dxnumId, fromUserId, nickname
 * and icon, the targetDxnumId, an int type, and the replyUser and replyDxnumUserId strings. None
 * of the fields has a setter, so their values come only from whatever builds the object. Strings
 * left unassigned stay null and type stays 0.
 */
package cn.lornelor.international.bean;

public class SocketSxBean {
    private String content;
    private String dxnumId;
    private String fromUserId;
    private String replyDxnumUserId;
    private String replyUser;
    private String targetDxnumId;
    private int type;
    private String userIcon;
    private String userNickname;

    public String getContent() {
        return content;
    }

    public String getDxnumId() {
        return dxnumId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getReplyDxnumUserId() {
        return replyDxnumUserId;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public String getTargetDxnumId() {
        return targetDxnumId;
    }

    public int getType() {
        return type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserNickname() {
        return userNickname;
    }
}
