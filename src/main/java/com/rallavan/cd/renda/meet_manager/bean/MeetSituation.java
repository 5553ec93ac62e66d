/*
 * Pairs one date string with one quantity string; both are stored as text, so any counting or date
 * logic must parse them first.
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class MeetSituation {
	private String EVERYDAY;//上会日期
	private String QUANTITY;//数量
	public String getEVERYDAY() {
		return EVERYDAY;
	}
	public void setEVERYDAY(String eVERYDAY) {
		EVERYDAY = eVERYDAY;
	}
	public String getQUANTITY() {
		return QUANTITY;
	}
	public void setQUANTITY(String qUANTITY) {
		QUANTITY = qUANTITY;
	}
	
}
