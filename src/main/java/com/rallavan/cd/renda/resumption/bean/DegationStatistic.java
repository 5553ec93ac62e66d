/*
 * Plain mutable holder for five string values: delegationname, delcount, delname, delid and
 * photoaddress. No field is parsed or checked, so counts and the photo address stay as whatever
 * text the caller stores, and each reads as null until its setter runs.
 */
package com.rallavan.cd.renda.resumption.bean;

public class DegationStatistic {
	private String delegationname;
	private String delcount;
	private String delname;
	private String delid;
	private String photoaddress;

	public String getDelegationname() {
		return delegationname;
	}
	public void setDelegationname(String delegationname) {
		this.delegationname = delegationname;
	}
	public String getDelcount() {
		return delcount;
	}
	public void setDelcount(String delcount) {
		this.delcount = delcount;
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
}
