/*
 * Turns the "title" and "url" extras into a column stored as "item", then shows that column's
 * document list the way the parent screen does.
 */
package com.dz.gov.activity;

import android.os.Bundle;

import com.talmetec.wanning.model.ZwColumn;

/**
 * 文件列表，栏目由 "title" 与 "url" 给出
 */
public class ContentListActivity extends ZwInfoListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before super.onCreate, because the parent reads "item" there.
		getIntent().putExtra("item", new ZwColumn(getIntent().getStringExtra("title"),
				getIntent().getStringExtra("url")));
		super.onCreate(savedInstanceState);
	}

}
