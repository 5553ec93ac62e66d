/*
 * Describes one annotated file: its id, title, file path, owning meeting id, and two flags stored
 * as strings. Per the field comments, iscollect and isvote use "0" for not collected and not
 * voted. This class checks no values itself.
 */
package com.rallavan.cd.renda.meet_manager.bean;

/**
 * 我的批注（批注过的文件）
 */
public class Remark {
	private String id;//文件id
	private String title;
	private String url;//文件路径
	private String iscollect;//0 未收藏
	private String isvote;//0 没有表决
	private String meetid;//所属会议
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIscollect() {
		return iscollect;
	}
	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}
	public String getIsvote() {
		return isvote;
	}
	public void setIsvote(String isvote) {
		this.isvote = isvote;
	}
	public String getMeetid() {
		return meetid;
	}
	public void setMeetid(String meetid) {
		this.meetid = meetid;
	}
}
