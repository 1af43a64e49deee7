package mobi.ixderia.msp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixderia.pay.MMPay;
import com.ixderia.zuma.TestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mobi.ixderia.smspurchase.SGSMS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Once the SDK has started, a crash is recorded (the handler itself would end the JVM). */
@RunWith(RobolectricTestRunner.class)
public class CrashRecordTest {

	@After
	public void tearDown() {
		TestSupport.restoreCrashHandler();
		SGSMS.destroyInstance();
	}

	@Test
	public void sdkInitInstallsHandlerAndCrashIsAppended() throws Exception {
		SGSMS.destroyInstance();
		TestSupport.setSim("46000");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SGSMS.getInstance().setAppInfo("zuma_01_x", TestSupport.sdkAppInfo("zuma_01_j"), 2);
		SGSMS.getInstance().smsInit(activity, new MMPay.listenerSMSPurchase());
		TestSupport.waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() == CrashHandler.getInstance(), 5000);
		TestSupport.restoreCrashHandler();

		// what CrashHandler.uncaughtException hands on, without its System.exit
		String err = new IllegalStateException("boom").toString() + "\n\tat Game.run\n";
		CrashLogger.recordErr(activity, err);
		CrashLogger.recordErr(activity, err);
		String log = new String(Files.readAllBytes(new File(activity.getFilesDir(), "smscrash.log").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(log, log.contains("\nappid=祖玛\nchannel=3003981234\npackage=com.ixderia.zuma\nnetwork="));
		assertTrue(log, log.contains("\nua=Mozilla/5.0 (Linux; U; Android "));
		assertEquals(2, log.split("java.lang.IllegalStateException: boom\n\tat Game.run", -1).length - 1);
	}

	@Test
	public void networkTypeBranches() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("wifi", NetworkUtils.getNetworkType(app));

		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(mobile).setExtraInfo("  CMNET-Internet ");
		shadowOf(cm).setActiveNetworkInfo(mobile);
		assertEquals("cmnet-inte", NetworkUtils.getNetworkType(app));
		shadowOf(mobile).setExtraInfo(" CMWAP ");
		assertEquals("cmwap", NetworkUtils.getNetworkType(app));

		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		assertEquals("", NetworkUtils.getNetworkType(app));
	}
}
