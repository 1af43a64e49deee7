package com.ixderia.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class GeneralUtil {

	/**
	 * 打开系统安装界面安装 apk
	 */
	public static void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		UtilBean.getZumaContext().startActivity(intent);
	}

	public static String getApkPackname(String name) {
		PackageInfo info = getApkInfo(name);
		return (info == null) ? "" : info.packageName;
	}

	public static String getApkActivityName(String name) {
		PackageInfo info = getApkInfo(name);
		if (info == null || info.activities == null || info.activities.length == 0) {
			return "";
		}
		return info.activities[0].name;
	}

	/**
	 * 读取下载目录（同 DownloadRunnable）中的 name.apk，没有时 null
	 */
	private static PackageInfo getApkInfo(String name) {
		File apk = new File(new File(Environment.getExternalStorageDirectory(), "app//download"),
				new File(name + ".apk").getName());
		if (!apk.isFile()) {
			return null;
		}
		return UtilBean.getZumaContext().getPackageManager().getPackageArchiveInfo(apk.getPath(),
				PackageManager.GET_ACTIVITIES);
	}
}
