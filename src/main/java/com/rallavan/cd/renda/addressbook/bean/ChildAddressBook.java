/*
 * Data holder for one address book contact. It keeps the name, the position, the raw mobile and
 * landline strings, and a list of parsed Mobile entries.
 */
package com.rallavan.cd.renda.addressbook.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录联系人：mobile、tel为逗号分隔的号码
 */
public class ChildAddressBook {
    private String mlname;
    private String position;
    private String mobile;
    private String tel;
    /**
     * Starts as an empty list, so getMobileList returns null only if setMobileList was given null.
     */
    private List<Mobile> mobileList = new ArrayList<>();

    public String getMlname() {
        return mlname;
    }

    public void setMlname(String mlname) {
        this.mlname = mlname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<Mobile> getMobileList() {
        return mobileList;
    }

    public void setMobileList(List<Mobile> mobileList) {
        this.mobileList = mobileList;
    }
}
