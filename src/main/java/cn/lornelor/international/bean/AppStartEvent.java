package cn.lornelor.international.bean;

public class AppStartEvent {
    private String eventTimeTimestamp;
    private String eventType;
    private String sendTime;

    /**
     * eventType is how the app was opened: "09" launcher, "04" from a link, "02" from a push.
     */
    public AppStartEvent(String eventTimeTimestamp, String eventType) {
        this.eventTimeTimestamp = eventTimeTimestamp;
        this.eventType = eventType;
    }

    public String getEventTimeTimestamp() {
        return eventTimeTimestamp;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
