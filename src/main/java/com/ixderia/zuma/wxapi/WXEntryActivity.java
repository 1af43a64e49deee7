/*
 * Receives callbacks from the WeChat SDK after a share. It registers the API with
 * SocialWeixin.APP_KEY and passes each incoming intent to handleIntent, which calls onReq or
 * onResp on this object. onResp turns the result code into a SocialWeixin.shareResult status: 0
 * for success, 2 for a user cancel, and 1 for everything else. It then closes the activity.
 */
package com.ixderia.zuma.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.plugin.SocialWeixin;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler	{
	
	private IWXAPI api = null; 
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001; 
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("why WXEntryActivity create");
		LogD("onCreate");
	    super.onCreate(savedInstanceState); 
	    api = WXAPIFactory.createWXAPI(this, SocialWeixin.APP_KEY, true); 
	    // handleIntent reads the SDK result carried by the intent and calls back into onReq or
	    // onResp.
	    api.handleIntent(getIntent(), this); 
	 } 

	@Override 
    protected void onNewIntent(Intent intent) {
		LogD("onNewIntent");
        super.onNewIntent(intent); 
        // setIntent makes getIntent return the newest intent rather than the one that first
        // launched the activity.
        setIntent(intent); 
        api.handleIntent(intent, this); 
     } 

	@Override
	public void onReq(BaseReq req) { 
		LogD("onReq");
		// No request type is handled, so every request is only logged.
		switch (req.getType()) { 
			default: 
				break; 
			} 
		} 
	@Override 
	public void onResp(BaseResp resp) { 
		LogD("onResp");
		switch (resp.errCode) { 
		case BaseResp.ErrCode.ERR_OK: 
			SocialWeixin.shareResult(0, "分享成功"); 
			Log.e("onResp", resp.toString()); 
			break; 
		// This shares status 1 with the default branch, so an auth denial and any unlisted code
		// look the same to the game.
		case BaseResp.ErrCode.ERR_AUTH_DENIED://授权被拒绝
			SocialWeixin.shareResult(1, "分享失败"); 
			Log.e("onResp", resp.toString()); 
			break; 
		case BaseResp.ErrCode.ERR_USER_CANCEL: //发送取消
			SocialWeixin.shareResult(2, "用户取消"); 
			break; 
		default:
			SocialWeixin.shareResult(1, "分享失败"); 
			Log.e("onResp", resp.toString()); 
			break; 
		} 
		LogD("finish");
		// The activity finishes after every response, whatever the code was.
		finish();
	} 
	
	protected static void LogD(String s) {
		// Even debug traces are logged at error level.
		Log.e("WXEntryActivity", s);
	}
	
}
