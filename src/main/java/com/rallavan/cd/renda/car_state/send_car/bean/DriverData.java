/*
 * Data holder that groups a list of drivers under one initial string, with plain getters and
 * setters and no check that each driver matches the letter.
 */
package com.rallavan.cd.renda.car_state.send_car.bean;

import java.util.List;

/**
 * 按首字母分组的驾驶员
 */
public class DriverData {
    private String letter;//首字母
    private List<DriverList> driverinfo;//驾驶员列表

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<DriverList> getDriverinfo() {
        return driverinfo;
    }

    public void setDriverinfo(List<DriverList> driverinfo) {
        this.driverinfo = driverinfo;
    }
}
