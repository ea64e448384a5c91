/*
 * Base for screen views. It holds the activity and the root view that subclasses build. Messages
 * go through a Handler on the main looper to processMessage, so worker threads can ask for UI
 * changes. A subclass that overrides processMessage without calling this version loses toast
 * handling.
 */
package com.talmetec.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 视图基类
 * 
 * Holds the host activity and the root view. Messages sent from any thread reach
 * processMessage on the main thread.
 */
public class BaseView {

	/**
	 * Message code for toasts; subclasses' own codes must not use 1000.
	 */
	private static final int TOAST = 1000;

	protected Activity context;

	protected View view;

	/**
	 * Bound to the main looper whichever thread constructs the view, so processMessage always runs
	 * on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			processMessage(msg);
		}

	};

	public BaseView(Activity context) {
		this.context = context;
	}

	public View getView() {
		return view;
	}

	public void processMessage(Message msg) {
		if (msg.what == TOAST) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}

	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	/**
	 * The text travels as the message's obj, and processMessage casts it back to String.
	 */
	public void makeToast(String text) {
		handler.obtainMessage(TOAST, text).sendToTarget();
	}

}
