/*
 * A data holder for one delegate: a display name, the delid that RepresentativeAdapter sends as
 * both personId and delid, and a photo address that the adapters shown never read.
 */
package com.rallavan.cd.renda.renda_representative.bean;

public class Delegation {

    private String delname;
    private String delid;
    private String photoaddress;


    public String getDelname() {
        return delname;
    }
    public void setDelname(String delname) {
        this.delname = delname;
    }


    public String getDelid() {
        return delid;
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public String getPhotoaddress() {
        return photoaddress;
    }

    public void setPhotoaddress(String photoaddress) {
        this.photoaddress = photoaddress;
    }


}
