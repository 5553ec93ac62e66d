/*
 * Holds one record as plain String fields plus a list of OtherFile entries, with a getter and
 * setter for each field. No setter checks or converts its input. Every value, including any that
 * looks numeric or like a flag, stays exactly the text it was given, and each field reads as null
 * until it is set.
 */
package com.rallavan.cd.renda.suggest.bean;

import java.util.List;

public class MainDada {

    private String operdate;
    private String unitname;
    private String transactresulttype;
    private String conid;
    private String dostatus;
    private String backcontent;
    private String isresultok;
    private String status;
    private String title;
    /**
     * Stays null until setFiles is called, so callers must check it before iterating.
     */
    private List<OtherFile> files;

    public String getDostatus() {
        return dostatus;
    }

    public void setDostatus(String dostatus) {
        this.dostatus = dostatus;
    }

    public String getIsresultok() {
        return isresultok;
    }

    public void setIsresultok(String isresultok) {
        this.isresultok = isresultok;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConid() {
        return conid;
    }

    public void setConid(String conid) {
        this.conid = conid;
    }

    public String getOperdate() {
        return operdate;
    }

    public void setOperdate(String operdate) {
        this.operdate = operdate;
    }

    public String getTransactresulttype() {
        return transactresulttype;
    }

    public void setTransactresulttype(String transactresulttype) {
        this.transactresulttype = transactresulttype;
    }

    public String getBackcontent() {
        return backcontent;
    }

    public void setBackcontent(String backcontent) {
        this.backcontent = backcontent;
    }

    public List<OtherFile> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later changes to that list show through
     * getFiles, and changes made through getFiles show in the caller's list.
     */
    public void setFiles(List<OtherFile> files) {
        this.files = files;
    }


}
