/*
 * Reads the device's network and SIM state through Android system services, stores the results in
 * SGBean's static fields, and supplies a space-stripping helper and a debug-switched console
 * logger. init needs SGBean's context to be set first, as SGInit.init and the SGImpl constructor
 * do before calling it. It marks the network as connected, records Wi-Fi or mobile, asks
 * isGetNetType to choose 2g or 3g for mobile, then maps the SIM operator code to a carrier tag.
 */
package com.sg.calnovan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class SGUtil {
	
	/**
	 * 初始化网络信息与 sim 卡类型
	 */
	public static void init(){
		log("SGUtil.initNetwork", "static init.");
		try {
			// Any exception from the connectivity lookup is caught and only logged, so the SIM
			// check below still runs.
			ConnectivityManager connectivityManager = (ConnectivityManager)SGBean.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetInfo != null) {
					// Flags are only ever set to true here, so a repeated init does not clear
					// values left by an earlier call.
					if (activeNetInfo.isConnected()) {
						SGBean.setNetWork(true);
						SGBean.setIs2G3GWifi(true);
					}
					// The type is read even when the network is not connected, so a known but
					// disconnected network still sets its type string and flag.
					switch (activeNetInfo.getType()) {
					case ConnectivityManager.TYPE_WIFI:
						SGBean.setNetWrokType(SGConstants.NET_WIFI);
						SGBean.setWifi(true);
						break;
					case ConnectivityManager.TYPE_MOBILE:
						// A mobile network counts as 3g only when isGetNetType returns true; for
						// example EDGE gives false and stores "2g" with is2G set.
						if(!isGetNetType()){
							SGBean.setNetWrokType(SGConstants.NET_2G);
							SGBean.setIs2G(true);
						}else{
							SGBean.setNetWrokType(SGConstants.NET_3G);
							SGBean.setIs3G(true);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			SGUtil.log("SGUtil.initNetwork", e.getMessage());
		}
		// This lookup sits outside the try, so an exception here, such as from an unset context,
		// reaches the caller.
		TelephonyManager telManager = (TelephonyManager)SGBean.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		if(telManager != null){
			setSimTypeByOperator(telManager);
		}
	}
	
	/**
	 * 初始化网络信息
	 */
	private static void initNetwork(){
		log("SGUtil.initNetwork", "static init.");
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)SGBean.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return;
			}
			
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return;
			}
			
			if (activeNetInfo.isConnected()) {
				SGBean.setNetWork(true);
				SGBean.setIs2G3GWifi(true);
			}
			switch (activeNetInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				SGBean.setNetWrokType(SGConstants.NET_WIFI);
				SGBean.setWifi(true);
				break;
			case ConnectivityManager.TYPE_MOBILE:
				if(!isGetNetType()){
					SGBean.setNetWrokType(SGConstants.NET_2G);
					SGBean.setIs2G(true);
				}else{
					SGBean.setNetWrokType(SGConstants.NET_3G);
					SGBean.setIs3G(true);
				}
				break;
			}
		} catch (Exception e) {
			SGUtil.log("SGUtil.initNetwork", e.getMessage());
		}
	}
	
	/**
	 * 根据当前移动网络类型判断：UMTS、EVDO_0、EVDO_A、HSDPA、HSUPA、HSPA 返回 true，其它情况返回 false
	 * @return
	 */
	private static boolean isGetNetType(){
		boolean is2G3G = false;
        try {
             TelephonyManager mTelephonyManager = (TelephonyManager)SGBean.getContext().getSystemService(Context.TELEPHONY_SERVICE);
             int networkType = mTelephonyManager.getNetworkType();
             // UMTS, HSDPA, HSUPA, HSPA, EVDO_0 and EVDO_A give true; GPRS, EDGE, CDMA, 1xRTT,
             // IDEN and any other code give false.
             switch (networkType) {
                 case TelephonyManager.NETWORK_TYPE_GPRS:
                     is2G3G = false;
                     break;
                 case TelephonyManager.NETWORK_TYPE_EDGE:
                	 is2G3G = false;
                     break;
                 case TelephonyManager.NETWORK_TYPE_UMTS:
                	 is2G3G = true;
                     break;
                 case TelephonyManager.NETWORK_TYPE_HSDPA:
                	 is2G3G = true;
                     break;
                 case TelephonyManager.NETWORK_TYPE_HSUPA:
                	 is2G3G = true;
                     break;
                 case TelephonyManager.NETWORK_TYPE_HSPA:
                	 is2G3G = true;
                     break;
                 case TelephonyManager.NETWORK_TYPE_CDMA:
                	 is2G3G = false;
                     break;
                 case TelephonyManager.NETWORK_TYPE_EVDO_0:
                	 is2G3G = true;
                     break;
                 case TelephonyManager.NETWORK_TYPE_EVDO_A:
                	 is2G3G = true;
                     break;
                 case TelephonyManager.NETWORK_TYPE_1xRTT:
                	 is2G3G = false;
                     break;
                 case TelephonyManager.NETWORK_TYPE_IDEN:
                	 is2G3G = false;
                     break;
                 default:
                	 is2G3G = false;
                     break;
             }
        } catch (Exception e) {
        	SGUtil.log("SGUtil.isGetNetType", e.getMessage());
        	// A failure, such as a missing context, is treated as not 3g, so init falls back to
        	// 2g.
        	is2G3G = false;
        }
		return is2G3G;
	}
	
	/**
	 * 检测 sim 卡类型
	 */
	private static void initOperator() {
		TelephonyManager telManager = (TelephonyManager)SGBean.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		if(telManager != null){
			String operator = telManager.getSimOperator();
			if(operator != null){
				if(operator.equals(SGConstants.YD001) || operator.equals(SGConstants.YD002) || operator.equals(SGConstants.YD003)){
					//中国移动
					SGBean.setSimType(SGConstants.YIDONG);
				}else if(operator.equals(SGConstants.LT001) || operator.equals(SGConstants.LT002)){
					//中国联通
					SGBean.setSimType(SGConstants.LIANTONG);
				}else if(operator.equals(SGConstants.DX001) || operator.equals(SGConstants.DX002)){
					//中国电信
					SGBean.setSimType(SGConstants.DIANXIN);
				}else{
					setSimTypeUnknown();
				}
			}else{
				setSimTypeUnknown();
			}
		}
	}
	
	/**
	 * 根据当前手机 sim 卡来判断
	 * @param telManager
	 */
	private static void setSimTypeByOperator(TelephonyManager telManager){
		String operator = telManager.getSimOperator();
		if(operator != null){
			// Operator codes are compared as exact strings against the constants: three codes map
			// to "yd", two to "lt" and two to "dx"; anything else, or a null code, gives "un".
			if(operator.equals(SGConstants.YD001) || operator.equals(SGConstants.YD002) || operator.equals(SGConstants.YD003)){
				//中国移动
				SGBean.setSimType(SGConstants.YIDONG);
			}else if(operator.equals(SGConstants.LT001) || operator.equals(SGConstants.LT002)){
				//中国联通
				SGBean.setSimType(SGConstants.LIANTONG);
			}else if(operator.equals(SGConstants.DX001) || operator.equals(SGConstants.DX002)){
				//中国电信
				SGBean.setSimType(SGConstants.DIANXIN);
			}else{
				setSimTypeUnknown();
			}
		}else{
			setSimTypeUnknown();
		}
	}
	
	/**
	 * 设置 sim 类型为未知
	 */
	private static void setSimTypeUnknown(){
		SGBean.setSimType(SGConstants.UNKNOW);
	}
	
	/**
	 * 去除字符串里面的空格
	 * 
	 * @param str
	 * @return
	 */
	public static String formatStr(String str) {
		if (str == null) {
			str = "";
		}
		// replaceAll treats its first argument as a regular expression, here a single literal
		// space, so tabs and other whitespace stay; for example "a b c" becomes "abc" and null
		// becomes an empty string.
		str = str.replaceAll(" ", "");
		return str;
	}
	
	/**
	 * 开启 debugLog 时输出日志
	 * @param TAG
	 * @param info
	 */
	public static void log(String TAG,String info){
		// Output goes to standard out as TAG ==>> info, only when SGBean's debug switch is on.
		if(SGBean.isDebugLog()){
			System.out.println(TAG + " ==>> " + info);
		}
	}
}
