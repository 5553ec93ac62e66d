/*
 * Holds six meeting strings with no validation or defaults; each getter returns the matching
 * setter's last value, or null if it was never set.
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class SearchMeet {
	 private String MEETTIMES;
	 private String MEETSESSION;
	 private String MEETTYPE;
	 private String MEETNAME;
	 /**
	  * SUBMEETID and MEETID are independent fields; setting one never changes the other, so any
	  * link between them must be kept by the caller.
	  */
	 private String SUBMEETID;
	 private String MEETID;

	public String getMEETTYPE() {
		return MEETTYPE;
	}

	public void setMEETTYPE(String MEETTYPE) {
		this.MEETTYPE = MEETTYPE;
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
	public String getMEETNAME() {
		return MEETNAME;
	}
	public void setMEETNAME(String MEETNAME) {
		this.MEETNAME = MEETNAME;
	}
	public String getSUBMEETID() {
		return SUBMEETID;
	}
	public void setSUBMEETID(String SUBMEETID) {
		this.SUBMEETID = SUBMEETID;
	}
	public String getMEETID() {
		return MEETID;
	}
	public void setMEETID(String MEETID) {
		this.MEETID = MEETID;
	}
}
