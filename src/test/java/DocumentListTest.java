/*
 * Robolectric tests of the document list: the count label, paging through the footer,
 * pull-to-refresh, failure toasts and opening a document. Each test reaches its screen from the
 * launcher through column(). Every tap waits for running requests to finish, so the assertions see
 * loaded data.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dz.gov.activity.R;
import com.dz.gov.activity.ZwInfoListActivity;
import com.talmetec.wanning.model.ZwColumn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentListTest {

	/**
	 * Starts from the launcher and taps each text in turn, following every screen a tap opens.
	 */
	private static Activity column(String... path) throws Exception {
		Activity activity = LaunchApp.start();
		for (String text : path) {
			activity = LaunchApp.tap(activity, text);
		}
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int rows(Activity activity) {
		// Each document row adds two texts, and four texts lie outside the rows. For example, 44
		// texts give (44 - 4) / 2 = 20 rows.
		return (LaunchApp.texts(activity).size() - 4) / 2;
	}

	private static String footer(Activity activity) {
		List<String> texts = LaunchApp.texts(activity);
		// The footer is the last row of the list, so its text is the last text on screen.
		return texts.get(texts.size() - 1);
	}

	@Test
	public void opensColumnWithCountOverTotal() throws Exception {
		Activity list = column("财政信息", "财政预决算");
		// The first page shows 20 documents out of a total of 23.
		assertEquals("(20/23)", text(list, R.id.numText));
		assertEquals(20, rows(list));
		assertEquals("文件1", LaunchApp.texts(list).get(3));
		assertEquals("(2/2)", text(column("法规公文"), R.id.numText));
	}

	@Test
	public void footerLoadsNextPagesUntilEnd() throws Exception {
		Activity list = column("财政信息", "财政预决算");
		// One more page brings the last 3 documents and reaches the total. A further tap then
		// switches the footer to 已全部加载.
		LaunchApp.tap(list, "加载更多");
		assertEquals("(23/23)", text(list, R.id.numText));
		assertEquals(23, rows(list));
		LaunchApp.tap(list, "加载更多");
		assertEquals("已全部加载", footer(list));
		// Even when the first page already holds everything (2 of 2), the footer changes only
		// after one tap.
		Activity small = column("法规公文");
		LaunchApp.tap(small, "加载更多");
		assertEquals("已全部加载", footer(small));
	}

	@Test
	public void pullDownReloadsFirstPage() throws Exception {
		Activity list = column("财政信息", "财政预决算");
		LaunchApp.tap(list, "加载更多");
		LaunchApp.tap(list, "加载更多");
		View view = list.findViewById(R.id.listView);
		// The drag from y 10 to y 200 covers 190 pixels. That passes PullRefreshListView's
		// 60-pixel threshold, so the release starts a refresh.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200, 0));
		// The refresh request runs on its own thread, so the test waits for it before checking.
		LaunchApp.waitLoaded();
		assertEquals("(20/23)", text(list, R.id.numText));
		assertEquals(20, rows(list));
		// After the refresh, the count is back to the first page and the footer offers more again.
		assertEquals("加载更多", footer(list));
	}

	@Test
	public void failuresShowToastAndNoData() throws Exception {
		Activity broken = column("计划规划");
		// Loading this column's data fails, which shows the 数据加载异常 toast and leaves the list
		// without data.
		assertEquals("数据加载异常", ShadowToast.getTextOfLatestToast());
		assertEquals("没有数据。", text(broken, R.id.infoText));
		Intent intent = new Intent().setClassName(broken, ZwInfoListActivity.class.getName())
				.putExtra("item", new ZwColumn("断网", "http://127.0.0.1:1/"));
		Activity offline = LaunchApp.open(intent);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
		assertEquals("没有数据。", text(offline, R.id.infoText));
	}

	@Test
	public void documentTapOpensItsPage() throws Exception {
		// Tapping a document row opens its page. The page's texts are the back button, the
		// document title and the address the web view loaded.
		Activity page = column("财政信息", "财政预决算", "文件2");
		assertEquals(List.of("返回", "文件2", "http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25182/t2.htm"),
				LaunchApp.texts(page));
	}

	@Test
	public void institutionsListsItsPage() throws Exception {
		// 机构设置 opens the content list, which is titled from the extra and holds two documents.
		Activity list = column("机构设置");
		assertEquals("机构设置", text(list, R.id.titleText));
		assertEquals(2, rows(list));
	}

}
