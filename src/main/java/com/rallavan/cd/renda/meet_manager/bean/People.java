/*
 * Holds three strings for a person entry with no validation; getPersonnel_name exposes a JavaBeans
 * property named "personnel_name", underscore included, and every field is null until set.
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class People {
	private String otherstr;
	private String duty;
	private String personnel_name;
	
	public String getOtherstr() {
		return otherstr;
	}
	public void setOtherstr(String otherstr) {
		this.otherstr = otherstr;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public String getPersonnel_name() {
		return personnel_name;
	}
	public void setPersonnel_name(String personnel_name) {
		this.personnel_name = personnel_name;
	}
	 
}
