package com.ixderia.zuma;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import mobi.ixderia.msp.resource.ResourceReader;

/**
 * What the tests share: a SIM in the device, waiting on the SDK's threads, and reading dialogs.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** Puts a SIM of the given operator ("" for none) with an IMEI and IMSI in the device. */
	public static void setSim(String operator) {
		TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		ShadowTelephonyManager phone = shadowOf(tm);
		phone.setSimOperator(operator);
		phone.setDeviceId("860000000000001");
		phone.setSubscriberId("460000000000001");
	}

	/** Runs the main looper until the condition holds, for at most the given time. */
	public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
		// Counts passes: the clock of this instrumented package stands still while the looper is paused.
		for (long waited = 0; ; waited += 20) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (waited > millis) {
				fail("condition not met within " + millis + " ms");
			}
			Thread.sleep(20);
		}
	}

	/** The SDK installs a crash handler that ends the process: the test JVM must not keep it. */
	public static void restoreCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	public static Dialog latestDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
	}

	/** The texts of a view tree, each in brackets, in order. */
	public static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		collectTexts(view, texts);
		return texts.toString();
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The first view in the tree whose text is the given one, or null. */
	public static View findByText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findByText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The SMS SDK's app info asset (e.g. "zuma_01_j") as the HashMap the game hands to SGSMS.setAppInfo. */
	public static HashMap<String, String> sdkAppInfo(String asset) throws Exception {
		JSONObject json = new JSONObject(ResourceReader.readFile("assets/" + asset, RuntimeEnvironment.getApplication()));
		HashMap<String, String> info = new HashMap<>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			info.put(key, json.getString(key));
		}
		return info;
	}
}
