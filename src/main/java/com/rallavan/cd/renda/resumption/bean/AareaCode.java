/*
 * Holds one delegation's area code and area name as strings in a plain mutable bean.
 */
package com.rallavan.cd.renda.resumption.bean;

/**
 * 代表团：编码和名称
 */
public class AareaCode {
	private String areacode;
	private String areaname;

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
}
