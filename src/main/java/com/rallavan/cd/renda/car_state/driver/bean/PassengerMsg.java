/*
 * Plain data holder for a passenger record, with eleven String fields and a getter and setter for
 * each. It has no logic or checks, so any field may be null, and begin and end times stay unparsed
 * strings.
 */
package com.rallavan.cd.renda.car_state.driver.bean;

/**
 * 功能：乘车人员信息
 **/
public class PassengerMsg {
    private String proposer;
    private String allotid;
    private String destination;
    /**
     * The accented letter in this name also appears in its getter and setter, so anything that
     * matches properties by name must use the same spelling.
     */
    private String passéngernum;
    private String passenger;
    private String contentname;
    private String contentnumber;
    /**
     * Kept as text with no parsing or format check, together with endtime.
     */
    private String begintime;
    private String endtime;
    private String platenumber;
    private String vehiclemodel;

    public String getProposer() {
        return proposer;
    }

    public void setProposer(String proposer) {
        this.proposer = proposer;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAllotid() {
        return allotid;
    }

    public void setAllotid(String allotid) {
        this.allotid = allotid;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getPasséngernum() {
        return passéngernum;
    }

    public void setPasséngernum(String passéngernum) {
        this.passéngernum = passéngernum;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getContentname() {
        return contentname;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public String getContentnumber() {
        return contentnumber;
    }

    public void setContentnumber(String contentnumber) {
        this.contentnumber = contentnumber;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getVehiclemodel() {
        return vehiclemodel;
    }

    public void setVehiclemodel(String vehiclemodel) {
        this.vehiclemodel = vehiclemodel;
    }
}
