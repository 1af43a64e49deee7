/*
 * Holds process-wide static state: the Android context, whether a connection was found, its kind
 * as flags and a type string, the SIM operator tag and the debug logging switch. Callers set the
 * context and log switch first, SGUtil.init then fills in the network and SIM fields, and
 * SGUtil.log reads the switch.
 */
package com.sg.calnovan;

import android.content.Context;

public class SGBean {
	private static Context context;
	/**
	 * Stays null until SGUtil.init sees an active Wi-Fi or mobile network; other network types
	 * leave it unset.
	 */
	private static String netWrokType;
	private static boolean isNetWork = false;
	private static boolean is2G = false;
	private static boolean is3G = false;
	private static boolean isWifi = false;
	private static String simType = SGConstants.UNKNOW;
	private static boolean debugLog = false;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		SGBean.context = context;
	}

	public static String getNetWrokType() {
		return netWrokType;
	}

	public static void setNetWrokType(String netWrokType) {
		SGBean.netWrokType = netWrokType;
	}

	/**
	 * Reads and writes the same isNetWork field as isNetWork() and setNetWork().
	 */
	public static boolean isIs2G3GWifi() {
		return isNetWork;
	}

	public static void setIs2G3GWifi(boolean is2g3gWifi) {
		isNetWork = is2g3gWifi;
	}

	public static boolean isIs2G() {
		return is2G;
	}

	public static void setIs2G(boolean is2g) {
		is2G = is2g;
	}

	public static boolean isIs3G() {
		return is3G;
	}

	public static void setIs3G(boolean is3g) {
		is3G = is3g;
	}

	public static boolean isWifi() {
		return isWifi;
	}

	public static void setWifi(boolean isWifi) {
		SGBean.isWifi = isWifi;
	}

	public static String getSimType() {
		return simType;
	}

	public static void setSimType(String simType) {
		SGBean.simType = simType;
	}

	public static boolean isNetWork() {
		return isNetWork;
	}

	public static void setNetWork(boolean isNetWork) {
		SGBean.isNetWork = isNetWork;
	}
	
	public static boolean isDebugLog() {
		return debugLog;
	}
	
	public static void setDebugLog(boolean _debugLog) {
		SGBean.debugLog = _debugLog;
	}
}
