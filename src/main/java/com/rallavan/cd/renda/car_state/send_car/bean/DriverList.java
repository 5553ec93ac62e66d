/*
 * Holds one driver's id, name, phone and photo address. It also carries two flags, checked and
 * clickable, for showing the driver in a selectable list.
 */
package com.rallavan.cd.renda.car_state.send_car.bean;

public class DriverList {
    private String driverid;//司机ID
    private String drivername;//中文名
    private String dirvertel;//移动电话
    private String photoaddress;
    /**
     * A new driver starts unselected and selectable. The two flags are set independently, so a
     * driver can be checked while not clickable.
     */
    private boolean isChecked = false;
    private boolean isClickable = true;

    public boolean isClickable() {
        return isClickable;
    }

    public void setIsClickable(boolean clickable) {
        isClickable = clickable;
    }

    public String getDirvertel() {
        return dirvertel;
    }

    public void setDirvertel(String dirvertel) {
        this.dirvertel = dirvertel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getPhotoaddress() {
        return photoaddress;
    }

    public void setPhotoaddress(String photoaddress) {
        this.photoaddress = photoaddress;
    }

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }
}
