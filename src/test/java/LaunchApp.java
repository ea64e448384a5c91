import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talmetec.wanning.model.ZwColumn;
import com.talmetec.wenchang.view.ZwDataListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start example, doing the host's part: starts the stand-in of stubs/, launches the manifest's
 * launcher activity, taps the rows named in -Dtap in order, following each activity a tap starts,
 * and prints each screen's visible texts. The tests use its helpers.
 * mvn -q test -Dtest=LaunchApp -Dtap=财政信息,财政预决算
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void run() throws Exception {
		Activity activity = start();
		System.out.println(texts(activity));
		for (String text : System.getProperty("tap", "").split(",")) {
			if (!text.isEmpty()) {
				activity = tap(activity, text);
				System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity));
			}
		}
	}

	static Activity start() throws Exception {
		SiteStub.start();
		Context app = RuntimeEnvironment.getApplication();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** A plain activity showing a column screen of the given columns. */
	static Activity host(ZwColumn... columns) throws Exception {
		SiteStub.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.setContentView(new ZwDataListView(host, "测试", List.of(columns)).getView());
		return host;
	}

	static Activity open(Intent intent) throws Exception {
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
		waitLoaded();
		return activity;
	}

	/** Waits until no Ajax request runs and the main thread has handled what they sent. */
	static void waitLoaded() throws InterruptedException {
		for (int i = 0; i < 500 && (i < 5 || ajaxRunning()); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	private static boolean ajaxRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith("com.talmetec.net.Ajax")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Taps the view or list row showing text, then opens the activity it started, if any. */
	static Activity tap(Activity activity, String text) throws Exception {
		click(activity.getWindow().getDecorView(), text);
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next == null) {
			waitLoaded();
			return activity;
		}
		return open(next);
	}

	static boolean click(View view, String text) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, list);
				if (texts(row).contains(text)) {
					return row.performClick() || list.performItemClick(row, i, adapter.getItemId(i));
				}
			}
		} else if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the visible views, a list's rows included; for a WebView, what it loaded. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		} else if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				texts.addAll(texts(list.getAdapter().getView(i, null, list)));
			}
		} else if (view instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) view);
			texts.add(web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
					: web.getLastLoadedUrl());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

}
