/*
 * Record of one car and the driver assigned to it. Values are set only through the constructor,
 * and with no setters any change needs a new instance.
 */
package com.rallavan.cd.renda.car_state.send_car.bean;

/**
 * 审核通过时提交的车辆和驾驶员（json字段）
 */
public class AuditJson {
    private String vehicleid;//车辆id
    private String platenumber;//车牌
    private String driverid;//司机id
    private String drivername;//司机姓名
    private String dirvertel;//司机电话

    /**
     * Arguments come in field order: vehicle id, plate, driver id, driver name, driver phone.
     */
    public AuditJson(String vehicleid, String platenumber, String driverid, String drivername, String dirvertel) {
        this.vehicleid = vehicleid;
        this.platenumber = platenumber;
        this.driverid = driverid;
        this.drivername = drivername;
        this.dirvertel = dirvertel;
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public String getDriverid() {
        return driverid;
    }

    public String getDrivername() {
        return drivername;
    }

    public String getDirvertel() {
        return dirvertel;
    }
}
