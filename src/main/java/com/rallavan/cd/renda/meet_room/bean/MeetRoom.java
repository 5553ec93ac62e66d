/*
 * Holds five string properties for a meeting room, each with a plain getter and setter that do no
 * checks and set no defaults, so every property stays null until it is set.
 */
package com.rallavan.cd.renda.meet_room.bean;

public class MeetRoom {
    private String ROOMNAME;
    private String ROOMID;
    private String CONTENT;
    private String ROOMNU;
    private String COT;

    public String getROOMNAME() {
        return ROOMNAME;
    }

    public void setROOMNAME(String ROOMNAME) {
        this.ROOMNAME = ROOMNAME;
    }

    public String getROOMID() {
        return ROOMID;
    }

    public void setROOMID(String ROOMID) {
        this.ROOMID = ROOMID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCOT() {
        return COT;
    }

    public void setCOT(String COT) {
        this.COT = COT;
    }

    public String getROOMNU() {
        return ROOMNU;
    }

    public void setROOMNU(String ROOMNU) {
        this.ROOMNU = ROOMNU;
    }
}
