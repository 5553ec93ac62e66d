/*
 * One block of the timetable, set entirely through the constructor, with no setters. TimeTableView
 * reads only week, startnum, endnum and name. The other fields are stored but have no getter here.
 */
package com.rallavan.cd.renda.meet_room.util;

/**
 * 日程表里的一块：第week列，从第startnum格到第endnum格（含）
 */
public class TimeTableModel {
    private int id;
    /**
     * These are 1-based slot numbers, inclusive at both ends. TimeTableView clamps them into the
     * range 1 to 28.
     */
    private int startnum;
    private int endnum;
    /**
     * A 1-based day column; TimeTableView skips any value outside 1 to 4.
     */
    private int week;
    private String starttime;
    private String endtime;
    private String name;
    private String teacher;
    private String classroom;
    private String weeknum;

    public TimeTableModel(int id, int startnum, int endnum, int week, String starttime, String endtime,
                          String name, String teacher, String classroom, String weeknum) {
        this.id = id;
        this.startnum = startnum;
        this.endnum = endnum;
        this.week = week;
        this.starttime = starttime;
        this.endtime = endtime;
        this.name = name;
        this.teacher = teacher;
        this.classroom = classroom;
        this.weeknum = weeknum;
    }

    public int getStartnum() {
        return startnum;
    }

    public int getEndnum() {
        return endnum;
    }

    public int getWeek() {
        return week;
    }

    public String getName() {
        return name;
    }
}
