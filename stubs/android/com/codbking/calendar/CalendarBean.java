/*
 * Stand-in for com.codbking.calendar.CalendarBean, which is not served here: written from this app's
 * callers (todo/ToDoCalendarActivity, todo/adapter/TodoAdapter), not the original library.
 */
package com.codbking.calendar;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日历里的一天
 */
public class CalendarBean {
    private static final String[] CHINA_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] CHINA_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    public int year;
    /** 月，1-12 */
    public int moth;
    public int day;
    /** 星期，同 Calendar.DAY_OF_WEEK：1 星期日 … 7 星期六 */
    public int week;
    /** -1 上个月的，0 这个月的，1 下个月的 */
    public int mothFlag;
    /** 农历日子，初一那天写月份 */
    public String chinaDay;

    CalendarBean(int year, int moth, int day, int mothFlag) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.mothFlag = mothFlag;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, moth - 1, day, 12, 0);
        week = c.get(Calendar.DAY_OF_WEEK);
        chinaDay = chinaDay(c);
    }

    /**
     * yyyy-MM-dd，和服务器给的日期一样写法
     */
    public String toServerFormat() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, moth, day);
    }

    private static String chinaDay(Calendar c) {
        // Before Android 7.0 chinaDay stays empty here, since android.icu.util.ChineseCalendar
        // only exists from API 24. The library fills its lunar text on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        ChineseCalendar lunar = new ChineseCalendar(c.getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + CHINA_MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月";
        }
        return CHINA_DAYS[lunarDay - 1];
    }
}
