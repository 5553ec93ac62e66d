/*
 * A data holder for a delegate's detail record. It holds the name, the id and the photo address,
 * using the same field names as Delegation, plus four extra text fields: school record, nation,
 * presasg and partisan. Every field is a String with a plain getter and setter, and nothing is
 * checked or converted. A field stays null until its setter runs, so code that displays these
 * values must cope with null for any field that was never filled.
 */
package com.rallavan.cd.renda.renda_representative.bean;

public class PersonDetail {

    private String delname;
    private String delid;
    private String photoaddress;
    private String schoolrecordName;
    private String nationsName;
    private String presasgName;
    private String partisanName;

    public String getPresasgName() {
        return presasgName;
    }

    public void setPresasgName(String presasgName) {
        this.presasgName = presasgName;
    }

    public String getNationsName() {
        return nationsName;
    }

    public void setNationsName(String nationsName) {
        this.nationsName = nationsName;
    }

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

    public String getSchoolrecordName() {
        return schoolrecordName;
    }

    public void setSchoolrecordName(String schoolrecordName) {
        this.schoolrecordName = schoolrecordName;
    }

    public String getPartisanName() {
        return partisanName;
    }

    public void setPartisanName(String partisanName) {
        this.partisanName = partisanName;
    }
}
