/*
 * Shows the document list for the column passed as the serialized "item". The list view builds the
 * whole layout, and this activity only installs it.
 */
package com.dz.gov.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talmetec.wanning.model.ZwColumn;
import com.talmetec.wenchang.view.ZwListView;

/**
 * 栏目 "item" 的文件列表
 */
public class ZwInfoListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZwColumn zw = (ZwColumn) getIntent().getSerializableExtra("item");
		setContentView(new ZwListView(this, zw).getView());
	}

}
