/*
 * Plain data holder for one past vehicle use, with getters and setters only and no validation.
 * CarUserHistoryAdapter reads its reason, user name and time period to build a history row. The
 * ids, vehicle name, photo address and plate number are carried along but not displayed by the
 * adapters here.
 */
package com.rallavan.cd.renda.car_state.send_car.bean;

public class CarHistory {
    private String applyid;
    private String usename;
    private String vehicleid;
    private String vehiclename;
    private String photoaddress;
    private String platenumber;//车牌编码
    /**
     * Shown verbatim as the row's time text; it is never parsed.
     */
    private String timeperiod;//使用时段
    private String applycontent;//事由

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getUsename() {
        return usename;
    }

    public void setUsename(String usename) {
        this.usename = usename;
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getVehiclename() {
        return vehiclename;
    }

    public void setVehiclename(String vehiclename) {
        this.vehiclename = vehiclename;
    }

    public String getPhotoaddress() {
        return photoaddress;
    }

    public void setPhotoaddress(String photoaddress) {
        this.photoaddress = photoaddress;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getTimeperiod() {
        return timeperiod;
    }

    public void setTimeperiod(String timeperiod) {
        this.timeperiod = timeperiod;
    }

    public String getApplycontent() {
        return applycontent;
    }

    public void setApplycontent(String applycontent) {
        this.applycontent = applycontent;
    }
}
