/*
 * Builds lists of WeekBean day entries, each holding a weekday name, a yyyy.MM.dd date and the
 * second count at local midnight. Two methods step backward from today, by days or by weeks, then
 * reverse the list so the oldest entry comes first. The range method steps forward from a start
 * date up to, but not including, an end date. Access goes through a lazily created singleton.
 */
package cn.lornelor.international.model;

import cn.lornelor.international.m_common.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class RecentyBusiness {

    /**
     * Returns days entries ending today, oldest first; for days = 3 the loop records today,
     * yesterday and the day before, then reverses them. Zero gives an empty list, and a negative
     * count throws from the ArrayList constructor.
     */
    public List<WeekBean> recentlyDays(int days) {
        List<WeekBean> dates = new ArrayList<WeekBean>(days);
        Calendar calendar = new GregorianCalendar();
        // Rebuilding from year, month and date drops the current time of day, so each begin value
        // is local midnight.
        GregorianCalendar calendar2 = new GregorianCalendar(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd EEEE");

        for (int i = 0; i < days; i++) {//i为到i天前
            String tem = dateFormat.format(calendar2.getTime());
            LogUtils.i("jfdlsjalfd",tem);
            // Splitting at fixed offsets relies on the date part being exactly ten characters,
            // followed by a single space before the weekday.
            String a =tem.substring(0,10); //yyyy.MM.dd
            String b=tem.substring(11);//星期几
            int begin = (int) (calendar2.getTime().getTime()/1000);// 某一天的0点的秒数
            dates.add(new WeekBean(b,a,begin));
            calendar2.add(Calendar.DATE, -1);// to the previous day
        }

        Collections.reverse(dates);
        return dates;
    }

    /**
     * Months are zero-based as GregorianCalendar expects. A start three days before the end yields
     * three entries, while equal or reversed dates yield an empty list; weekday names use the
     * short EE form.
     */
    public List<WeekBean> recentlyDays(int start_year, int start_month, int start_day, int end_year, int end_month, int end_day) {
        List<WeekBean> dates = new ArrayList<WeekBean>(7);

        Calendar calendarstart;
        calendarstart = new GregorianCalendar(start_year, start_month,
                start_day);
        GregorianCalendar cal = new GregorianCalendar(end_year, end_month, end_day);
        GregorianCalendar calendar2 = new GregorianCalendar(
                calendarstart.get(Calendar.YEAR),
                calendarstart.get(Calendar.MONTH),
                calendarstart.get(Calendar.DATE));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd EE");

        // 从开始日期到结束日期（不含）逐日添加
        while (calendar2.before(cal)) {
            String tem = dateFormat.format(calendar2.getTime());
            LogUtils.i("jfdlsjalfd",tem);
            String a =tem.substring(0,10); //yyyy.MM.dd
            String b=tem.substring(11);//星期几
            int begin = (int) (calendar2.getTime().getTime()/1000);// 某一天的0点的秒数
            dates.add(new WeekBean(b,a,begin));
            calendar2.add(Calendar.DATE, 1);// to the next day
        }
        return dates;
    }

    /**
     * 获取最近几周
     */
    public List<WeekBean> recentlyWeeks(int weeks) {
        // Each step moves back exactly one week from today's midnight, so every entry falls on
        // today's weekday; weeks = 3 gives two weeks ago, one week ago and today.
        List<WeekBean> dates = new ArrayList<WeekBean>(weeks);
        Calendar calendar = new GregorianCalendar();
        GregorianCalendar calendar2 = new GregorianCalendar(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        calendar2.get(Calendar.WEEK_OF_YEAR);
        calendar2.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd EEEE");

        for (int i = 0; i < weeks; i++) {// i为到i周前
            String tem = dateFormat.format(calendar2.getTime());
            LogUtils.i("jfdlsjalfd",tem);
            String a =tem.substring(0,10); //yyyy.MM.dd
            String b=tem.substring(11);//星期几
            int begin = (int) (calendar2.getTime().getTime()/1000);// 某一天的0点的秒数
            dates.add(new WeekBean(b,a,begin));
            calendar2.add(Calendar.WEEK_OF_YEAR, -1);// to the previous week
        }

        Collections.reverse(dates);
        return dates;
    }

    /**
     * The single shared instance is created on the first call to the synchronized getInstance, so
     * concurrent first calls cannot build two instances.
     */
    private static RecentyBusiness biz;

    private RecentyBusiness() {

    }

    public static synchronized RecentyBusiness getInstance() {
        if (biz == null) {
            biz = new RecentyBusiness();
        }
        return biz;
    }

}
