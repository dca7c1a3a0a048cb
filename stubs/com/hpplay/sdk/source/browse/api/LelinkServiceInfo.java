// Stand-in for the LeLink casting SDK (com.hpplay.sdk.source), which no registry serves: a found receiver.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String ip;

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }
}
