/*
 * Holds three strings about a file, each null until set; the upper-case accessor names give
 * JavaBeans properties spelled exactly like the fields, such as "FILEPATHWORD".
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class SearchFile {
	 private String FILENAME;
	 private String FILEDIRECTORYID;
	 private String FILEPATHWORD;
	public String getFILEPATHWORD() {
		return FILEPATHWORD;
	}
	public void setFILEPATHWORD(String fILEPATHWORD) {
		FILEPATHWORD = fILEPATHWORD;
	}
	public String getFILENAME() {
		return FILENAME;
	}
	public void setFILENAME(String fILENAME) {
		FILENAME = fILENAME;
	}
	public String getFILEDIRECTORYID() {
		return FILEDIRECTORYID;
	}
	public void setFILEDIRECTORYID(String fILEDIRECTORYID) {
		FILEDIRECTORYID = fILEDIRECTORYID;
	}
}
