/*
 * Holds one vehicle request entry: its request and dispatch keys, the user, a state code, the
 * reason and the time slot. SendCarListAdapter turns applystate into a label and icon and shows
 * the other text fields as they are.
 */
package com.rallavan.cd.renda.car_state.send_car.bean;

public class OutCarBean {
    private String applyid;//申请主键
    private String allotid;//调度主键
    private String usename;//使用人
    /**
     * Stored as a string code rather than a number and compared with equals. A null value is shown
     * as unknown by the adapter's catch block.
     */
    private String applystate;//申请状态 0：待处理 1：未发车 2：已发车 3：已完成  4：取消申请
    private String applycontent;//事由
    private String timeslot;//时间段

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getAllotid() {
        return allotid;
    }

    public void setAllotid(String allotid) {
        this.allotid = allotid;
    }

    public String getUsename() {
        return usename;
    }

    public void setUsename(String usename) {
        this.usename = usename;
    }

    public String getApplystate() {
        return applystate;
    }

    public void setApplystate(String applystate) {
        this.applystate = applystate;
    }

    public String getApplycontent() {
        return applycontent;
    }

    public void setApplycontent(String applycontent) {
        this.applycontent = applycontent;
    }

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }
}
