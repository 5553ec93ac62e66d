/*
 * Pairs two strings; the JavaBeans property keeps the field's spelling, "SERACHFILELD", so
 * reflective callers must use that exact name.
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class SearchTag {
	 private String SERACHFILELD;
	 private String FIELDID;
	public String getSERACHFILELD() {
		return SERACHFILELD;
	}
	public void setSERACHFILELD(String sERACHFILELD) {
		SERACHFILELD = sERACHFILELD;
	}
	public String getFIELDID() {
		return FIELDID;
	}
	public void setFIELDID(String fIELDID) {
		FIELDID = fIELDID;
	}
	 
}
