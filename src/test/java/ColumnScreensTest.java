/*
 * Robolectric tests of the column screens. Launching the app shows the top column list. A column
 * with children opens its sub-list, while a leaf starts an activity chosen by its flag. started()
 * captures the intent a tap produces without launching it, so its extras can be checked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dz.gov.activity.ContentListActivity;
import com.dz.gov.activity.LeaderActivity;
import com.dz.gov.activity.ZwDataActivity;
import com.dz.gov.activity.ZwInfoListActivity;
import com.talmetec.wanning.model.ZwColumn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColumnScreensTest {

	@Test
	public void launcherListsColumnsAndSubColumns() throws Exception {
		Activity top = LaunchApp.start();
		assertEquals(ZwDataActivity.class, top.getClass());
		// The first four texts are the back button, the title and the first two columns. The 21
		// texts are those two headers plus 19 column rows, and 财政信息 sits at index 11.
		assertEquals(List.of("返回", "政务公开", "领导介绍", "机构设置"), LaunchApp.texts(top).subList(0, 4));
		assertEquals("财政信息", LaunchApp.texts(top).get(11));
		assertEquals(2 + 19, LaunchApp.texts(top).size());
		Activity finance = LaunchApp.tap(top, "财政信息");
		assertEquals(List.of("返回", "财政信息", "财政预决算", "专项经费", "三公经费", "财政收支",
				"行政事业性收费", "财政审计", "政府性基金"), LaunchApp.texts(finance));
		LaunchApp.tap(finance, "返回");
		assertTrue(finance.isFinishing());
	}

	@Test
	public void routesByChildrenThenFlag() throws Exception {
		Activity top = LaunchApp.start();
		// A leaf with flag 0 starts the document list, carrying the column itself as "item".
		Intent list = started(top, "概况介绍");
		assertEquals(ZwInfoListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("概况介绍", ((ZwColumn) list.getSerializableExtra("item")).getTopic());
		Intent leader = started(top, "领导介绍");
		assertEquals(LeaderActivity.class.getName(), leader.getComponent().getClassName());
		// The leader page gets no extras, since it sets its own title and address.
		assertNull(leader.getExtras());
		Intent content = started(top, "机构设置");
		assertEquals(ContentListActivity.class.getName(), content.getComponent().getClassName());
		// 机构设置 goes to the content list with flag 1 and its own address as extras.
		assertEquals(1, content.getIntExtra("flag", 0));
		assertEquals("http://xxgk.hainan.gov.cn/dzxxgk/szf/sjgldxx/jgsz/", content.getStringExtra("url"));

		// A flag with no matching screen starts nothing, so no next intent is recorded.
		assertNull(started(LaunchApp.host(new ZwColumn("未知", "u", 9)), "未知"));
	}

	/**
	 * Clicks without opening the target, so the test sees the raw intent a tap produced.
	 */
	private static Intent started(Activity activity, String text) {
		LaunchApp.click(activity.getWindow().getDecorView(), text);
		return shadowOf(activity).getNextStartedActivity();
	}

}
