/*
 * An activity that exists to run one share: onCreate builds the SDK instance from SocialQQ's key
 * and immediately sends the title, text, link and image stored in SocialQQ.mShareInfo. The SDK
 * reports back through onActivityResult, which hands the result to qqShareListener; each callback
 * forwards a code to SocialQQ.shareResult (0 success, 1 error, 2 cancel) and then finishes the
 * activity.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQAuthActivity extends Activity {
	private static final String LOG_TAG = "QQAuthActivity";
	private Tencent mTencent = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("why QQAuthActivity create");	
		super.onCreate(savedInstanceState);
		LogD("onCreate");
		mTencent = Tencent.createInstance(SocialQQ.APP_KEY, this);
		share();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result data is routed to the same listener passed to shareToQQ, so completion, error and
		// cancel all end here.
		Tencent.handleResultData(data, qqShareListener);
	}

	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			LogD("onCancel");
			SocialQQ.shareResult(2,"用户取消");
			QQAuthActivity.this.finish();
		}
		@Override
		public void onComplete(Object response) {
			LogD("onComplete 2");
			SocialQQ.shareResult(0,"分享成功");		
			QQAuthActivity.this.finish();
		}
		@Override
		public void onError(UiError e) {
			LogD("onError");
			SocialQQ.shareResult(1,e.errorMessage);
			QQAuthActivity.this.finish();
		}

	};
	public void share() {
		LogD("share");
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", SocialQQ.mShareInfo.get("SharedTitle"));
		params.putString("summary", SocialQQ.mShareInfo.get("SharedText"));
		params.putString("targetUrl", SocialQQ.mShareInfo.get("SharedURL"));
		params.putString("imageUrl", SocialQQ.mShareInfo.get("SharedImageURL"));
		params.putString("appName",  "祖玛来啦21103615874");
		mTencent.shareToQQ(this, params, qqShareListener);
	}
	
	/**
	 * Logs at error level regardless of any debug setting.
	 */
	protected static void LogD(String msg) {
		Log.e(LOG_TAG, msg);
	}
}
