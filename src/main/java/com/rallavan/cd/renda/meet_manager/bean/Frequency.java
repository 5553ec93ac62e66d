/*
 * Groups a meeting's attendees under one rank label. participant stays null until it is set.
 */
package com.rallavan.cd.renda.meet_manager.bean;

import java.util.List;

/**
 * 参会人员按职务分组
 */
public class Frequency {
	private String rank;//职务
	private List<People> participant;
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public List<People> getParticipant() {
		return participant;
	}
	public void setParticipant(List<People> participant) {
		this.participant = participant;
	}
}
