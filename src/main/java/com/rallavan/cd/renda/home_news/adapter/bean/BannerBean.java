/*
 * Holds one banner entry as plain String properties with getters and setters and no other logic.
 * Every field starts as null until its setter runs. Dates, sort number and ids are all kept as
 * text, so any parsing, validation or ordering is left to the code that reads them.
 */
package com.rallavan.cd.renda.home_news.adapter.bean;

/**
 * Each getter returns the value last set, or null if its setter was never called.
 */
public class BannerBean {
    private String title;
    private String picPath;
    private String deAddress;
    private String colid;
    /**
     * Kept as text, so comparing two values as strings puts "10" before "9"; convert them to
     * numbers before sorting banners numerically.
     */
    private String sortno;
    private String artid;
    private String tabloidid;
    /**
     * No date format is checked here; whatever string the setter receives is returned unchanged.
     */
    private String modifydate;
    private String operdate;
    private String modifyuserid;
    private String operuserid;

    public String getOperuserid() {
        return operuserid;
    }

    public void setOperuserid(String operuserid) {
        this.operuserid = operuserid;
    }

    public String getModifyuserid() {
        return modifyuserid;
    }

    public void setModifyuserid(String modifyuserid) {
        this.modifyuserid = modifyuserid;
    }

    public String getOperdate() {
        return operdate;
    }

    public void setOperdate(String operdate) {
        this.operdate = operdate;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getTabloidid() {
        return tabloidid;
    }

    public void setTabloidid(String tabloidid) {
        this.tabloidid = tabloidid;
    }

    public String getArtid() {
        return artid;
    }

    public void setArtid(String artid) {
        this.artid = artid;
    }

    public String getSortno() {
        return sortno;
    }

    public void setSortno(String sortno) {
        this.sortno = sortno;
    }

    public String getColid() {
        return colid;
    }

    public void setColid(String colid) {
        this.colid = colid;
    }

    public String getDeAddress() {
        return deAddress;
    }

    public void setDeAddress(String deAddress) {
        this.deAddress = deAddress;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
