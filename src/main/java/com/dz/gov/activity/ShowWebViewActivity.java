/*
 * Base screen for web pages. It puts the "title" extra in the title bar, loads the "url" extra
 * when there is one, and finishes on the back button. Subclasses set extras before calling
 * onCreate, or load content into webView afterwards.
 */
package com.dz.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 网页：显示 "title"，加载 "url"
 */
public class ShowWebViewActivity extends Activity implements View.OnClickListener {

	/**
	 * Protected so that subclasses can load HTML into it once onCreate has assigned it.
	 */
	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.backButton).setOnClickListener(this);
		webView = findViewById(R.id.webView);
		String url = getIntent().getStringExtra("url");
		// Without a url the page stays blank, so a subclass can load content itself.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.backButton) {
			finish();
		}
	}

}
