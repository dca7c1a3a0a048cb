/*
 * Holds one comment entry in detail: ids, name, join date, picture, describe and detail text, an
 * int cmtstatus, and sound and video links with their times. soundtime and videotime are strings,
 * not numbers, so a caller must parse them before any arithmetic. All fields have getters only.
 */
package cn.lornelor.international.bean;

public class LycCommentDetailBean {
    private String cmteid;
    private String cmtepic;
    private int cmtstatus;
    private String describe;
    private String detail;
    private String id;
    private String joinDate;
    private String name;
    private String pic;
    private String sound;
    private String soundtime;
    private String video;
    private String videotime;

    public String getCmteid() {
        return cmteid;
    }

    public String getCmtepic() {
        return cmtepic;
    }

    public int getCmtstatus() {
        return cmtstatus;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSound() {
        return sound;
    }

    public String getSoundtime() {
        return soundtime;
    }

    public String getVideo() {
        return video;
    }

    public String getVideotime() {
        return videotime;
    }
}
