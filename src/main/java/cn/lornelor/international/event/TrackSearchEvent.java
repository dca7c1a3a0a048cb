package cn.lornelor.international.event;

/**
 * Search or reset of the track lists. A reset carries no filters; a search carries the date range
 * and the keywords as typed (each may be null).
 */
public class TrackSearchEvent {
    private boolean reSet;
    private String beginDate;
    private String endDate;
    private String keywords;

    public TrackSearchEvent(boolean reSet) {
        this.reSet = reSet;
    }

    public TrackSearchEvent(boolean reSet, String beginDate, String endDate, String keywords) {
        this.reSet = reSet;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.keywords = keywords;
    }

    public boolean isReSet() {
        return reSet;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getKeywords() {
        return keywords;
    }
}
