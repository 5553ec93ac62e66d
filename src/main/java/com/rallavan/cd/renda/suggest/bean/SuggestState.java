/*
 * Holds one suggestion state's code and display name as strings, with a plain getter and setter
 * for each.
 */
package com.rallavan.cd.renda.suggest.bean;

/**
 * 建议的状态（名称和编码）
 */
public class SuggestState {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
