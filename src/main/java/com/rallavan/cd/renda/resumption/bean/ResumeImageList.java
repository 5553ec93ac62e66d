/*
 * Holds one image of a duty record, its URL and image id as strings. It is Serializable, so it can
 * travel in a Bundle.
 */
package com.rallavan.cd.renda.resumption.bean;

import java.io.Serializable;

/**
 * 履职记录的图片
 */
public class ResumeImageList implements Serializable {
	private String url;
	private String imgid;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgid() {
		return imgid;
	}

	public void setImgid(String imgid) {
		this.imgid = imgid;
	}
}
