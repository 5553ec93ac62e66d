/*
 * Formats and parses date strings in yyyy-MM-dd and yyyy-MM-dd HH:mm:ss, and offers comparisons,
 * month boundaries and day arithmetic on them. Comparisons and day shifts go through parse, which
 * tries three patterns in turn. Input that cannot be parsed makes the comparisons return false,
 * and makes addDays count from the current time instead. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between calls.
 */
package com.rallavan.cd.renda.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按几种常见格式解析日期，解析不了返回null
     */
    private static Date parse(String str) {
        if (str == null) return null;
        String[] patterns = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE};
        for (String pattern : patterns) {
            try {
                // Patterns are tried longest first because parse(String) may stop before the end
                // of the text. With the date-only pattern first, "2020-01-02 10:30" would succeed
                // and lose its time. The formats are lenient, so "2020-13-01" rolls over to
                // 2021-01-01 instead of failing.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        return format(new Date(), DATE_TIME);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getNowDate() {
        return format(new Date(), DATE);
    }

    /**
     * a日期是否在b日期之后
     */
    public static boolean isAAfterB(String a, String b) {
        Date dateA = parse(a);
        Date dateB = parse(b);
        // If either side cannot be parsed, the result is false, so a bad string never counts as
        // later.
        return dateA != null && dateB != null && dateA.after(dateB);
    }

    /**
     * 开始时间不早于结束时间时返回true
     */
    public static boolean isDateAfterOther(String start, String end) {
        Date dateStart = parse(start);
        Date dateEnd = parse(end);
        // Equal times also give true, for example "2020-01-01" against "2020-01-01".
        return dateStart != null && dateEnd != null && !dateStart.before(dateEnd);
    }

    /**
     * 某月最后一天 yyyy-MM-dd
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time, so the result depends only on year and month. Year and
        // month are set before getActualMaximum so the maximum belongs to that month. The month
        // argument is 1-based, so (2020, 2) gives "2020-02-29".
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(cal.getTime(), DATE);
    }

    /**
     * 上个月 yyyy-MM
     */
    public static String getOneMonthBeforeCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // Only year and month are printed, so clamping the day (March 31 minus one month is the
        // end of February) does not change the result.
        cal.add(Calendar.MONTH, -1);
        return format(cal.getTime(), "yyyy-MM");
    }

    /**
     * 下个月 yyyy-MM
     */
    public static String getOneMonthAfterCurrentTime() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        return format(cal.getTime(), "yyyy-MM");
    }

    /**
     * 日期格式转换
     */
    public static String strToDateStr(String src, String fromPattern, String toPattern) {
        try {
            // Any exception, including a null src or a bad pattern, returns src unchanged. For
            // example, "2020-01-02" from "yyyy-MM-dd" to "yyyy/MM/dd" gives "2020/01/02".
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(src);
            return format(date, toPattern);
        } catch (Exception e) {
            return src;
        }
    }

    private static String addDays(String dt, int days, String pattern) {
        Date date = parse(dt);
        Calendar cal = Calendar.getInstance();
        // A null or unparseable dt leaves the calendar at the current time, so the shift counts
        // from now.
        if (date != null) cal.setTime(date);
        // Calendar carries over into months and years: "2020-12-31" plus one day gives
        // "2021-01-01".
        cal.add(Calendar.DAY_OF_MONTH, days);
        return format(cal.getTime(), pattern);
    }

    /**
     * 几天前 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateBefore(String dt, int days) {
        // Days are negated here, so a positive count moves back in time.
        return addDays(dt, -days, DATE_TIME);
    }

    /**
     * 几天后 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateAfter(String dt, int days) {
        return addDays(dt, days, DATE_TIME);
    }

    public static String getOneAfter(String ymd) {
        return addDays(ymd, 1, DATE);
    }

    public static String getTwoAfter(String ymd) {
        return addDays(ymd, 2, DATE);
    }

    public static String getThreeAfter(String ymd) {
        return addDays(ymd, 3, DATE);
    }

    public static String getYesterday() {
        // Today's date is formatted and then parsed again, so the result is midnight-based and
        // printed date-only.
        return addDays(getNowDate(), -1, DATE);
    }

    public static String getToday() {
        return getNowDate();
    }

    public static String getTomorrow() {
        return addDays(getNowDate(), 1, DATE);
    }
}
