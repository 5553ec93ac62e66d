/*
 * Data holder that pairs a phone number with its tag string; both are stored and read through
 * plain getters and setters.
 */
package com.rallavan.cd.renda.addressbook.bean;

/**
 * 一个号码：tag为"1"是手机（可发短信），"2"是座机
 */
public class Mobile {
    private String tag;
    private String phone;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
