/*
 * A node in the column tree, holding a topic, a data address, a screen selector and child columns.
 * Because it is serializable, a whole subtree can travel in an intent extra.
 */
package com.talmetec.wanning.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目
 * 
 * flag picks the screen a column without children opens; 0 is the document list.
 */
public class ZwColumn implements Serializable {

	private String topic;

	private String dataurl;

	private int flag;

	/**
	 * Starts empty and is never reassigned, so hasChild is false until a child is added.
	 */
	private List<ZwColumn> children = new ArrayList<ZwColumn>();

	public ZwColumn(String topic, String dataurl) {
		this(topic, dataurl, 0);
	}

	public ZwColumn(String topic, String dataurl, int flag) {
		this.topic = topic;
		this.dataurl = dataurl;
		this.flag = flag;
	}

	/**
	 * Children added here always get flag 0 and start with no children of their own.
	 */
	public void addChild(String topic, String dataurl) {
		children.add(new ZwColumn(topic, dataurl));
	}

	public boolean hasChild() {
		return !children.isEmpty();
	}

	public List<ZwColumn> getChildren() {
		return children;
	}

	public String getTopic() {
		return topic;
	}

	public String getDataurl() {
		return dataurl;
	}

	public int getFlag() {
		return flag;
	}

}
