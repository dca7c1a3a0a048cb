/*
 * Groups ten message sections, from the audit and comment counts to system messages, each as its
 * own MsgDTO with the same four values. Nothing in the class assigns these fields, so any section
 * absent from the data reads as null and must be checked before use.
 */
package cn.lornelor.international.bean;

public class MsgHeadBean {
    private MsgDTO auditMsgCount;
    private MsgDTO commentMsgCount;
    private MsgDTO dxHelper;
    private MsgDTO dxquan;
    private MsgDTO folloFansCount;
    private MsgDTO myLaunchMessage;
    private MsgDTO otherMsg;
    private MsgDTO praisColCount;
    private MsgDTO strangerMessage;
    private MsgDTO sysMsgCount;

    public MsgDTO getAuditMsgCount() {
        return auditMsgCount;
    }

    public MsgDTO getCommentMsgCount() {
        return commentMsgCount;
    }

    public MsgDTO getDxHelper() {
        return dxHelper;
    }

    public MsgDTO getDxquan() {
        return dxquan;
    }

    public MsgDTO getFolloFansCount() {
        return folloFansCount;
    }

    public MsgDTO getMyLaunchMessage() {
        return myLaunchMessage;
    }

    public MsgDTO getOtherMsg() {
        return otherMsg;
    }

    public MsgDTO getPraisColCount() {
        return praisColCount;
    }

    public MsgDTO getStrangerMessage() {
        return strangerMessage;
    }

    public MsgDTO getSysMsgCount() {
        return sysMsgCount;
    }

    /**
     * One section summary: an int count and an int type, plus a title and a creation time kept as
     * a string. The ints read 0 when unset.
     */
    public static class MsgDTO {
        private int count;
        private String createTime;
        private String title;
        private int type;

        public int getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
