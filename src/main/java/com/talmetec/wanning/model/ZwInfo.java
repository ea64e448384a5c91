/*
 * Serializable document record carried in the "item" extra. The list shows wjbt, fwjg, fwjh and
 * fwrq, and the document screen uses wjbt and url.
 */
package com.talmetec.wanning.model;

import java.io.Serializable;

/**
 * 政务公开文件
 */
public class ZwInfo implements Serializable {

	private String xh;

	private String wjbt;

	private String fwjg;

	private String fwjh;

	private String fwrq;

	/**
	 * Address of the document's web page, loaded by the document screen.
	 */
	private String url;

	private String column;

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getWjbt() {
		return wjbt;
	}

	public void setWjbt(String wjbt) {
		this.wjbt = wjbt;
	}

	public String getFwjg() {
		return fwjg;
	}

	public void setFwjg(String fwjg) {
		this.fwjg = fwjg;
	}

	public String getFwjh() {
		return fwjh;
	}

	public void setFwjh(String fwjh) {
		this.fwjh = fwjh;
	}

	public String getFwrq() {
		return fwrq;
	}

	public void setFwrq(String fwrq) {
		this.fwrq = fwrq;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setColumn(String column) {
		this.column = column;
	}

}
