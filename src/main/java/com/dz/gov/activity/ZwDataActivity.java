/*
 * Shows a column list. With no "item" extra it builds the top-level list titled 政务公开 and passes
 * null columns. Otherwise it uses the given column's topic and children.
 */
package com.dz.gov.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talmetec.wanning.model.ZwColumn;
import com.talmetec.wenchang.view.ZwDataListView;

/**
 * 栏目列表：没有 "item" 时是顶层栏目，否则是该栏目的子栏目
 */
public class ZwDataActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZwColumn zw = (ZwColumn) getIntent().getSerializableExtra("item");
		ZwDataListView zwView = zw == null ? new ZwDataListView(this, "政务公开", null)
				: new ZwDataListView(this, zw.getTopic(), zw.getChildren());
		setContentView(zwView.getView());
	}

}
