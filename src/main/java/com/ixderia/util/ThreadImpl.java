package com.ixderia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ThreadImpl {

	/**
	 * 服务器地址: manifest 中的 meta-data
	 */
	private static final String META_GAME_SERVER = "GAME_SERVER";

	/**
	 * 在新线程中向服务器请求 act，非空应答保存为礼包标记
	 */
	public static void getGiftTop(final String act) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String ret = UtilBean.getSgEntry().httpGetRt(getServer() + act);
				if (ret != null && ret.length() > 0) {
					UtilBean.setGiftFlag(ret);
				}
			}
		}).start();
	}

	private static String getServer() {
		String server = "";
		try {
			Context context = UtilBean.getZumaContext();
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.getString(META_GAME_SERVER) != null) {
				server = info.metaData.getString(META_GAME_SERVER);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return server;
	}
}
