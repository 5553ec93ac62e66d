/*
 * One cell of the calendar grid, holding year, month, day and the title flag; getDate packs the
 * date into one int that sorts in calendar order.
 */
package com.rallavan.cd.renda.hotel_calendar.bean;

/**
 * 日历中的一格：月份标题（day为0且isTitle）、空白（day为0）或某一天
 */
public class DayTimeEntity {
    private int year;
    private int month;
    private int day;
    private boolean isTitle;

    public DayTimeEntity(int year, int month, int day, boolean isTitle) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isTitle = isTitle;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * 用于比较先后：yyyyMMdd
     */
    public int getDate() {
        // With month below 100 and day below 100, year * 10000 + month * 100 + day orders like the
        // calendar; for example, month 3 day 7 adds 307. Cells with day 0 give a value just before
        // the 1st of their month.
        return year * 10000 + month * 100 + day;
    }
}
