/*
 * Describes one family member of a poor household: name, phone, sex, age, health state and work
 * unit. Every field is a String, including the age, and no values are checked or defaulted. It
 * implements Serializable, so it can be put in an Intent or Bundle, and every field serializes
 * without extra handling.
 */
package com.rallavan.cd.renda.resumption.bean;

import java.io.Serializable;

/**
 * 贫困户的家庭成员
 */
public class Familys implements Serializable {
	private String familyname;
	private String familytel;
	private String sex;
	private String ages;
	private String hstate;
	private String workunit;

	public String getFamilyname() {
		return familyname;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	public String getFamilytel() {
		return familytel;
	}

	public void setFamilytel(String familytel) {
		this.familytel = familytel;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAges() {
		return ages;
	}

	public void setAges(String ages) {
		this.ages = ages;
	}

	public String getHstate() {
		return hstate;
	}

	public void setHstate(String hstate) {
		this.hstate = hstate;
	}

	public String getWorkunit() {
		return workunit;
	}

	public void setWorkunit(String workunit) {
		this.workunit = workunit;
	}
}
