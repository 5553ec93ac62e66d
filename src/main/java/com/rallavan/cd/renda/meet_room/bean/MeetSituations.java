/*
 * Pairs a date string with a room id. The constructor sets both, and the setters can replace
 * either later without parsing or checking the value.
 */
package com.rallavan.cd.renda.meet_room.bean;

public class MeetSituations {
    private  String dateString;
    private  String roomid;

    public MeetSituations(String dateString, String roomid) {
        this.dateString = dateString;
        this.roomid = roomid;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
