package com.sg.calnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixderia.bridge.PSNetwork;
import com.ixderia.zuma.TestSupport;
import com.sg.welmefen.SGImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** SIM operator and network type detection behind game start, what Lua asks and the carrier choice of purchases. */
@RunWith(RobolectricTestRunner.class)
public class SGUtilTest {

	/** Detects afresh: the flags are only ever set to true. */
	private static void detect(int type, boolean connected, int mobileType) {
		SGBean.setNetWork(false);
		SGBean.setWifi(false);
		SGBean.setIs2G(false);
		SGBean.setIs3G(false);
		SGBean.setNetWrokType(null);
		SGBean.setSimType(null);
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(null, type, 0, true, connected));
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkType(mobileType);
		new SGImpl(RuntimeEnvironment.getApplication(), false);
	}

	@Test
	public void simOperatorPicksCarrier() {
		String[][] cases = { { "46000", "yd" }, { "46002", "yd" }, { "46007", "yd" }, { "46001", "lt" },
				{ "46006", "lt" }, { "46003", "dx" }, { "46005", "dx" }, { "46004", "un" }, { "", "un" } };
		for (String[] c : cases) {
			TestSupport.setSim(c[0]);
			detect(ConnectivityManager.TYPE_WIFI, true, 0);
			assertEquals(c[0], c[1], SGBean.getSimType());
		}
	}

	@Test
	public void networkTypeBranches() {
		detect(ConnectivityManager.TYPE_WIFI, true, 0);
		assertEquals(SGConstants.NET_WIFI, SGBean.getNetWrokType());
		assertTrue(PSNetwork.isLocalWiFiAvailable());
		assertEquals(1, PSNetwork.getInternetConnectionStatus());

		detect(ConnectivityManager.TYPE_MOBILE, true, TelephonyManager.NETWORK_TYPE_UMTS);
		assertEquals(SGConstants.NET_3G, SGBean.getNetWrokType());
		assertTrue(SGBean.isIs3G() && !SGBean.isIs2G() && !SGBean.isWifi());
		assertEquals(2, PSNetwork.getInternetConnectionStatus());

		detect(ConnectivityManager.TYPE_MOBILE, true, TelephonyManager.NETWORK_TYPE_GPRS);
		assertEquals(SGConstants.NET_2G, SGBean.getNetWrokType());
		assertTrue(SGBean.isIs2G() && !SGBean.isIs3G());

		detect(ConnectivityManager.TYPE_MOBILE, false, TelephonyManager.NETWORK_TYPE_GPRS);
		assertFalse(PSNetwork.isInternetConnectionAvailable());
		assertEquals(0, PSNetwork.getInternetConnectionStatus());

		detect(-1, false, 0);
		assertNull(SGBean.getNetWrokType());
		assertFalse(PSNetwork.isHostNameReachable("example.com"));
		assertEquals(0, PSNetwork.getInternetConnectionStatus());
	}
}
