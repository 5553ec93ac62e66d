/*
 * Describes one meeting in a meeting room through its title, begin and end time strings, and
 * beginArea and endArea for the slots it occupies. All values are stored as given. Nothing here
 * turns them into the slot numbers a TimeTableModel takes.
 */
package com.rallavan.cd.renda.meet_room.bean;

/**
 * 会议室的一场会议（开始、结束时间和所占的时段）
 */
public class MeetRoomDetail {
    private String beginTime;
    private String beginArea;
    private String endTime;
    private String endArea;
    private String title;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(String beginArea) {
        this.beginArea = beginArea;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
