/*
 * Plain mutable bean for one entry in the suggestion list: id, title, time, status code and its
 * display name, photo address and delname, all as strings.
 */
package com.rallavan.cd.renda.suggest.bean;

/**
 * 建议列表的一条
 */
public class Advice {
    private String id;
    private String title;
    private String time;
    //0草稿,1待审核,2已审核,3办理中,4已答复待反馈,5已办结
    private String status;
    /**
     * Display text stored next to status. The two are set separately, so nothing here keeps them
     * in step.
     */
    private String statusname;
    private String photoaddress;
    private String delname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        // Returns the raw code string, so compare it with string literals such as "0", not
        // integers.
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getPhotoaddress() {
        return photoaddress;
    }

    public void setPhotoaddress(String photoaddress) {
        this.photoaddress = photoaddress;
    }

    public String getDelname() {
        return delname;
    }

    public void setDelname(String delname) {
        this.delname = delname;
    }
}
