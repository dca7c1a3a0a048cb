/*
 * Serializable holder for three live comment settings: interval, repeat flag and type. All three
 * are strings, so any numeric or flag meaning must be parsed by the caller.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;

public class LiveRelatedBean implements Serializable {
    private String liveCommentInterval;
    private String liveCommentRepeatFlag;
    private String liveCommentType;

    public String getLiveCommentInterval() {
        return liveCommentInterval;
    }

    public String getLiveCommentRepeatFlag() {
        return liveCommentRepeatFlag;
    }

    public String getLiveCommentType() {
        return liveCommentType;
    }
}
