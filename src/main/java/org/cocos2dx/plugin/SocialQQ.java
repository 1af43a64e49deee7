package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Hashtable;

/**
 * QQ share plugin. share keeps the share info and opens QQAuthActivity, which shares through QQ
 * and reports back through shareResult.
 */
public class SocialQQ implements InterfaceSocial{

	private static final String LOG_TAG = "SocialQQ";
    private static SocialQQ mShareAdapter = null;
    protected static boolean bDebug = false;
    public static String APP_KEY = "";
    public static Hashtable<String, String> mShareInfo = null;

    private Activity  mContext         = null;

    public SocialQQ(Context context) {
        mContext = (Activity)context;
        // The last instance built becomes the target of the static shareResult.
        mShareAdapter = this;
    }

    protected static void LogD(String msg) {
    	if (bDebug) {
    		Log.d(LOG_TAG, msg);
    	}
    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
        LogD("configDeveloperInfo invoked " + cpInfo.toString());
        APP_KEY = cpInfo.get("AppKey");
    }

    @Override
    public void share(Hashtable<String, String> info) {
        LogD("share invoked " + info.toString());
        mShareInfo = info;
        if( ! PluginWrapper.networkReachable() ) {
            shareResult(1, "无法连接网络!");
        }else{
            mContext.startActivity(new Intent(mContext, QQAuthActivity.class));
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
        bDebug = debug;
    }

    @Override
    public String getSDKVersion() {
    	return "Unknown version";
    }

    public static void shareResult(int ret, String msg) {
        LogD("SocialQQ result : " + ret + " msg : " + msg);
        SocialWrapper.onShareResult(mShareAdapter, ret, msg);
    }

	@Override
	public String getPluginVersion() {
		return "0.2.0";
	}
}
