/*
 * Holds settable fields describing one live item: a live URL, an article id, and a play group of
 * channel id, title, play URL and image URL. Every field starts null or zero until its setter
 * runs, and the class has no behavior beyond getters and setters.
 */
package cn.lornelor.international.model;

@SuppressWarnings("unused")
public class EventLiveBean {

    private String Live_Url;
    private String Article_id;//点赞id

    public String getLive_Url() {
        return Live_Url;
    }

    public void setLive_Url(String live_Url) {
        Live_Url = live_Url;
    }

    public String getArticle_id() {
        return Article_id;
    }

    public void setArticle_id(String article_id) {
        Article_id = article_id;
    }

    /**
     * PLAY_CID is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int PLAY_CID;
    private String PLAY_TITLE;
    private String PLAY_URL;
    private String IMAGE_URL;

    public int getPLAY_CID() {
        return PLAY_CID;
    }

    public void setPLAY_CID(int PLAY_CID) {
        this.PLAY_CID = PLAY_CID;
    }

    public String getPLAY_TITLE() {
        return PLAY_TITLE;
    }

    public void setPLAY_TITLE(String PLAY_TITLE) {
        this.PLAY_TITLE = PLAY_TITLE;
    }

    public String getPLAY_URL() {
        return PLAY_URL;
    }

    public void setPLAY_URL(String PLAY_URL) {
        this.PLAY_URL = PLAY_URL;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    public void setIMAGE_URL(String IMAGE_URL) {
        this.IMAGE_URL = IMAGE_URL;
    }
}
