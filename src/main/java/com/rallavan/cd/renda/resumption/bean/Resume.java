/*
 * Serializable record of one entry's text fields and attached images, with every scalar value kept
 * as a string and no parsing or checks. The image list starts empty rather than null, while every
 * string field reads as null until its setter runs.
 */
package com.rallavan.cd.renda.resumption.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Resume implements Serializable {
	/**
	 * A text value, not a boolean; whatever string the caller stores is kept as is.
	 */
	private String ispub;
	private String moreconn;
	private String delid;
	private String dutiesid;
	private String dutiestype;
	private String dutiestypename;

	private String remark;
	private String title;
	private String content;
	public String getMoreconn() {
		return moreconn;
	}
	public void setMoreconn(String moreconn) {
		this.moreconn = moreconn;
	}
	public String getIspub() {
		return ispub;
	}
	public void setIspub(String ispub) {
		this.ispub = ispub;
	}
	/**
	 * Returns the live list, so adding to it changes this object. It is non-null unless setImgurl
	 * was given null.
	 */
	public List<ResumeImageList> getImgurl() {
		return imgurl;
	}

	public void setImgurl(List<ResumeImageList> imgurl) {
		this.imgurl = imgurl;
	}

	private String mupoperation;
	private String username;

	private String dutiestime;

	/**
	 * Initialized at construction, so a freshly built object can be appended to at once.
	 * Serializing this object also writes the list, so each ResumeImageList element must itself be
	 * serializable.
	 */
	private List<ResumeImageList> imgurl = new ArrayList<>();
	
	

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getDutiesid() {
		return dutiesid;
	}
	public void setDutiesid(String dutiesid) {
		this.dutiesid = dutiesid;
	}
	public String getDelid() {
		return delid;
	}
	public void setDelid(String delid) {
		this.delid = delid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDutiestypename() {
		return dutiestypename;
	}
	public void setDutiestypename(String dutiestypename) {
		this.dutiestypename = dutiestypename;
	}
	public String getDutiestype() {
		return dutiestype;
	}
	public void setDutiestype(String dutiestype) {
		this.dutiestype = dutiestype;
	}
	public String getDutiestime() {
		return dutiestime;
	}
	public void setDutiestime(String dutiestime) {
		this.dutiestime = dutiestime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMupoperation() {
		return mupoperation;
	}
	public void setMupoperation(String mupoperation) {
		this.mupoperation = mupoperation;
	}
	
	
	
}
