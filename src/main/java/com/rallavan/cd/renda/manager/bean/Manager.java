/*
 * Holds one committee member: user id, display name, the delid that ManagerDetailActivity uses to
 * load the profile and duty records, and a head picture path that ExpandleManagerAdapter resolves
 * through RequestUtil.getImgUrl.
 */
package com.rallavan.cd.renda.manager.bean;

/**
 * 常委会组成人员
 */
public class Manager {
    private String userid;
    private String username;
    private String delid;
    private String headpicpath;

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

    public String getDelid() {
        return delid;
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public String getHeadpicpath() {
        return headpicpath;
    }

    public void setHeadpicpath(String headpicpath) {
        this.headpicpath = headpicpath;
    }
}
