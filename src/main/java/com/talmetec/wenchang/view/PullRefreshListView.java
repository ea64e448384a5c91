package com.talmetec.wenchang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新列表
 * 
 * Dragged down from its top by more than PULL_DISTANCE pixels and released, it shows a
 * refreshing header and calls the listener; onRefreshComplete puts the header away.
 */
public class PullRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int PULL_DISTANCE = 60;

	private TextView headerText;

	private OnRefreshListener refreshListener;

	/**
	 * Where the drag started, or -1 when it started below the top of the list.
	 */
	private float startY = -1;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setHeight(0);
		addHeaderView(headerText, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The header has no height while idle, so the list may show row 1 first at its top.
			boolean atTop = getChildCount() == 0
					|| getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0;
			startY = atTop ? ev.getY() : -1;
		} else if (startY >= 0 && ev.getAction() == MotionEvent.ACTION_MOVE) {
			float distance = ev.getY() - startY;
			headerText.setHeight((int) Math.max(0, distance / 2));
			headerText.setText(distance > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
		} else if (startY >= 0 && ev.getAction() == MotionEvent.ACTION_UP) {
			if (ev.getY() - startY > PULL_DISTANCE && refreshListener != null) {
				headerText.setHeight(PULL_DISTANCE);
				headerText.setText("正在刷新…");
				refreshListener.onRefresh();
			} else {
				headerText.setHeight(0);
			}
			startY = -1;
		}
		return super.onTouchEvent(ev);
	}

	public void onRefreshComplete() {
		headerText.setHeight(0);
	}

}
