/*
 * Plain mutable holder for three strings: areacode, areaname and delcount. Each getter returns
 * what its setter last stored, and all three read as null until set.
 */
package com.rallavan.cd.renda.resumption.bean;

public class AreaStatistic {
	private String areacode;
	private String areaname;
	private String delcount;
	public String getAreacode() {
		return areacode;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	public String getDelcount() {
		return delcount;
	}
	public void setDelcount(String delcount) {
		this.delcount = delcount;
	}
	public String getAreaname() {
		return areaname;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

}
