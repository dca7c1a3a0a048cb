// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the authorized user of a platform.
// No platform authorizes here, so it holds no user.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userName;
    private String userIcon;

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
