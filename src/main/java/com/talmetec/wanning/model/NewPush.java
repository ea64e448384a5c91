/*
 * Serializable record passed as the "item" extra to the push screen. recurl is appended to the
 * root address to fetch the record.
 */
package com.talmetec.wanning.model;

import java.io.Serializable;

/**
 * 推送信息：记录地址与标题
 */
public class NewPush implements Serializable {

	private String recurl;

	private String title;

	public String getRecurl() {
		return recurl;
	}

	public void setRecurl(String recurl) {
		this.recurl = recurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
