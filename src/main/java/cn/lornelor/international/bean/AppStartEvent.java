package cn.lornelor.international.bean;

public class AppStartEvent {
    private String eventTimeTimestamp;
    private String sendTime;

    public String getEventTimeTimestamp() {
        return eventTimeTimestamp;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
