/*
 * Describes a main file together with its child files, kept in a list of the inner ChildFile type.
 * Both levels carry parallel string fields for type, title, url, vote and coll, plus an id and a
 * refile value. All values are plain strings with no validation, and the files list is null until
 * setFiles is called.
 */
package com.rallavan.cd.renda.meet_manager.bean;

import java.util.List;

public class MeetFile {
	private String doc_id;//会议文件主文件Id
	private String doc_type;//类型
	private String doc_title;//titel;
	private String doc_url;//路径
	private String doc_vote;//所在议案
	private String doc_refile;//是否是回执文件
	private String doc_coll;//回执主文件对应的回传文件ID
	/**
	 * setFiles keeps the given list reference, so later changes the caller makes to that list show
	 * through getFiles.
	 */
	private List<ChildFile> files;//文件
	public String getDoc_id() {
		return doc_id;
	}
	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}
	public String getDoc_type() {
		return doc_type;
	}
	public void setDoc_type(String doc_type) {
		this.doc_type = doc_type;
	}
	public String getDoc_title() {
		return doc_title;
	}
	public void setDoc_title(String doc_title) {
		this.doc_title = doc_title;
	}
	public String getDoc_url() {
		return doc_url;
	}
	public void setDoc_url(String doc_url) {
		this.doc_url = doc_url;
	}
	public String getDoc_vote() {
		return doc_vote;
	}
	public void setDoc_vote(String doc_vote) {
		this.doc_vote = doc_vote;
	}
	public String getDoc_refile() {
		return doc_refile;
	}
	public void setDoc_refile(String doc_refile) {
		this.doc_refile = doc_refile;
	}
	public String getDoc_coll() {
		return doc_coll;
	}
	public void setDoc_coll(String doc_coll) {
		this.doc_coll = doc_coll;
	}
	public List<ChildFile> getFiles() {
		return files;
	}
	public void setFiles(List<ChildFile> files) {
		this.files = files;
	}
	
	/**
	 * ChildFile is a non-static inner class, so every instance is tied to an enclosing MeetFile
	 * and must be made with outer.new ChildFile(); code that needs a no-argument constructor, such
	 * as plain reflective instantiation, cannot create it on its own.
	 */
	public class ChildFile{
		/**
		 * Starts as an empty string rather than null, unlike every other field at both levels, so
		 * getFiles_type returns "" until it is set.
		 */
		private String files_type="";//类型
		private String files_title;//titel;
		private String files_url;//路径
		private String files_vote;//所在议案
		private String files_id;//id
		private String files_coll;//回执主文件对应的回传文件ID
		public String getFiles_refile() {
			return files_refile;
		}
		public void setFiles_refile(String files_refile) {
			this.files_refile = files_refile;
		}
		private String files_refile;//是否是回执文件
		public String getFiles_id() {
			return files_id;
		}
		public void setFiles_id(String files_id) {
			this.files_id = files_id;
		}
		public String getFiles_type() {
			return files_type;
		}
		public void setFiles_type(String files_type) {
			this.files_type = files_type;
		}
		public String getFiles_title() {
			return files_title;
		}
		public void setFiles_title(String files_title) {
			this.files_title = files_title;
		}
		public String getFiles_url() {
			return files_url;
		}
		public void setFiles_url(String files_url) {
			this.files_url = files_url;
		}
		public String getFiles_vote() {
			return files_vote;
		}
		public void setFiles_vote(String files_vote) {
			this.files_vote = files_vote;
		}
		public String getFiles_coll() {
			return files_coll;
		}
		public void setFiles_coll(String files_coll) {
			this.files_coll = files_coll;
		}
		
	}
}
