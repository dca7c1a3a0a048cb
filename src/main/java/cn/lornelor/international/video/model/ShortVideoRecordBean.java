/*
 * Holds one short play viewing record: play id, episode id, start time and total time, written
 * through setters only, with no getters in the class.
 */
package cn.lornelor.international.video.model;

public class ShortVideoRecordBean {
    private String playletId;
    private String playletVideoId;
    private long startTime;
    private long totalTime;

    public void setPlayletId(String playletId) {
        this.playletId = playletId;
    }

    public void setPlayletVideoId(String playletVideoId) {
        this.playletVideoId = playletVideoId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
