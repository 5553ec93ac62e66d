/*
 * Mutable record for one agenda entry. Every field except the fold flag is a String that its
 * getter and setter store and return unchanged, so times, codes and states stay as plain text with
 * no parsing, validation or conversion here. Fields left unset read back as null. No accessor
 * touches any field but its own.
 */
package com.rallavan.cd.renda.rendai_meet.bean;

public class RenDaiMeet {
    /**
     * This is the only boolean field and the only one with an initial value, so a new instance
     * reads false until setIsFold(true) is called. Its accessors are named isFold and setIsFold
     * rather than following the getX pattern of the rest.
     */
    private boolean isFold = false;
    /**
     * 日程id
     */
    private String agendaid;
    /**
     * 日程标题
     */
    private String agendatitle;
    /**
     * 日程内容
     */
    private String agendacontent;
    /**
     * 会谈地址
     */
    private String meetaddr;
    /**
     * 会谈类型代码
     */
    private String agendatype;
    /**
     * 会议时间
     */
    private String time;
    /**
     * 定时提醒时间
     */
    private String remindtime;
    /**
     * 备注
     */
    private String remark;
    /**
     * 座位号
     */
    private String seatcode;
    /**
     * 请假状态
     */
    private String leavestates;

    /**
     * Held apart from time, departtime, endtime and remindtime; this class never derives one of
     * these values from another, so each must be set on its own.
     */
    private String begintime;
    /**
     * 联系人
     */
    private String linkman;

    /**
     * 联系人电话
     */
    private String lingmanphone;
    /**
     * 车辆名称
     */
    private String vehiclenum;

    /**
     * 车辆牌照号
     */
    private String vehiclecode;
    /**
     * 出发地
     */
    private String departaddr;

    /**
     * 出发时间
     */
    private String departtime;
    /**
     * 结束时间
     */
    private String endtime;

    /**
     * Returns the flag as last set, or false on a fresh object.
     */
    public boolean isFold() {
        return isFold;
    }

    /**
     * Overwrites only the flag; no other field changes with it.
     */
    public void setIsFold(boolean isFold) {
        this.isFold = isFold;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getDeparttime() {
        return departtime;
    }

    public void setDeparttime(String departtime) {
        this.departtime = departtime;
    }

    public String getDepartaddr() {
        return departaddr;
    }

    public void setDepartaddr(String departaddr) {
        this.departaddr = departaddr;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public void setVehiclenum(String vehiclenum) {
        this.vehiclenum = vehiclenum;
    }

    public String getVehiclecode() {
        return vehiclecode;
    }

    public void setVehiclecode(String vehiclecode) {
        this.vehiclecode = vehiclecode;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    /**
     * This accessor pair keeps the field's spelling lingmanphone, which differs from linkman
     * above, so callers must use this exact name.
     */
    public String getLingmanphone() {
        return lingmanphone;
    }

    public void setLingmanphone(String lingmanphone) {
        this.lingmanphone = lingmanphone;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getAgendaid() {
        return agendaid;
    }

    public void setAgendaid(String agendaid) {
        this.agendaid = agendaid;
    }

    public String getAgendatitle() {
        return agendatitle;
    }

    public void setAgendatitle(String agendatitle) {
        this.agendatitle = agendatitle;
    }

    public String getAgendacontent() {
        return agendacontent;
    }

    public void setAgendacontent(String agendacontent) {
        this.agendacontent = agendacontent;
    }

    public String getMeetaddr() {
        return meetaddr;
    }

    public void setMeetaddr(String meetaddr) {
        this.meetaddr = meetaddr;
    }

    public String getAgendatype() {
        return agendatype;
    }

    public void setAgendatype(String agendatype) {
        this.agendatype = agendatype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public String getLeavestates() {
        return leavestates;
    }

    /**
     * Stores the leave state text as given; no set of allowed values is enforced.
     */
    public void setLeavestates(String leavestates) {
        this.leavestates = leavestates;
    }

}
