/*
 * Shows one document's web page. The title and address come from the serialized "item" and are
 * passed to the parent as extras before its onCreate.
 */
package com.dz.gov.activity;

import android.os.Bundle;

import com.talmetec.wanning.model.ZwInfo;

/**
 * 文件 "item" 的网页
 */
public class ShowZwInfoActivity extends ShowWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ZwInfo info = (ZwInfo) getIntent().getSerializableExtra("item");
		getIntent().putExtra("title", info.getWjbt());
		getIntent().putExtra("url", info.getUrl());
		super.onCreate(savedInstanceState);
	}

}
