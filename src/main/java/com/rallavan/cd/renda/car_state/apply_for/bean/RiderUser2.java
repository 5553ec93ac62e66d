/*
 * Data holder with only a rider's id and name as strings, set and read through plain getters and
 * setters.
 */
package com.rallavan.cd.renda.car_state.apply_for.bean;

/**
 * 提交申请时的乘车人员（json字段）
 */
public class RiderUser2 {
    private String userid;//用车人id
    private String username;//用车人姓名

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
