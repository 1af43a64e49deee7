// Stand-in for the WeChat SDK's API handle.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	public boolean isWXAppInstalled();

	public boolean isWXAppSupportAPI();

	public boolean registerApp(String appId);

	public boolean sendReq(BaseReq req);

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
