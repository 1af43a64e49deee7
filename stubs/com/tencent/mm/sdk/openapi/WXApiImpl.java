// Stand-in for the WeChat SDK's API: talks to the installed WeChat app (package com.tencent.mm) through intents.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXApiImpl implements IWXAPI {

	public static final String WX_PACKAGE = "com.tencent.mm";
	/** request extras besides the request's own fields (BaseReq.toBundle) */
	public static final String EXTRA_APP_ID = "wx_app_id";
	/** where WeChat answers: the app's <package>.wxapi.WXEntryActivity */
	public static final String EXTRA_CALLBACK = "wx_callback";
	/** reply extras read by handleIntent */
	public static final String EXTRA_ERR_CODE = "wx_errcode";
	public static final String EXTRA_ERR_STR = "wx_errstr";
	public static final String EXTRA_TRANSACTION = "wx_transaction";

	private Context context;
	private String appId;

	WXApiImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean isWXAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return isWXAppInstalled();
	}

	@Override
	public boolean registerApp(String id) {
		if (id == null || id.length() == 0) {
			return false;
		}
		appId = id;
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null || !isWXAppInstalled()) {
			return false;
		}
		Bundle bundle = new Bundle();
		req.toBundle(bundle);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(WX_PACKAGE);
		intent.putExtras(bundle);
		intent.putExtra(EXTRA_APP_ID, appId);
		intent.putExtra(EXTRA_CALLBACK, context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * An intent without EXTRA_ERR_CODE is no reply from WeChat: false, nothing called.
	 */
	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResp(resp);
		return true;
	}
}
