/*
 * Holds one sub-meeting's attendance data: address, name, start and end time strings, an iscrrdate
 * string and a list of Frequency groups, each a rank with its People. The times are kept as raw
 * strings, and nothing here parses them.
 */
package com.rallavan.cd.renda.meet_manager.bean;

import java.util.List;

/**
 * 参会人员（一个子会议）
 */
public class JoinMeet {
	private String address;
	private String conference_name;//子会议名称
	private String stime;
	private String etime;
	private String iscrrdate;
	private List<Frequency> frequency;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getConference_name() {
		return conference_name;
	}
	public void setConference_name(String conference_name) {
		this.conference_name = conference_name;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public String getIscrrdate() {
		return iscrrdate;
	}
	public void setIscrrdate(String iscrrdate) {
		this.iscrrdate = iscrrdate;
	}
	public List<Frequency> getFrequency() {
		return frequency;
	}
	public void setFrequency(List<Frequency> frequency) {
		this.frequency = frequency;
	}
}
