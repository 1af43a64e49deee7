// Stand-in for the cocos2d-x plugin-x social wrapper: prints a share result and keeps the last one for reading.
package org.cocos2dx.plugin;

public class SocialWrapper {

	private static InterfaceSocial lastAdapter = null;
	private static int lastCode = -1;
	private static String lastMsg = null;

	public static void onShareResult(InterfaceSocial adapter, int code, String msg) {
		System.out.println("share result <- " + (adapter == null ? "null" : adapter.getClass().getSimpleName())
				+ " code=" + code + " msg=" + msg);
		lastAdapter = adapter;
		lastCode = code;
		lastMsg = msg;
	}

	public static InterfaceSocial getLastAdapter() {
		return lastAdapter;
	}

	/**
	 * -1 until a result has arrived.
	 */
	public static int getLastCode() {
		return lastCode;
	}

	public static String getLastMsg() {
		return lastMsg;
	}
}
