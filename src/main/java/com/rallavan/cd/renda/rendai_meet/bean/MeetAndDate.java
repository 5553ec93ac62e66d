/*
 * Plain holder for three strings, ci, jie and date, with matching getters and setters; nothing is
 * parsed or checked, and each field stays null until set.
 */
package com.rallavan.cd.renda.rendai_meet.bean;

public class MeetAndDate {
    private String ci;
    private String jie;
    private String date;

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getJie() {
        return jie;
    }

    public void setJie(String jie) {
        this.jie = jie;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
