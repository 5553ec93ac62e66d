/*
 * Holds the title and date text for the head of a meeting's details, with the date kept as a plain
 * string.
 */
package com.rallavan.cd.renda.meet_manager.bean;

/**
 * 会议详情头部
 */
public class MeetBanner {
	private String title;
	private String date;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
