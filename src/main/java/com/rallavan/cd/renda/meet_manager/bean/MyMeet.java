/*
 * Carries one meeting's details as thirteen string fields with paired getters and setters; nothing
 * is derived, validated or defaulted, so each field is null until set. Flags, dates and numbers
 * are all held as text, and this class gives no meaning to their values.
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class MyMeet {
    /**
     * Being strings, the flag fields accept any text; nothing here limits them to a fixed set of
     * values.
     */
    private String ISCURRENTMEET;//是否为当前会议
    private String MEETNAME;
    private String ROWNUM_;
    private String CADATE;
    private String CALLADDRESS;
    private String MEETID;
    private String ISLEAVE;//是否请假
    /**
     * Dates are strings, so comparing ENDDATE with CALLDATE by compareTo orders them correctly
     * only if both use the same fixed-width format.
     */
    private String ENDDATE;//结束时间
    private String CALLDATE;//召开时间
    /**
     * Numbers held as text sort lexically: "10" comes before "9", so parse them before comparing
     * or sorting by MEETTIMES or MEETSESSION.
     */
    private String MEETTIMES;//会议届数
    private String MEETSESSION;//会议次数
    private String MEETTYPE;
    private String SUBSORT;

    public String getMEETTYPE() {
        return MEETTYPE;
    }

    public void setMEETTYPE(String MEETTYPE) {
        this.MEETTYPE = MEETTYPE;
    }

    public String getSUBSORT() {
        return SUBSORT;
    }

    public void setSUBSORT(String SUBSORT) {
        this.SUBSORT = SUBSORT;
    }
    public String getMEETTIMES() {
        return MEETTIMES;
    }

    public void setMEETTIMES(String MEETTIMES) {
        this.MEETTIMES = MEETTIMES;
    }

    public String getMEETSESSION() {
        return MEETSESSION;
    }

    public void setMEETSESSION(String MEETSESSION) {
        this.MEETSESSION = MEETSESSION;
    }

    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }

    public String getCALLDATE() {
        return CALLDATE;
    }

    public void setCALLDATE(String CALLDATE) {
        this.CALLDATE = CALLDATE;
    }

    public String getMEETNAME() {
        return MEETNAME;
    }

    public void setMEETNAME(String MEETNAME) {
        this.MEETNAME = MEETNAME;
    }


    /**
     * The JavaBeans property for this pair is "ROWNUM_", trailing underscore included, since names
     * starting with two capitals are kept as written.
     */
    public String getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(String ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public String getISCURRENTMEET() {
        return ISCURRENTMEET;
    }

    public void setISCURRENTMEET(String ISCURRENTMEET) {
        this.ISCURRENTMEET = ISCURRENTMEET;
    }

    public String getCADATE() {
        return CADATE;
    }

    public void setCADATE(String CADATE) {
        this.CADATE = CADATE;
    }

    public String getCALLADDRESS() {
        return CALLADDRESS;
    }

    public void setCALLADDRESS(String CALLADDRESS) {
        this.CALLADDRESS = CALLADDRESS;
    }

    public String getMEETID() {
        return MEETID;
    }

    public void setMEETID(String MEETID) {
        this.MEETID = MEETID;
    }

    public String getISLEAVE() {
        return ISLEAVE;
    }

    public void setISLEAVE(String ISLEAVE) {
        this.ISLEAVE = ISLEAVE;
    }
}
