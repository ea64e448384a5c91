/*
 * Opens the web page screen with a fixed title and address. Both are put into the intent before
 * the parent reads them in onCreate.
 */
package com.dz.gov.activity;

import android.os.Bundle;

/**
 * 领导介绍页
 */
public class LeaderActivity extends ShowWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("title", "领导介绍");
		getIntent().putExtra("url", "http://xxgk.hainan.gov.cn/dzxxgk/szf/sjgldxx/ldjs/");
		super.onCreate(savedInstanceState);
	}

}
