package mobi.ixderia.smspurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderia.zuma.TestSupport;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mobi.ixderia.msp.dialog.DialogManager;
import mobi.ixderia.msp.dialog.ProgressDialog;
import mobi.ixderia.msp.dialog.PurchaseDialog;
import mobi.ixderia.msp.dialog.ResultDialog;
import mobi.ixderia.msp.dialog.SavingDialog;
import mobi.ixderia.msp.dialog.SplashDialog;
import mobi.ixderia.msp.dialog.ViewStyle;
import mobi.ixderia.msp.log.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The SMS purchase SDK through SGSMS, as MMPay calls it. */
@RunWith(RobolectricTestRunner.class)
public class SgsmsTest {
	private static final String GOLD = "30000800000001";
	private static final String BUSY = "尊敬的用户，已有其他支付请求正在发送。";

	private Activity activity;
	private final Rec rec = new Rec();
	private ShadowSmsManager sms;

	static class Rec implements SGSMSListener {
		volatile int init = -1;
		volatile int bill = -1;
		volatile HashMap extras;

		public void onInitFinish(int code) {
			init = code;
		}

		public void onBillingFinish(int code, HashMap extraData) {
			extras = extraData;
			bill = code;
		}
	}

	@Before
	public void setUp() {
		SGSMS.destroyInstance();
		TestSupport.setSim("46000");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sms = shadowOf(SmsManager.getDefault());
		sms.clearLastSentTextMessageParams();
	}

	@After
	public void tearDown() {
		TestSupport.restoreCrashHandler();
		SGSMS.destroyInstance();
	}

	/** Inits as MMPay does (zuma_01_j values, key set to value if given); returns the code given to onInitFinish. */
	private int init(String iap, String key, String value) throws Exception {
		SGSMS.destroyInstance();
		rec.init = -1;
		HashMap<String, String> info = TestSupport.sdkAppInfo("zuma_01_j");
		if (key != null) {
			info.put(key, value);
		}
		SGSMS.getInstance().setAppInfo(iap, info, SkinSystem.SKIN_SYSTEM_TWO);
		SGSMS.getInstance().smsInit(activity, rec);
		SGSMS.getInstance().setDebug(false, "13800000000");
		TestSupport.waitFor(() -> rec.init != -1, 5000);
		return rec.init;
	}

	private Dialog waitDialog(Class<?> type) throws Exception {
		TestSupport.waitFor(() -> type.isInstance(TestSupport.latestDialog()) && TestSupport.latestDialog().isShowing(), 5000);
		return TestSupport.latestDialog();
	}

	private static String texts(Dialog d) {
		return TestSupport.texts(d.getWindow().getDecorView());
	}

	private static void click(Dialog d, String text) {
		TestSupport.findByText(d.getWindow().getDecorView(), text).performClick();
	}

	private void waitBill() throws Exception {
		TestSupport.waitFor(() -> rec.bill != -1, 5000);
	}

	@Test
	public void initFirstRunShowsSplashAndWritesDataFile() throws Exception {
		File data = new File(activity.getFilesDir(), "smsiap.dat");
		assertFalse(data.exists());
		assertEquals(1000, init("zuma_01_x", null, null));
		assertTrue(TestSupport.latestDialog() instanceof SplashDialog);
		assertTrue(texts(TestSupport.latestDialog()).contains("短信购买服务"));
		assertTrue(data.exists());
		// second run: the data file is there, no splash
		int shown = ShadowDialog.getShownDialogs().size();
		assertEquals(1000, init("zuma_01_x", null, null));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void orderPaidThroughSentReport() throws Exception {
		init("zuma_01_x", null, null);
		SGSMS.getInstance().smsOrder(activity, GOLD, rec, "test");
		Dialog purchase = waitDialog(PurchaseDialog.class);
		assertTrue(texts(purchase), texts(purchase).contains("金币礼包") && texts(purchase).contains("2元"));
		click(purchase, "确认支付");
		Dialog progress = TestSupport.latestDialog();
		assertTrue(progress instanceof ProgressDialog);
		TestSupport.waitFor(() -> TestSupport.findByText(progress.getWindow().getDecorView(), "正在发送购买短信，请稍候…").getHeight() > 0, 5000);
		TestSupport.waitFor(() -> sms.getLastSentTextMessageParams() != null, 5000);
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		assertEquals("1065842410", sent.getDestinationAddress());
		assertTrue(sent.getText().contains("#" + Long.toString(Long.parseLong(GOLD), 36) + "#"));
		assertTrue(sent.getText().endsWith("#test"));
		sent.getSentIntent().send(activity, Activity.RESULT_OK, null);
		Dialog result = waitDialog(ResultDialog.class);
		assertTrue(texts(result).contains("支付请求发送成功"));
		assertEquals(-1, rec.bill);
		click(result, "确定");
		waitBill();
		assertEquals(1001, rec.bill);
		assertEquals(GOLD, rec.extras.get(SGSMSListener.PAYCODE));
		assertTrue(((String) rec.extras.get(SGSMSListener.TRADEID)).matches("\\d{16}"));
	}

	@Test
	public void orderFailsWhenTheSmsCannotBeSent() throws Exception {
		init("zuma_01_x", null, null);
		SGSMS.getInstance().setDebug(true, ""); // no number to send to: the SMS manager refuses the text
		SGSMS.getInstance().smsOrder(activity, GOLD, rec);
		click(waitDialog(PurchaseDialog.class), "确认支付");
		Dialog fail = waitDialog(ResultDialog.class);
		assertTrue(texts(fail).contains(SGSMS.getDescription(1213)));
		click(fail, "确定");
		waitBill();
		assertEquals(1213, rec.bill);
	}

	@Test
	public void relativeLayoutLeavesOutChildOfUnknownStyle() {
		ViewStyle root = style("RelativeLayout", "root");
		for (ViewStyle child : new ViewStyle[] { style("TextView", "Tip"), style("EditText", "field") }) {
			root.getChildren().put(child.getContent(), child);
			root.getChildNames().add(child.getContent());
		}
		RelativeLayout layout = new SplashDialog(activity, root, new DialogManager(activity)).initRelativeLayout(root);
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof TextView);
	}

	private static ViewStyle style(String name, String content) {
		ViewStyle style = new ViewStyle();
		style.loadAttributes(new HashMap<>(Map.of("stytle", name, "content", content)));
		return style;
	}

	@Test
	public void orderCancelledThroughSavingDialog() throws Exception {
		init("zuma_01_x", null, null);
		SGSMS.getInstance().smsOrder(activity, GOLD, rec);
		click(waitDialog(PurchaseDialog.class), "返回");
		Dialog saving = TestSupport.latestDialog();
		assertTrue(saving instanceof SavingDialog && texts(saving).contains("金币礼包"));
		click(saving, "继续购买");
		click(waitDialog(PurchaseDialog.class), "返回");
		click(waitDialog(SavingDialog.class), "放弃购买");
		waitBill();
		assertEquals(1201, rec.bill);
		assertNull(rec.extras);
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void initErrorCodes() throws Exception {
		assertEquals(1200, init("zuma_09_x", null, null)); // no IAP config
		assertEquals(1200, init("bad_01_x", null, null)); // no channel tag
		assertEquals(1101, init("zuma_01_x", "AppKey", " "));
		assertEquals(1101, init("zuma_01_x", "AppName", ""));
		TestSupport.setSim("46001");
		assertEquals(1105, init("zuma_01_x", null, null));
	}

	@Test
	public void orderArgumentErrorsThrow() throws Exception {
		init("zuma_01_x", null, null);
		SGSMS s = SGSMS.getInstance();
		assertTrue(assertThrows(Exception.class, () -> s.smsOrder(activity, null, rec, null)).getMessage().contains("Paycode"));
		assertTrue(assertThrows(Exception.class, () -> s.smsOrder(activity, GOLD, rec, "12345678901234567"))
				.getMessage().contains("UserData"));
		s.smsOrder(activity, GOLD, rec, " 1234567890123456 ");
		waitDialog(PurchaseDialog.class);
		assertThrows(Exception.class, () -> s.smsOrder(activity.getApplication(), GOLD, rec, null));
		assertThrows(Exception.class, () -> s.smsInit(activity.getApplication(), rec));
	}

	@Test
	public void secondRequestWhileLockedOnlyToasts() throws Exception {
		init("zuma_01_x", null, null);
		SGSMS.getInstance().smsOrder(activity, GOLD, rec);
		Dialog purchase = waitDialog(PurchaseDialog.class);
		int shown = ShadowDialog.getShownDialogs().size();
		SGSMS.getInstance().smsOrder(activity, "30000800000002", rec);
		assertEquals(BUSY, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		SGSMS.getInstance().smsInit(activity, rec);
		assertEquals(BUSY, ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertTrue(purchase.isShowing());
	}

	@Test
	public void unknownPaycodeShowsFailure() throws Exception {
		init("zuma_01_x", null, null);
		SGSMS.getInstance().smsOrder(activity, "30000899999999", rec);
		Dialog fail = waitDialog(ResultDialog.class);
		assertTrue(texts(fail).contains(SGSMS.getDescription(1203)));
		click(fail, "确定");
		waitBill();
		assertEquals(1203, rec.bill);
		assertNull(rec.extras);
	}

	@Test
	public void errorTexts() {
		assertEquals("订购短信已发送，请等待扣费结果", SGSMS.getDescription(1001));
		assertEquals("用户取消", SGSMS.getReason(1201));
		assertEquals("未知错误(42)", SGSMS.getDescription(42));
		assertEquals("未知原因(42)", SGSMS.getReason(42));
	}
}
