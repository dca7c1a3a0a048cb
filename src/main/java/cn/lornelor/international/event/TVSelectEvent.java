package cn.lornelor.international.event;

/**
 * Posted when the TV page switches to a channel; channelname names the channel to select.
 */
public class TVSelectEvent {
    private String channelname;

    public TVSelectEvent(String channelname) {
        this.channelname = channelname;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }
}
