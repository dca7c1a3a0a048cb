/*
 * Serializable holder for a passed publish record with an id, title, picture link, creation time
 * and cmediaId. It has only getters, so its values come from whatever fills the private fields.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;

public class HotLinePublishPassBean implements Serializable {
    private String cmediaId;
    private String createTime;
    private String id;
    private String pictureUrl;
    private String title;

    public String getCmediaId() {
        return cmediaId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getTitle() {
        return title;
    }
}
