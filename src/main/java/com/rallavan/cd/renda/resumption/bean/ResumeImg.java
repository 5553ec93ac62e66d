/*
 * Immutable cell for the edit-screen image grid. The constructor sets URL, tag and image id once,
 * and no setters exist.
 */
package com.rallavan.cd.renda.resumption.bean;

/**
 * 编辑履职时的图片格子：tag为"0"是添加按钮，"1"是服务器上已有的图片（imgid），"2"是新选的本地图片
 */
public class ResumeImg {
	private String imgUrl;
	private String tag;
	private String imgid;

	public ResumeImg(String imgUrl, String tag, String imgid) {
		this.imgUrl = imgUrl;
		this.tag = tag;
		this.imgid = imgid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTag() {
		return tag;
	}

	public String getImgid() {
		return imgid;
	}
}
