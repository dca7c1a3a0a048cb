package cn.lornelor.international.bean.request;

public class ContentHelperRequest {
    private String accountId;
    private String accountName;
    private int autoPublish;
    private String platform;
    private String platformName;

    /**
     * autoPublish is 1 to publish the fetched content at once, 0 to keep it as drafts.
     */
    public ContentHelperRequest(String accountId, String accountName, String platform, String platformName, int autoPublish) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.platform = platform;
        this.platformName = platformName;
        this.autoPublish = autoPublish;
    }
}
