/*
 * Serializable record that keeps one person's details as strings, plus a list of Familys entries.
 * Nothing is parsed or validated, so numeric-looking values such as poorage and familynum and the
 * two date fields hold whatever text the caller sets. Every field reads as null until its setter
 * runs.
 */
package com.rallavan.cd.renda.resumption.bean;

import java.io.Serializable;
import java.util.List;

public class PoorPeople implements Serializable {
	
	/**
	 * Stored by reference and null until setFamilys runs. Because the class is Serializable, Java
	 * serialization of this object also writes this list, and that fails with
	 * NotSerializableException if the list or any element cannot be serialized.
	 */
	private List<Familys> familys;
	/**
	 * Kept as text and set independently of familys, so nothing keeps it equal to that list's
	 * size.
	 */
	private String familynum;
	private String poorcard;
	private String operuserid;
	private String modifyuserid;
	/**
	 * Both dates are plain strings with no format enforced here, so comparing them as strings
	 * orders them correctly only if every writer uses the same fixed-width format.
	 */
	private String operdate;
	private String modifydate;
	private String poorid;
	private String userid;
	private String poorname;
	private String poorage;
	private String vocation;
	private String address;
	private String telphone;
	private String poorimgpath;
	private String poorreason;
	private String reid;
	private String sex;
	private String state;



	private String village;
	public String getVillage() {
		return village;
	}
	public void setVillage(String village) {
		this.village = village;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	/**
	 * Returns the stored list itself, so callers that add or remove entries change this object's
	 * contents directly.
	 */
	public List<Familys> getFamilys() {
		return familys;
	}
	public void setFamilys(List<Familys> familys) {
		this.familys = familys;
	}
	public String getFamilynum() {
		return familynum;
	}
	public void setFamilynum(String familynum) {
		this.familynum = familynum;
	}
	public String getPoorcard() {
		return poorcard;
	}
	public void setPoorcard(String poorcard) {
		this.poorcard = poorcard;
	}
	public String getOperuserid() {
		return operuserid;
	}
	public void setOperuserid(String operuserid) {
		this.operuserid = operuserid;
	}
	public String getModifyuserid() {
		return modifyuserid;
	}
	public void setModifyuserid(String modifyuserid) {
		this.modifyuserid = modifyuserid;
	}
	public String getOperdate() {
		return operdate;
	}
	public void setOperdate(String operdate) {
		this.operdate = operdate;
	}
	public String getModifydate() {
		return modifydate;
	}
	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}
	public String getPoorid() {
		return poorid;
	}
	public void setPoorid(String poorid) {
		this.poorid = poorid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getPoorname() {
		return poorname;
	}
	public void setPoorname(String poorname) {
		this.poorname = poorname;
	}
	public String getPoorage() {
		return poorage;
	}
	public void setPoorage(String poorage) {
		this.poorage = poorage;
	}
	public String getVocation() {
		return vocation;
	}
	public void setVocation(String vocation) {
		this.vocation = vocation;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	public String getPoorimgpath() {
		return poorimgpath;
	}
	public void setPoorimgpath(String poorimgpath) {
		this.poorimgpath = poorimgpath;
	}
	public String getPoorreason() {
		return poorreason;
	}
	public void setPoorreason(String poorreason) {
		this.poorreason = poorreason;
	}
	public String getReid() {
		return reid;
	}
	public void setReid(String reid) {
		this.reid = reid;
	}
}
