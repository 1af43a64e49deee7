/*
 * Sends a web-page share to the messaging app through its SDK and reports the outcome to
 * SocialWrapper. configDeveloperInfo must run first: it reads the AppKey, creates the API object
 * and marks the plugin initialized only when the app is installed, supports the API and accepts
 * the registration. share then checks network reachability and that flag, reporting failure code 1
 * through shareResult, before shareToWeixin builds the message from the info table. Results go out
 * via the static shareResult using the most recently constructed instance.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class SocialWeixin implements InterfaceSocial{

	private static final String LOG_TAG = "ShareWeixin";
    /**
     * Set by every constructor call, so static shareResult reports against the newest instance.
     */
    private static SocialWeixin mShareAdapter = null;
    protected static boolean bDebug = false;
    public static String APP_KEY = "";
    private IWXAPI api;
 
    /**
     *
     * Field & Constructor
     *
     */
    private Activity  mContext         = null;
    private boolean   isInitialized    = false;
    private Hashtable<String, String> mShareInfo = null;

    public SocialWeixin(Context context) {
        mContext = (Activity)context;
        mShareAdapter = this;
    }

    protected static void LogE(String msg, Exception e) {
    	Log.e(LOG_TAG, msg, e);
    	e.printStackTrace();
    }

    protected static void LogD(String msg) {
    	if (bDebug) {
    		Log.d(LOG_TAG, msg);
    	}
    }

    @Override
    public  void configDeveloperInfo(Hashtable<String, String> cpInfo) {
        LogD("configDeveloperInfo invoked " + cpInfo.toString());
        APP_KEY = cpInfo.get("AppKey");
        api = WXAPIFactory.createWXAPI(mContext, null);
		// If the app is missing or doesn't support the API, isInitialized stays false and every
		// later share fails with code 1.
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()){
		    // 将该app注册到微信
		    boolean ret = api.registerApp(APP_KEY);
		    if(ret){
		        Log.e("SocialWeixin","registerApp true");
		        isInitialized = true;
		    }else{
		        Log.e("SocialWeixin","registerApp false");
		    }
		}
    }

    @Override
    public void share(Hashtable<String, String> info) {
        LogD("share invoked " + info.toString());
        // Kept in a field because shareToWeixin reads the keys from it rather than from a
        // parameter.
        mShareInfo = info;

        if( ! PluginWrapper.networkReachable() ) {
            shareResult(1, "无法连接网络!");
        }else if( ! isInitialized ){
            shareResult(1,"连接微信失败!");
        }else{
            shareToWeixin();
        }
    }
    
    /**
     * Appends the current millisecond time to the type, e.g. "webpage" at 1234 ms gives
     * "webpage1234"; a null type yields the digits alone.
     */
    private String buildTransaction(final String type) {  
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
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
        LogD("SocialWeibo result : " + ret + " msg : " + msg);
        SocialWrapper.onShareResult(mShareAdapter, ret, msg);
    }

    private void shareToWeixin(){
    	LogD("WXWebpageObject");
    	WXWebpageObject webpage = new WXWebpageObject();  
        webpage.webpageUrl = mShareInfo.get("SharedURL");  
        WXMediaMessage msg = new WXMediaMessage(webpage);  
        msg.title = mShareInfo.get("SharedTitle");  
        msg.description = mShareInfo.get("SharedText");   
        String filePath = mShareInfo.get("SharedThumbImagePath");
        InputStream is; 
		// When the asset cannot be opened the exception is printed and the message is sent without
		// a thumbnail.
		try {
			is = mContext.getAssets().open(filePath);
			Bitmap bmp = BitmapFactory.decodeStream(is);	        
			msg.thumbData = Util.bmpToByteArray(bmp, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
        SendMessageToWX.Req req = new SendMessageToWX.Req();  
        req.transaction = buildTransaction("webpage");  
        req.message = msg;
        // SharedScene must hold an integer string; Integer.parseInt throws NumberFormatException
        // on a missing or non-numeric value.
        req.scene = Integer.parseInt(mShareInfo.get("SharedScene"));
		api.sendReq(req);  
    }

	@Override
	public String getPluginVersion() {
		return "0.2.0";
	}
}
