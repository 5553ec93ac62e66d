/*
 * Groups a list of MeetFile entries under a type name; the list starts null and setDoc stores the
 * caller's list reference without copying it.
 */
package com.rallavan.cd.renda.meet_manager.bean;

import java.util.List;

public class FileType {
	private String filetypename;//类型名称
	private List<MeetFile>doc;
	public String getFiletypename() {
		return filetypename;
	}
	public void setFiletypename(String filetypename) {
		this.filetypename = filetypename;
	}
	public List<MeetFile> getDoc() {
		return doc;
	}
	public void setDoc(List<MeetFile> doc) {
		this.doc = doc;
	}
	
}
