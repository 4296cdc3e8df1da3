/*
 * Robolectric tests that drive BaseProjectActivity through startup, input, exit, billing, login
 * and statistics. The native engine, Umeng and both billing SDKs are replaced by shadows and stubs
 * that record calls into two ordered logs. Because the stubs post their answers to the main
 * looper, a test calls idle() after each action before checking results. assertCalls and
 * assertEvents compare a whole log in order and then clear it, so each check sees only what
 * happened since the last one.
 */
package allerix.spa.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Arrays;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class BaseProjectActivityTest {
	/**
	 * This is 200 MB counted in ShadowStatFs's 4096-byte blocks: 200*1024*1024/4096 = 51200
	 * blocks.
	 */
	private static final int BLOCKS_200_MB = 200 * 1024 * 1024 / 4096;
	private ActivityController<BaseProjectActivity> controller;
	private BaseProjectActivity activity;

	@Before
	public void setUp() {
		// The stubs are singletons whose fields a test may change, so every test resets them to
		// their default answers: unpaid MM orders, successful login and unpaid Xiaomi payment.
		Purchase.getInstance().paid = false;
		MiCommplatform.getInstance().loginCode = 0;
		MiCommplatform.getInstance().payCode = -18003;
		BaseProjectActivity.b_ExitOpen = 0;
		start(BLOCKS_200_MB);
	}

	private void start(int freeBlocks) {
		// Total internal storage is 102400 blocks (400 MB), with freeBlocks both free and
		// available; the default of 51200 blocks gives 200 MB.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), BLOCKS_200_MB * 2, freeBlocks, freeBlocks);
		// setup() runs the activity through create, start, resume and becoming visible.
		controller = Robolectric.buildActivity(BaseProjectActivity.class).setup();
		activity = controller.get();
		// Draining the looper delivers the stubs' posted init answers before any test step runs.
		idle();
		// Startup's own native calls and statistics are cleared so that each test's assertions see
		// only its own effects.
		ShadowBaseProjectActivity.calls.clear();
		ShadowMobclickAgent.events.clear();
	}

	private static void idle() {
		// Runs every task now due on the main looper, including the answers the stubs have posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void press(int keyCode) {
		// Each press sends a down and then an up event, so one key gives two engine calls and two
		// activity calls.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	private void assertCalls(String... calls) {
		// With no arguments, this asserts that nothing was recorded.
		assertEquals(Arrays.asList(calls), ShadowBaseProjectActivity.calls);
		ShadowBaseProjectActivity.calls.clear();
	}

	private void assertEvents(String... events) {
		assertEquals(Arrays.asList(events), ShadowMobclickAgent.events);
		ShadowMobclickAgent.events.clear();
	}

	@Test
	public void startsTheGame() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof GLSurfaceView);
		// The stub's init answers 100 because app info was set, and Purchase.getReason(100)
		// supplies the text after the prefix.
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void lowStorageWarnsAndItsButtonFinishes() {
		// This starts a second activity with 12800 free blocks (50 MB); that activity and its
		// controller replace the ones built in setUp.
		start(BLOCKS_200_MB / 4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void inputReachesTheEngineThenTheActivity() {
		// ACTION_DOWN is 0, so the touch is recorded as nativeTouch(0, 10.0, 20.0); only the first
		// recorded call is checked.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertEquals("nativeTouch(0, 10.0, 20.0)", ShadowBaseProjectActivity.calls.get(0));
		ShadowBaseProjectActivity.calls.clear();
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		// ShadowKeyInput takes no key, so DPAD_CENTER (23) and MENU (82) both reach the activity,
		// which passes the down state to SetEntet.
		assertCalls("nativeKey(23, true)", "SetEntet(true)", "nativeKey(23, false)", "SetEntet(false)");
		press(KeyEvent.KEYCODE_MENU);
		assertCalls("nativeKey(82, true)", "SetEntet(true)", "nativeKey(82, false)", "SetEntet(false)");
	}

	@Test
	public void backAsksBeforeExitWhenTheGameAllowsIt() {
		// Without an earlier SetExitPressed(3), Back only calls SetBack and shows no exit
		// question.
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowBaseProjectActivity.calls.contains("SetBack(true)"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowBaseProjectActivity.calls.clear();

		activity.SetExitPressed(3);
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Choosing the negative button resets the exit flag, releases Back with SetBack(false) and
		// keeps the activity running.
		assertEquals(0, BaseProjectActivity.b_ExitOpen);
		assertCalls("SetBack(true)", "SetBack(false)");
		assertFalse(activity.isFinishing());

		activity.SetExitPressed(3);
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameMessagesDriveTheEngineAndTheExitQuestion() {
		// Message 11 raises the exit flag without showing a dialog.
		activity.YiDongMMOrder(11);
		idle();
		assertEquals(1, BaseProjectActivity.b_ExitOpen);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		for (int message : new int[] { 12, 13, 15, 16 }) {
			activity.YiDongMMOrder(message);
		}
		idle();
		// Messages 12, 13, 15 and 16 together release every engine key, in exactly this order.
		assertCalls("SetBack(true)", "SetBack(false)", "SetEntet(false)",
				"SetUp(false)", "SetDown(false)", "SetLeft(false)", "SetRight(false)");
		// The flag is cleared first, so the next assertion passes only if message 14 sets it
		// again.
		BaseProjectActivity.b_ExitOpen = 0;
		activity.YiDongMMOrder(14);
		idle();
		assertEquals(1, BaseProjectActivity.b_ExitOpen);
		assertEquals("是否退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void unpaidMMOrderGrantsNothingAndDismissesTheDialog() {
		activity.YiDongMMOrder(0);
		// Running one task shows the progress dialog before the stub's posted unpaid answer (401)
		// arrives; idle() then delivers that answer, which dismisses the dialog and grants
		// nothing.
		shadowOf(Looper.getMainLooper()).runOneTask();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		idle();
		assertFalse(progress.isShowing());
		assertCalls();
		assertEvents();
	}

	@Test
	public void paidMMOrderGrantsByPaycode() {
		Purchase.getInstance().paid = true;
		// With paid set, each order answers 102 with its Paycode, and the grant follows the order
		// number: 0 gives money, 3 a character, 5 inventory space, and 6 a revive with no
		// statistics event.
		activity.YiDongMMOrder(0);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertCalls("SetMoney(-200)");
		assertEvents("成功用1元购买金币");
		activity.YiDongMMOrder(3);
		idle();
		assertCalls("SetPlay(1)");
		assertEvents("成功购买窃贼角色");
		activity.YiDongMMOrder(5);
		idle();
		assertCalls("SetDaoJuLan()");
		assertEvents("成功扩充道具栏");
		activity.YiDongMMOrder(6);
		idle();
		assertCalls("SetRevive()");
		assertEvents();
	}

	private void xiaoMiFuFei(String toast) {
		// Each XiaoMiFuFei(1) either logs in or pays, and its result is read from the latest
		// toast.
		activity.XiaoMiFuFei(1);
		idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void xiaomiLogsInThenPays() {
		// The first call only logs in; after that, calls pay. The default pay code -18003 fails
		// without calling the engine.
		xiaoMiFuFei("登录成功");
		xiaoMiFuFei("购买失败");
		assertCalls();
		MiCommplatform.getInstance().payCode = 0;
		xiaoMiFuFei("购买成功");
		assertCalls("SetBuySuccess(true)");
		// A successful payment reports pay(2, 100, 1), and doubles print as 2.0 and 100.0.
		assertEvents("pay 2.0 100.0 1");
		MiCommplatform.getInstance().payCode = -18004;
		xiaoMiFuFei("取消购买");
		// The cancelled payment (-18004) calls nothing; BuySuccess(1) afterwards gives
		// SetBuySuccess(false).
		activity.BuySuccess(1);
		assertCalls("SetBuySuccess(false)");
	}

	@Test
	public void xiaomiFailedLoginLogsInAgain() {
		MiCommplatform.getInstance().loginCode = -102;
		// A failed login (-102) leaves the activity logged out, so the next call logs in instead
		// of paying.
		xiaoMiFuFei("登录失败");
		MiCommplatform.getInstance().loginCode = 0;
		xiaoMiFuFei("登录成功");
		assertCalls();
	}

	@Test
	public void statisticsReachUmeng() {
		// The pause and resume after setup give exactly one onPause and one onResume event.
		controller.pause().resume();
		activity.SetStartLevel(3);
		activity.SetfailLevel(3);
		activity.SetfinishLevel(3);
		activity.GetJiaSuNum(1);
		activity.GetYouLingNum(1);
		activity.GetShanDianNum(1);
		activity.GetLianDaoNum(1);
		activity.GetWuDiNum(1);
		// A revive level is padded to two digits in its label: 5 becomes Level05, and 12 stays
		// Level12.
		activity.ReviveStatistics(5, 1);
		activity.ReviveStatistics(12, 1);
		assertEvents("onPause", "onResume", "startLevel level_3", "failLevel level_3", "finishLevel level_3",
				"event_JiaSu", "event_YouLing", "event_ShanDian", "event_LianDao", "event_WuDi",
				"event_Revive:Level05", "event_Revive:Level12");
	}

	@Test
	public void userFeedBackOpensUmengFeedback() {
		activity.UserFeedBack();
		idle();
		// The FeedbackAgent stub logs exactly once under its tag when feedback is opened.
		assertEquals(1, ShadowLog.getLogsForTag("FeedbackAgent").size());
	}

	@Test
	public void deviceAndStorageInfo() throws Exception {
		// The permission lets the activity read the telephony device id.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("02:00:00:12:34:56");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("860000000000001");
		JSONObject info = new JSONObject(BaseProjectActivity.getDeviceInfo(activity));
		assertEquals("860000000000001", info.getString("device_id"));
		assertEquals("02:00:00:12:34:56", info.getString("mac"));
		shadowOf(telephony).setDeviceId(null);
		info = new JSONObject(BaseProjectActivity.getDeviceInfo(activity));
		// With no telephony device id, device_id falls back to the Wi-Fi MAC address.
		assertEquals("02:00:00:12:34:56", info.getString("device_id"));

		// The values come from setUp's registered stats: 51200 available blocks * 4096 = 209715200
		// bytes, and the total is twice that.
		assertEquals(BLOCKS_200_MB * 4096L, BaseProjectActivity.getAvailableInternalMemorySize());
		assertEquals(BLOCKS_200_MB * 2 * 4096L, BaseProjectActivity.getTotalInternalMemorySize());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With external storage unmounted, both external sizes report -1.
		assertEquals(-1, BaseProjectActivity.getAvailableExternalMemorySize());
		assertEquals(-1, BaseProjectActivity.getTotalExternalMemorySize());
	}
}
