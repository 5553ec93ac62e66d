/*
 * Pairs CODE and NAME strings with a boolean flag that starts false; getCheck reads the flag and
 * setIsCheck writes it, with no other logic.
 */
package com.rallavan.cd.renda.resumption.bean;

public class RegistType {
	private String  CODE;
	private String  NAME;
	private boolean isCheck;

	public boolean getCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean check) {
		isCheck = check;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String CODE) {
		this.CODE = CODE;
	}

}
