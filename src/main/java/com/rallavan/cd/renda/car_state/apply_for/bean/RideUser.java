/*
 * Data holder for one person on a vehicle request, with their id, display name and avatar image
 * path, all strings set and read through plain getters and setters.
 */
package com.rallavan.cd.renda.car_state.apply_for.bean;


public class RideUser {
    private String userid;//	string	用车人id
    private String username;//	string	用车人姓名
    private String headpicpath;//	string	头像路径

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

    public String getHeadpicpath() {
        return headpicpath;
    }

    public void setHeadpicpath(String headpicpath) {
        this.headpicpath = headpicpath;
    }
}
