/*
 * Plain holder for one group of ride users sharing a first letter, with getters and setters over
 * that letter and its list of RideUser entries.
 */
package com.rallavan.cd.renda.car_state.apply_for.bean;

import java.util.List;


public class RideUserList {
    private String letter;//	string	首字母
    private List<RideUser> rideuser;//	array[object]	用车人列表
    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<RideUser> getRideuser() {
        return rideuser;
    }

    public void setRideuser(List<RideUser> rideuser) {
        this.rideuser = rideuser;
    }
}
