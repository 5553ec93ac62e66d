/*
 * Holds one vehicle offered for selection, along with optional driver and trip fields. Its mutable
 * isChecked flag is toggled in place by CarStateAdapter when the row is tapped. Because the flag
 * lives on these objects, the instances handed to the selection listener reflect the current
 * choice. Implementing Serializable lets instances pass through Java serialization, for example as
 * an Intent extra or in a Bundle.
 */
package com.rallavan.cd.renda.car_state.send_car.bean;

import java.io.Serializable;

public class ChooseCar implements Serializable {
    private String vehicleid;
    private String vehiclename;
    private String vehiclestates;
    private String vehistatename;
    /**
     * Kept as a string and appended as-is after the capacity label in the row text.
     */
    private String numberofpeople;
    private String vehiclemodel;
    private String photoaddress;
    private String platenumber;
    /**
     * Starts false and changes only through setIsChecked. CarStateAdapter reads it both when
     * drawing a row and when rebuilding the selection.
     */
    private boolean isChecked;
    private String driverid;
    private String drivername;
    private String dirvertel;
    private String timeperiod;
    private String applycontent;

    public String getNumberofpeople() {
        return numberofpeople;
    }

    public void setNumberofpeople(String numberofpeople) {
        this.numberofpeople = numberofpeople;
    }

    public String getApplycontent() {
        return applycontent;
    }

    public void setApplycontent(String applycontent) {
        this.applycontent = applycontent;
    }

    public String getTimeperiod() {
        return timeperiod;
    }

    public void setTimeperiod(String timeperiod) {
        this.timeperiod = timeperiod;
    }

    public String getDirvertel() {
        return dirvertel;
    }

    public void setDirvertel(String dirvertel) {
        this.dirvertel = dirvertel;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public String getVehiclemodel() {
        return vehiclemodel;
    }

    public void setVehiclemodel(String vehiclemodel) {
        this.vehiclemodel = vehiclemodel;
    }

    /**
     * Joined with commas across all checked items to form the ids string passed to the listener.
     */
    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getVehiclestates() {
        return vehiclestates;
    }

    public void setVehiclestates(String vehiclestates) {
        this.vehiclestates = vehiclestates;
    }

    /**
     * Displayed directly as the row's state text; vehiclestates is not read by the adapter.
     */
    public String getVehistatename() {
        return vehistatename;
    }

    public void setVehistatename(String vehistatename) {
        this.vehistatename = vehistatename;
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

    /**
     * Shown as the row title, and joined with commas across checked items for the plates string.
     */
    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }
}
