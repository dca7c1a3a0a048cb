package cn.lornelor.international.video.model;

public class ShortVideoRecordBean {
    private String playletId;
    private String playletVideoId;
    private double startTime;
    private double totalTime;

    public void setPlayletId(String playletId) {
        this.playletId = playletId;
    }

    public void setPlayletVideoId(String playletVideoId) {
        this.playletVideoId = playletVideoId;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }
}
