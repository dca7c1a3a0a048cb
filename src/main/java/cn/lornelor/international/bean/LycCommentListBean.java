/*
 * Holds the short list form of a comment entry: id, picture, describe text, join date and an int
 * cmtstatus. It has none of the sound and video fields of LycCommentDetailBean.
 */
package cn.lornelor.international.bean;

public class LycCommentListBean {
    private int cmtstatus;
    private String describe;
    private String id;
    private String joinDate;
    private String pic;

    public int getCmtstatus() {
        return cmtstatus;
    }

    public String getDescribe() {
        return describe;
    }

    public String getId() {
        return id;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getPic() {
        return pic;
    }
}
