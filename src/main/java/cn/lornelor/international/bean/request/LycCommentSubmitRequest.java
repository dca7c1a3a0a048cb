/*
 * Request body of four strings, id, cmteid, sound and soundtime, each filled through its own
 * setter.
 */
package cn.lornelor.international.bean.request;

public class LycCommentSubmitRequest {
    private String cmteid;
    private String id;
    private String sound;
    private String soundtime;

    public void setCmteid(String cmteid) {
        this.cmteid = cmteid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSoundtime(String soundtime) {
        this.soundtime = soundtime;
    }
}
