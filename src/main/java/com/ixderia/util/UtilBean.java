package com.ixderia.util;

import android.content.Context;

import com.ixderia.zuma.Zuma;
import com.sg.brironor.SGEntry;

/**
 * Process-wide static state of the game, set and read by the activity, the Lua bridge and the
 * helpers.
 */
public class UtilBean {
	private static Zuma zuma;
	private static Context zumaContext;
	private static SGEntry sgEntry;
	private static PhoneImpl pi;
	private static int msgId = 0;
	private static String luaAct = "";
	private static boolean gameStartFlag = false;
	private static String imei = "";
	private static double lat = 0;
	private static double lng = 0;
	private static String giftFlag = "0";

	public static Zuma getZuma() {
		return zuma;
	}

	public static void setZuma(Zuma zuma) {
		UtilBean.zuma = zuma;
	}

	public static Context getZumaContext() {
		return zumaContext;
	}

	public static void setZumaContext(Context zumaContext) {
		UtilBean.zumaContext = zumaContext;
	}

	public static SGEntry getSgEntry() {
		return sgEntry;
	}

	public static void setSgEntry(SGEntry sgEntry) {
		UtilBean.sgEntry = sgEntry;
	}

	public static PhoneImpl getPi() {
		return pi;
	}

	public static void setPi(PhoneImpl pi) {
		UtilBean.pi = pi;
	}

	public static int getMsgId() {
		return msgId;
	}

	public static void setMsgId(int msgId) {
		UtilBean.msgId = msgId;
	}

	public static String getLuaAct() {
		return luaAct;
	}

	public static void setLuaAct(String luaAct) {
		UtilBean.luaAct = luaAct;
	}

	public static boolean isGameStartFlag() {
		return gameStartFlag;
	}

	public static void setGameStartFlag(boolean gameStartFlag) {
		UtilBean.gameStartFlag = gameStartFlag;
	}

	public static String getImei() {
		return imei;
	}

	public static void setImei(String imei) {
		UtilBean.imei = imei;
	}

	public static double getLat() {
		return lat;
	}

	public static void setLat(double lat) {
		UtilBean.lat = lat;
	}

	public static double getLng() {
		return lng;
	}

	public static void setLng(double lng) {
		UtilBean.lng = lng;
	}

	public static String getGiftFlag() {
		return giftFlag;
	}

	public static void setGiftFlag(String giftFlag) {
		UtilBean.giftFlag = giftFlag;
	}
}
