// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the source a player is prepared with.
package com.shuyu.gsyvideoplayer.model;

import java.io.File;
import java.util.Map;

public class GSYModel {
    private String url;
    private Map<String, String> mapHeadData;
    private float speed = 1;
    private boolean looping;
    private boolean isCache;
    private File cachePath;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean isCache, File cachePath) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = loop;
        this.speed = speed;
        this.isCache = isCache;
        this.cachePath = cachePath;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isCache() {
        return isCache;
    }

    public File getCachePath() {
        return cachePath;
    }
}
