/*
 * Plain mutable bean for one work column that holds its id, column code and display name as
 * strings. Nothing sets defaults or checks values, so fields stay null until set.
 */
package com.rallavan.cd.renda.rendawork.bean;

/**
 * 人大工作栏目
 */
public class WorkTag {
    private String colid;
    private String columncode;
    private String colname;

    public String getColid() {
        return colid;
    }

    public void setColid(String colid) {
        this.colid = colid;
    }

    public String getColumncode() {
        return columncode;
    }

    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }

    public String getColname() {
        return colname;
    }

    public void setColname(String colname) {
        this.colname = colname;
    }
}
