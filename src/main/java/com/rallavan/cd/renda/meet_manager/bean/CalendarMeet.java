/*
 * Plain mutable holder for one meeting's values as strings; each getter returns exactly what its
 * setter last stored, and every field stays null until set.
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class CalendarMeet {
	 /**
	  * Because the accessor names begin with two capitals, a JavaBeans introspector keeps the
	  * property name as written, so getMEETNAME maps to property "MEETNAME", not "mEETNAME".
	  */
	 private String MEETNAME;
	 private String CALLADDRESS;
	 private String MEETID;
	 private String CALLDATE;
	 private String ISLEAVE;
	 private String ENDDATE;
	public String getMEETNAME() {
		return MEETNAME;
	}
	public void setMEETNAME(String mEETNAME) {
		MEETNAME = mEETNAME;
	}
	public String getCALLADDRESS() {
		return CALLADDRESS;
	}
	public void setCALLADDRESS(String cALLADDRESS) {
		CALLADDRESS = cALLADDRESS;
	}
	public String getMEETID() {
		return MEETID;
	}
	public void setMEETID(String mEETID) {
		MEETID = mEETID;
	}
	public String getCALLDATE() {
		return CALLDATE;
	}
	public void setCALLDATE(String cALLDATE) {
		CALLDATE = cALLDATE;
	}
	public String getISLEAVE() {
		return ISLEAVE;
	}
	public void setISLEAVE(String iSLEAVE) {
		ISLEAVE = iSLEAVE;
	}
	public String getENDDATE() {
		return ENDDATE;
	}
	public void setENDDATE(String eNDDATE) {
		ENDDATE = eNDDATE;
	}
}
