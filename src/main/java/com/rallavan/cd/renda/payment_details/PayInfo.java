/*
 * One payslip line as a name and a value, both plain strings, so no amount is parsed or formatted
 * here.
 */
package com.rallavan.cd.renda.payment_details;

/**
 * 工资条的一项
 */
public class PayInfo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
