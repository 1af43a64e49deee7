/*
 * Answers network-status queries from SGBean and routes comma-separated action strings sent from
 * the Lua side. dealFromLua stores the first comma field as the current Lua action in UtilBean,
 * then tests the full string against known actions. Some actions reply at once through
 * Util.writeBackToLuaNative. Others turn a Lua id into a Java id with Trans.getJavaId and pass it
 * to Zuma.buttonClick. Some actions must equal the whole string and others only need to prefix it,
 * so for prefixed actions a trailing ",id" is allowed.
 */
package com.ixderia.bridge;

import android.os.SystemClock;

import com.sg.calnovan.SGBean;
import com.ixderia.util.Constants;
import com.ixderia.util.Trans;
import com.ixderia.util.Util;
import com.ixderia.util.UtilBean;
import com.ixderia.zuma.Zuma;

public class PSNetwork {
	
	public static boolean isLocalWiFiAvailable(){
		 System.out.println("why isLocalWiFiAvailable" );
		return SGBean.isWifi();
	}
	public static boolean isInternetConnectionAvailable(){
		System.out.println("why isLocalWiFiAvailable" );
		return SGBean.isNetWork();
	}
	/**
	 * hostName is only logged; the result is the same general network check as
	 * isInternetConnectionAvailable.
	 */
	public static boolean isHostNameReachable(String hostName){
		System.out.println("why isLocalWiFiAvailable = " + hostName);
		return SGBean.isNetWork();
	}
	public static int getInternetConnectionStatus(){
		System.out.println("why getInternetConnectionStatus" );
		// Wi-Fi is tested first, so it wins over other networks: 1 for Wi-Fi, 2 for another
		// connection, 0 for none.
		return (SGBean.isWifi() ? 1 :(SGBean.isNetWork() ? 2 : 0));
	}
	
	public static void dealFromLua(String act){
		// Null becomes empty so split and the string tests below cannot throw; splitting "" gives
		// a one-element array, so str[0] always exists.
		if(act == null) act = "";
		// For example "X,3" gives str = {"X", "3"}, and only "X" is stored as the Lua action.
		String[] str = act.split("\\,");

		UtilBean.setLuaAct(str[0]);
		System.out.println("why act = " + act + ", str = " + UtilBean.getLuaAct());
		
		// Compared against the whole string, so "imei" followed by extra fields does not match
		// here.
		if("imei".equals(act)){
			Util.writeBackToLuaNative("imei",UtilBean.getImei(),UtilBean.getLat()+""
					,UtilBean.getLng()+"","why" ,"why");
		}else if("location".equals(act)){
 
		}else if (act.startsWith(Constants.ACT_STR_FEE)) {
			// split never returns null, so only the length check matters: a bare prefix with no id
			// is answered with a failure that carries the current msgId.
			if(str == null || str.length < 2){
				Util.writeBackToLuaNative("fail","fee",UtilBean.getMsgId()+"","why","why","why");
			}else{
				//str[1]为lua端对应的id值
				int id = Integer.parseInt(str[1]); 
				// A non-numeric id makes Integer.parseInt throw NumberFormatException, which is
				// not caught in this method.
				int jsonId = Trans.getJavaId(id);
				Zuma.buttonClick(jsonId);
			}				
		}else if(act.equals(Constants.ACT_STR_LIFE)){ // 生命回复 
			// Life refill, unlock and the starting gift all use the fixed Lua id 0, so their Java
			// id never depends on the action's fields.
			int jsonId = Trans.getJavaId(0);
			Zuma.buttonClick(jsonId);
		}else if(act.equals(Constants.ACT_STR_UNLOCK)){
			int jsonId = Trans.getJavaId(0);
			Zuma.buttonClick(jsonId);
		}else if(act.startsWith(Constants.ACT_STR_DIAMOND)){ 
			if(str == null || str.length < 2){
				Util.writeBackToLuaNative("fail","diamond","0","why","why","why");
			}else{
				System.out.println("why diam id = " + str[1]);
				int id = Integer.parseInt(str[1]); 
				int jsonId = Trans.getJavaId(id);
				Zuma.buttonClick(jsonId);
			}			
		}else if (act.startsWith(Constants.ACT_STR_MAXHP)) {
			if(str == null || str.length < 2){
				Util.writeBackToLuaNative("fail","maxHP","0","why","why","why");
			}else{
				System.out.println("why maxHp id = " + str[1]);
				int id = Integer.parseInt(str[1]); 
				int jsonId = Trans.getJavaId(id);
				Zuma.buttonClick(jsonId);
			}
		} else if (act.startsWith("umeng")) {
			// Umeng strings with fewer than seven fields are ignored and get no reply.
			if(str != null && str.length >= 7){
				Util.dealUmeng(str);
			}
		} else if(act.equals("bootTime")){
			// Milliseconds since device boot, deep sleep included, sent back to Lua as a decimal
			// string.
			long allTime = SystemClock.elapsedRealtime();//走了多久
			System.out.println("why 0开机 时间  allTime = " + allTime);
			String tmp = String.valueOf(allTime);
			Util.writeBackToLuaNative("suc","bootTime",tmp,"why","why","why");
		}else if(act.equals(Constants.ACT_STR_FRESHGIFT)){//初始体力
			int jsonId = Trans.getJavaId(0);
			Zuma.buttonClick(jsonId);
		}else if(act.equals(Constants.ACT_STR_AUDIO)){//音效
			// Marks the game as started before replying with the current action, Lua id and gift
			// flag.
			UtilBean.setGameStartFlag(true);
			Util.writeBackToLuaNative("suc",UtilBean.getLuaAct(),Trans.getLuaId(),UtilBean.getGiftFlag(),"why","why");
		}else if(act.equals(Constants.ACT_STR_GIFTFLAG)){//首拉描述
		}
	}	
}
