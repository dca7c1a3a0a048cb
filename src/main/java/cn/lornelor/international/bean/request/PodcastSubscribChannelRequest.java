/*
 * Request body fixed at construction; the constructor takes channelId, type, applicationId and
 * userId in that order.
 */
package cn.lornelor.international.bean.request;

public class PodcastSubscribChannelRequest {
    private String applicationId;
    private String channelId;
    private String type;
    private String userId;

    public PodcastSubscribChannelRequest(String channelId, String type, String applicationId, String userId) {
        this.channelId = channelId;
        this.type = type;
        this.applicationId = applicationId;
        this.userId = userId;
    }
}
