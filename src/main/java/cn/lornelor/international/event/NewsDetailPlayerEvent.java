package cn.lornelor.international.event;

/**
 * Posted by the floating player to the news detail page playing originPath.
 * type 0: go on playing in the page from currentPosition and scroll to scrollY;
 * type 1: the page is opened anew; type 2: stop the video being played.
 */
public class NewsDetailPlayerEvent {
    private int type;
    private String originPath;
    private long currentPosition;
    private int scrollY;

    public NewsDetailPlayerEvent(int type, String originPath) {
        this.type = type;
        this.originPath = originPath;
    }

    public int getType() {
        return type;
    }

    public String getOriginPath() {
        return originPath;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }
}
