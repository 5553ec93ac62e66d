/*
 * Pairs a meeting id with its display name, one entry in the list used to switch meetings among
 * meeting files.
 */
package com.rallavan.cd.renda.meet_manager.bean;

/**
 * 会议（会议文件里切换会议用）
 */
public class MeetType {
	private String meetID;
	private String meetName;
	public String getMeetID() {
		return meetID;
	}
	public void setMeetID(String meetID) {
		this.meetID = meetID;
	}
	public String getMeetName() {
		return meetName;
	}
	public void setMeetName(String meetName) {
		this.meetName = meetName;
	}
}
