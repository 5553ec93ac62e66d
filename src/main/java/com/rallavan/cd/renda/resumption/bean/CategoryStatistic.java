/*
 * Holds one row of per-category statistics: type code, type name and the count for that type. All
 * are strings, so delcount must be parsed before any arithmetic.
 */
package com.rallavan.cd.renda.resumption.bean;

/**
 * 按类别统计：履职类型编码、名称和该类型的履职次数
 */
public class CategoryStatistic {
	private String code;
	private String name;
	private String delcount;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDelcount() {
		return delcount;
	}

	public void setDelcount(String delcount) {
		this.delcount = delcount;
	}
}
