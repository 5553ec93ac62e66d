/*
 * Holds one area tag: a display name, a code whose meaning depends on the other flag, and isCheck
 * for whether the tag is selected. It is a plain getter and setter holder.
 */
package com.rallavan.cd.renda.home_news.adapter.bean;

/**
 * 首页区域标签：other为"0"时code是代表团，"1"时是工作委员会，"2"为全部
 */
public class Area {
    private String name;
    private String code;
    private String other;
    /**
     * Starts false until setIsCheck is called.
     */
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
