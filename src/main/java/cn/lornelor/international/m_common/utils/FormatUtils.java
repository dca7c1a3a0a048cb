/*
 * Turns timestamps, date strings and counts into display text. Date strings go through
 * parseTimeStr, which tries the space-separated pattern and then the 'T' pattern, and the parsed
 * Date is written out with one of the shared static patterns. The relative-time methods compute
 * the age in whole seconds and pick a bucket: an absolute date beyond five days, otherwise days,
 * hours, minutes or "just now". Instance methods share the Calendar and Date fields, and
 * timeToHumanity(long) and longToString both overwrite that one Date.
 */
package cn.lornelor.international.m_common.utils;

import android.text.TextUtils;

import cn.lornelor.international.util.MyStringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {
    /**
     * The patterns are shared by all callers and use the default locale and time zone, as the
     * single-argument SimpleDateFormat constructor does.
     */
    public static DateFormat month_minuteFormat = new SimpleDateFormat(
            "MM-dd HH:mm");
    public static DateFormat hour_minuteFormat = new SimpleDateFormat(
            "HH:mm");
    public static DateFormat minute_secondsFormat = new SimpleDateFormat(
            "mm:ss");

    public static DateFormat year_minuteFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    public static DateFormat normalFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * The pattern has no zone suffix, so text in this form is read in the default time zone.
     */
    public static DateFormat utcFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss");
    public static DateFormat year_dayFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    public static DateFormat year_Format = new SimpleDateFormat("yyyy");
    public static DateFormat hour_minute_secondFormat = new SimpleDateFormat(
            "HH:mm:ss");

    /**
     * The Calendar is created with the instance, and its YEAR is what the relative methods compare
     * against as the current year.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * This Date is reused by timeToHumanity(long) and longToString, and each of those calls
     * overwrites its time.
     */
    Date date = new Date();

    public FormatUtils() {

    }

    /**
     * Empty input gives empty text, and input that neither pattern parses comes back unchanged;
     * any parsed time is always shown as MM/dd/yyyy HH:mm, whatever its age.
     */
    public String timeStrToHumanity(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseTimeStr(time);
        if (date == null) {
            return time;
        }

        long delta = (System.currentTimeMillis() - date.getTime()) / 1000;
        return year_dayFormat.format(date);
    }

    public String timeToHumanity(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // If t stays 0, the text was not a number or was literally 0, and the text is then sent to
        // the date-pattern parse below.
        long t = 0;
        try {
            // Numeric input is taken as epoch milliseconds.
            t = Long.parseLong(time);
        } catch (Exception e) {

        }
        Date date = null;
        if (t == 0) {
            try {
                // Only the yyyy-MM-dd HH:mm:ss pattern is tried here, not the 'T' form, and a
                // failure gives empty text.
                date = normalFormat.parse(time);
            } catch (ParseException e) {
                return "";
            }
        } else {
            date = new Date(t);
        }
        // Age in whole seconds; it is negative when the time lies in the future.
        long delta = (System.currentTimeMillis() - date.getTime()) / 1000;
        // 5 * 24 * 60 * 60 = 432000 seconds. For example, an age of 200000 seconds falls to the
        // days branch: 200000 / 86400 = 2, which gives "2days ago" with no space.
        if (delta > 5 * 24 * 60 * 60) {
            String dateStr = year_Format.format(date);
            String yearStr = String.valueOf(cal.get(Calendar.YEAR));
            // If the year matches cal, the output is MM-dd HH:mm; otherwise the year is kept as
            // yyyy-MM-dd HH:mm.
            if (dateStr.equals(yearStr)) {
                return month_minuteFormat.format(date);
            } else {
                return year_minuteFormat.format(date);
            }
        } else if (delta >= 24 * 60 * 60) {
            return delta / (24 * 60 * 60) + "days ago";
        } else if (delta >= 60 * 60) {
            return delta / (60 * 60) + "hours ago";
        } else if (delta >= 60) {
            return delta / 60 + "minutes ago";
        } else {
            // A future time (negative delta) is shown in the absolute MM/dd/yyyy HH:mm form.
            return delta >= 0 ? "just now" : year_dayFormat.format(date);

        }
    }

    /**
     * Uses the same buckets as timeToHumanity(String) but parses through parseTimeStr, so the 'T'
     * form is accepted too. Unparseable input is returned unchanged, and any future time is
     * reported as "just now".
     */
    public String timeStrToHumanity1(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseTimeStr(time);
        if (date == null) {
            return time;
        }

        long delta = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (delta > 5 * 24 * 60 * 60) {
            String dateStr = year_Format.format(date);
            String yearStr = String.valueOf(cal.get(Calendar.YEAR));
            if (dateStr.equals(yearStr)) {
                return month_minuteFormat.format(date);
            } else {
                return year_minuteFormat.format(date);
            }
        } else if (delta >= 24 * 60 * 60) {
            return delta / (24 * 60 * 60) + "days ago";
        } else if (delta >= 60 * 60) {
            return delta / (60 * 60) + "hours ago";
        } else if (delta >= 60) {
            return delta / 60 + "minutes ago";
        } else {
            return "just now";
        }
    }

    /**
     * 把timestamp改成正常日期
     *
     * @param timestamp
     * @return
     */
    public String timeToHumanity(long timestamp) {
        // Overwrites the shared Date field, so the returned text reflects only this call's
        // timestamp.
        date.setTime(timestamp);
        long delta = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (delta > 5 * 24 * 60 * 60) {
            String dateStr = year_Format.format(date);
            String yearStr = String.valueOf(cal.get(Calendar.YEAR));
            if (dateStr.equals(yearStr)) {
                return month_minuteFormat.format(date);
            } else {
                return year_minuteFormat.format(date);
            }
        } else if (delta >= 24 * 60 * 60) {
            // These labels have a leading space; for example, 7200 seconds gives 7200 / 3600 = 2,
            // shown as "2 hours ago".
            return delta / (24 * 60 * 60) + " days ago";
        } else if (delta >= 60 * 60) {
            return delta / (60 * 60) + " hours ago";
        } else if (delta >= 60) {
            return delta / 60 + " minutes ago";
        } else {
            return delta >= 0 ? "just now" : year_dayFormat.format(date);

        }
    }

    /**
     * Values above 10000 are shown in units of 10000 with one decimal and the 万 suffix, so 123456
     * becomes 12.3万. Exactly 10000 is returned as plain digits, and zero or a negative gives "0".
     */
    public static String numToHumaniy(int num) {
        if (num <= 0)
            return "0";
        float fnum = num;
        if (fnum > 10000) {
            // String.format uses the default locale, so the decimal separator can differ between
            // devices.
            return String.format("%.1f", fnum / 10000) + "万";
        } else
            return Integer.toString(num);
    }

    public static String numToHumaniyBillion(int num) {
        if (num <= 0)
            return "0";
        float fnum = num;
        // The larger unit is checked first, so 250000000 gives 2.5亿 rather than a 万 value, and
        // 50000 gives 5.0万.
        if (fnum > 100000000) {
            return String.format("%.1f", fnum / 100000000) + "亿";
        } else if (fnum > 10000) {
            return String.format("%.1f", fnum / 10000) + "万";
        } else
            return Integer.toString(num);
    }

    /**
     * Returns null for empty input or when both patterns fail, printing both stack traces.
     * DateFormat.parse(String) need not use the whole text, so trailing characters after a match
     * are ignored.
     */
    public Date parseTimeStr(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return null;
        } else {
            try {
                return normalFormat.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
                try {
                    return utcFormat.parse(timeStr);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 可自定义时间格式
     *
     * @param timeStr 时间
     * @param dat     自定义格式
     * @return
     */
    public Date parseTimeStr(String timeStr, DateFormat dat) {
        // Returns null for empty text, a null format or a parse failure, so callers must check the
        // result.
        if (TextUtils.isEmpty(timeStr) || dat == null) {
            return null;
        } else {
            try {
                return dat.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String formatYear_Day(Date date) {
        return year_dayFormat.format(date);
    }

    public String formatYear_Minutes(Date date) {
        return year_minuteFormat.format(date);
    }

    public String formatMonth_Minutes(Date date) {
        return month_minuteFormat.format(date);
    }

    public String formatHour_Minutes(Date date) {
        return hour_minuteFormat.format(date);
    }

    /**
     * Produces the full yyyy-MM-dd HH:mm:ss form.
     */
    public String formatHour_Minutes_Ss(Date date) {
        return normalFormat.format(date);
    }

    public String formatMinutes_Seconds(Date date) {
        return minute_secondsFormat.format(date);
    }

    /**
     * Rewrites either accepted input form as yyyy-MM-dd HH:mm:ss; text that cannot be parsed is
     * passed through unchanged.
     */
    public String normalFormat(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        Date date = parseTimeStr(timeStr);
        if (date == null) {
            return timeStr;
        }
        return normalFormat.format(date);
    }

    public String yearMinutesFormat(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        Date date = parseTimeStr(timeStr);
        if (date == null) {
            return timeStr;
        }
        return formatYear_Minutes(date);
    }

    /**
     * Sets the shared Date field to the given time and then formats it as MM/dd/yyyy HH:mm.
     */
    public String longToString(long time) {
        date.setTime(time);
        return year_dayFormat.format(date);
    }

    public Date longToDate(long time) {
        return new Date(time);
    }

    /**
     * Splits a whole number of seconds into HH:mm:ss with two-digit zero padding, so 3725 gives
     * 01:02:05. Hours are not wrapped: 360000 gives 100:00:00. Non-numeric or null input yields
     * empty text.
     */
    public static String miaoToSfm(String ms) {
        try {
            int shi;
            int fen;
            int miao;
            int ms1 = Integer.parseInt(ms);
            StringBuffer sb = new StringBuffer();
            shi = ms1 / 3600;
            sb.append((shi < 10 ? "0" + shi : "" + shi) + ":");

            fen = ms1 % 3600 / 60;
            sb.append((fen < 10 ? "0" + fen : "" + fen) + ":");

            // ms1 % 3600 % 60 equals ms1 % 60, the seconds left over.
            miao = ms1 % 3600 % 60;
            sb.append(miao < 10 ? "0" + miao : "" + miao);
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same as miaoToSfm, but the hour part is left out when it is zero: 125 gives 02:05, while
     * 3725 still gives 01:02:05.
     */
    public static String miaoToSfm1(String ms) {
        try {
            int shi;
            int fen;
            int miao;
            int ms1 = Integer.parseInt(ms);
            StringBuffer sb = new StringBuffer();
            shi = ms1 / 3600;
            if (shi > 0) {
                sb.append((shi < 10 ? "0" + shi : "" + shi) + ":");
            }

            fen = ms1 % 3600 / 60;
            sb.append((fen < 10 ? "0" + fen : "" + fen) + ":");

            miao = ms1 % 3600 % 60;
            sb.append(miao < 10 ? "0" + miao : "" + miao);
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * gmt时间格式转换，转换为正常的 yyyy-MM-dd HH:mm:ss
     *
     * @param dataStr
     * @return
     */
    public static String GMT2Date(String dataStr) {

        // Text that MyStringUtils.isString rejects is returned as is, as is any text the 'T'
        // pattern cannot parse.
        if (!MyStringUtils.isString(dataStr)) {
            return dataStr;
        }

        // These formatters are built on each call, so this method does not touch the shared static
        // formatters.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf2.format(sdf1.parse(dataStr));
        } catch (Exception e) {

        }
        return dataStr;
    }

    /**
     * Rewrites yyyy-MM-dd HH:mm:ss as HH:mm:ss dd-MMM-yyyy, using the default locale's month
     * abbreviation, and returns null on a parse failure. A null time throws from parse instead,
     * since only ParseException is caught.
     */
    public String convertDateTime(String time) {
        SimpleDateFormat afterDate = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat postDate = new SimpleDateFormat("HH:mm:ss dd-MMM-yyyy",
                Locale.getDefault());
        Date date;
        try {
            date = afterDate.parse(time);
            return postDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
