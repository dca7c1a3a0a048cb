// Stand-in for the casting module (com.example.videoview): receivers found by a search.
package com.example.videoview;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class LeLinkBrowseEvent {
    public List<LelinkServiceInfo> list;

    public LeLinkBrowseEvent(List<LelinkServiceInfo> list) {
        this.list = list;
    }
}
