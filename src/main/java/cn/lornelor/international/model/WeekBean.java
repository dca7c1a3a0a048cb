/*
 * Holds one calendar day as a weekday name, a yyyy.MM.dd date string and two timestamps in
 * seconds, midnight and noon. The constructor derives noon by adding 43200 seconds to the midnight
 * value, and toString formats both as local times through one shared static formatter.
 */
package cn.lornelor.international.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeekBean {
    public int getDayNoonTime() {
        return dayNoonTime;
    }

    public void setDayNoonTime(int dayNoonTime) {
        this.dayNoonTime = dayNoonTime;
    }

    String xingqi;
    String n_y_r;
    int    dayBeginTime;//该天凌晨0点的Unix时间戳
    int dayNoonTime;//该天中午12点的Unix时间戳
    public WeekBean(String xingqi, String n_y_r,int dayBeginTime) {
        this.xingqi = xingqi;
        this.n_y_r = n_y_r;
        this.dayBeginTime = dayBeginTime;
        // 12*60*60 is 43200, so a begin of 0 gives a noon value of 43200; later calls to
        // setDayBeginTime do not update dayNoonTime.
        this.dayNoonTime = dayBeginTime+12*60*60;
    }

    @Override
    public String toString() {
        return "WeekBean{" +
                "name='" + xingqi + '\'' +
                ", n_y_r='" + n_y_r + '\'' +
                ", dayBeginTime=" + simpleDateFormat.format(new Date(dayBeginTime * 1000L)) +
                ", dayNoonTime=" + simpleDateFormat.format(new Date(dayNoonTime * 1000L)) +
                '}';
    }

    public String getXingqi() {
        return xingqi;
    }

    public String getXingqi2Zhou() {
        // Replaces each occurrence of 星期 with 周 and passes any other text through unchanged.
        return xingqi.replace("星期","周");
    }

    public void setXingqi(String xingqi) {
        this.xingqi = xingqi;
    }

    public String getN_y_r() {
        return n_y_r;
    }

    public void setN_y_r(String n_y_r) {
        this.n_y_r = n_y_r;
    }

    public int getDayBeginTime() {
        return dayBeginTime;
    }

    public void setDayBeginTime(int dayBeginTime) {
        this.dayBeginTime = dayBeginTime;
    }

    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
}
