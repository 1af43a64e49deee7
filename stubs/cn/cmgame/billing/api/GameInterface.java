// Stand-in for China Mobile's game base billing SDK: answers unpaid (code 2) unless a test has called setPaid(true).
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {

	public static final int RESULT_PAID = 1;
	public static final int RESULT_FAILED = 2;

	public interface IPayCallback {
		public void onResult(int resultCode, String billingIndex, Object extra);
	}

	private static boolean initialized = false;
	private static boolean paid = false;

	public static void initializeApp(Activity activity) {
		initialized = true;
	}

	/**
	 * Only for tests: whether the next purchases answer paid.
	 */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public static void doBilling(Context context, String billingIndex, IPayCallback callback) {
		int code = (initialized && paid) ? RESULT_PAID : RESULT_FAILED;
		System.out.println("GameInterface.doBilling " + billingIndex + " -> " + code);
		callback.onResult(code, billingIndex, null);
	}
}
