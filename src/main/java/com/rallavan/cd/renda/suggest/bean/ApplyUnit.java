/*
 * Pairs one handling unit's id and name with its reply data in a MainDada object. maindata stays
 * null until setMaindata is called, because no constructor or default fills it.
 */
package com.rallavan.cd.renda.suggest.bean;

/**
 * 一个办理单位和它的答复
 */
public class ApplyUnit {
    private String unitid;
    private String unitname;
    private MainDada maindata;

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public MainDada getMaindata() {
        return maindata;
    }

    public void setMaindata(MainDada maindata) {
        this.maindata = maindata;
    }
}
