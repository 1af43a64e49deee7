// Stand-in for the QQ SDK: shares through the installed QQ app (package com.tencent.mobileqq); QQ's reply comes back through handleResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	public static final int REQUEST_SHARE = 10103;
	/** request extra besides the share params */
	public static final String EXTRA_APP_ID = "qq_app_id";
	/** reply extras: RESULT_* code and a message (the response or the error text) */
	public static final String EXTRA_RESULT = "qq_result";
	public static final String EXTRA_MESSAGE = "qq_message";
	public static final int RESULT_COMPLETE = 0;
	public static final int RESULT_ERROR = 1;
	public static final int RESULT_CANCEL = 2;

	private String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		try {
			activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onError(new UiError(RESULT_ERROR, "没有安装QQ", null));
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(QQ_PACKAGE);
		intent.putExtras(params);
		intent.putExtra(EXTRA_APP_ID, appId);
		try {
			activity.startActivityForResult(intent, REQUEST_SHARE);
		} catch (ActivityNotFoundException e) {
			listener.onError(new UiError(RESULT_ERROR, "无法启动QQ", null));
		}
	}

	/**
	 * Hands QQ's reply, the activity result of shareToQQ's request, to the listener. False when there
	 * is no reply or no listener.
	 */
	public static boolean handleResultData(Intent data, IUiListener listener) {
		if (data == null || listener == null) {
			return false;
		}
		String message = data.getStringExtra(EXTRA_MESSAGE);
		int result = data.getIntExtra(EXTRA_RESULT, RESULT_ERROR);
		if (result == RESULT_COMPLETE) {
			listener.onComplete(message);
		} else if (result == RESULT_CANCEL) {
			listener.onCancel();
		} else {
			listener.onError(new UiError(result, message, null));
		}
		return true;
	}
}
