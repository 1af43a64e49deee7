package com.ixderia.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.umeng.analytics.game.UMGameAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Util {

	/**
	 * Lua 端接收 java 消息的全局函数
	 */
	public static final String LUA_FUNCTION = "dealFromJava";

	/**
	 * 在 GL 线程中把六个值（以逗号连接）一次交给 lua
	 */
	public static void writeBackToLuaNative(String s1, String s2, String s3, String s4, String s5, String s6) {
		String value = s1 + "," + s2 + "," + s3 + "," + s4 + "," + s5 + "," + s6;
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(LUA_FUNCTION, value);
	}

	/**
	 * 其它线程回传 lua：转到 GL 线程执行
	 */
	public static void writeBackToLua(final String s1, final String s2, final String s3,
			final String s4, final String s5, final String s6) {
		UtilBean.getZuma().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				writeBackToLuaNative(s1, s2, s3, s4, s5, s6);
			}
		});
	}

	/**
	 * str[0] 为 "umeng"，str[1] 为统计事件，其余字段按位置（1, 2, ...）作为事件参数
	 */
	public static void dealUmeng(String[] str) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (int i = 2; i < str.length; i++) {
			fields.put(String.valueOf(i - 1), str[i]);
		}
		UMGameAgent.onEvent(UtilBean.getZumaContext(), str[1], fields);
	}

	/**
	 * 读取最后已知位置（先 GPS 后网络）到 UtilBean
	 */
	public static void dealGps() {
		try {
			LocationManager lm = (LocationManager) UtilBean.getZumaContext().getSystemService(Context.LOCATION_SERVICE);
			Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location != null) {
				UtilBean.setLat(location.getLatitude());
				UtilBean.setLng(location.getLongitude());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
