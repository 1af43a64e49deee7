/*
 * Runs SMS billing through SGSMS, with its state kept in static fields shared by every instance.
 * The current billing-point set id (1 to 4) and the skin (1 to 3) are saved in the private file
 * mm.txt as {"data":{"id","skin","type"}}. The constructor restores both, loads the asset JSON for
 * that set into a map, and configures SGSMS through setSMSInfo. pay places an order, and
 * listenerSMSPurchase reports the outcome to SoulPay for the goods tied to UtilBean's msgId.
 * change persists a new set first and swaps it in only when a purchase is not in progress.
 */
package com.ixderia.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixderia.util.Trans;
import com.ixderia.util.Util;
import com.ixderia.util.UtilBean;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import mobi.ixderia.msp.resource.ResourceReader;
import mobi.ixderia.smspurchase.SGSMS;
import mobi.ixderia.smspurchase.SGSMSListener;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MMPay {
	
	private static int id = 1;//json中id从1开始
	private static int mmskin = 2;// 配置皮肤
	static boolean isInited = false;
	static boolean isEncrypt = false;
	/**
	 * Set by pay before an order and cleared when onBillingFinish runs; change reads it to avoid
	 * swapping sets mid-purchase.
	 */
	static boolean busyStatus = false; //正在支付
	private static Activity activity = null;
	
	private static String MM_FILE = "mm.txt";//对计费id 皮肤等信息保存
	
	private static String channelID = "";
	
	/**
	 * The fields are static, so a second construction overwrites the channel and activity for all
	 * users. A missing or empty mm.txt keeps the defaults, id 1 and skin 2. If "skin" fails to
	 * parse after "id" was read, the new id stays.
	 */
	public MMPay(Activity activity, String channel) {
		this.channelID = channel;
		this.activity = activity;
		try {
			String strData = readFile(MM_FILE);
			if(strData != null && strData.length() >0){
				JSONObject json = new JSONObject(strData);
				JSONObject objData = json.getJSONObject("data");
				id = objData.getInt("id");
				mmskin = objData.getInt("skin");
			}		
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		//解析计费点信息,设置支付接口信息
		HashMap<String, String> smsInfo = readSMSInfo(channelID, id);
		// An empty map from readSMSInfo is still passed on here, unlike in change, which skips
		// empty maps.
		setSMSInfo(smsInfo, id);
		isInited = true;
	}

	
	/**
	 * The body catches every Exception, so the declared IOException never leaves it. The bytes use
	 * the platform's default charset.
	 */
	public static void writeFile(String name, String val) throws IOException {
		try {
			FileOutputStream  fout = UtilBean.getZumaContext().openFileOutput(name, Context.MODE_PRIVATE);
			byte [] bytes = val.getBytes();	
			fout.write(bytes);
			fout.flush();	
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	//将计费id、皮肤信息写入mm.txt
	public static void save(int n, int skin, String type) {
		// -1 for n or skin, or null for type, means keep the stored value; for example save(-1, 3,
		// null) keeps the file's id and type and writes skin 3.
		String strInfo = toJSON(
				(-1 == n) ? getNumberByFile() : n, 
				(-1 == skin) ? getSkinByFile() : skin, 
				(type == null) ? getTypeByFile() : type);
		// toJSON returns "" when building the JSON fails, and then the file is left untouched.
		if(strInfo.length() > 0){
			try {
				writeFile(MM_FILE, strInfo);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads available() bytes in a single read and decodes them as UTF-8. A missing file gives ""
	 * (the exception is printed), so only close can throw IOException.
	 */
	public static String readFile(String name) throws IOException {
		FileInputStream fin = null;
		try {
			String res = "";
			try {
				fin = UtilBean.getZumaContext().openFileInput(name);
				if (fin != null) {
					int length = fin.available();
					byte[] buffer = new byte[length];
					fin.read(buffer);
					res = EncodingUtils.getString(buffer, "UTF-8");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		} finally {
			if (fin != null) {
				fin.close();
			}
		}
	}

	//解析计费信息
	public static HashMap<String, String> readSMSInfo(String channel, int n) {
		HashMap<String, String> hashmap = new HashMap<String,String>();
		String ch = channel;
		// For example channel "abc" with n = 2 gives "assets/abc_02_j".
		String fileName = "assets/" + ch + "_0" + n + "_j";
		//解析json文件
		String jsonData = ResourceReader.readFile(fileName, UtilBean.getZumaContext());
		// A missing or empty asset yields an empty map. Each value is cast to String, so a
		// non-string value raises ClassCastException, which only the JSONException catch does not
		// cover.
		if(jsonData != null && (jsonData.length() > 0)){
			try {
				JSONObject jo = new JSONObject(jsonData.toString());
				Iterator ito = jo.keys();
				while(ito.hasNext()){
					String key = ito.next().toString();
					String val = (String) jo.get(key);
					hashmap.put(key, val);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return hashmap;
	}
	
	public static void setSMSInfo(HashMap<String, String> smsInfo,int id) {
		try {
			// Destroys the current instance before setting app info, init and debug mode, so each
			// call, from the constructor or from change, repeats the whole setup.
			destroy();
			// Same naming as the asset file but with suffix _x; channel "abc" and id 2 give
			// "abc_02_x".
			String appCode = channelID + "_0"+ id +"_x";//计费点的appcode
			SGSMS.getInstance().setAppInfo(appCode, smsInfo, mmskin);
			SGSMS.getInstance().smsInit(UtilBean.getZumaContext(), new listenerSMSPurchase());
			SGSMS.getInstance().setDebug(false, "13800000000");//调试开关
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void destroy() {
		SGSMS.destroyInstance();
	}
	
	public void pay(int msgId) {
		String paycode = Trans.getMMFeeid(msgId);
		// An unknown msgId shows a toast ("unknown billing code") and sends a failure to Lua,
		// leaving busyStatus unchanged.
		if(paycode.length() == 0){
			Toast.makeText(activity, "未知的计费代码", Toast.LENGTH_LONG).show();
			Util.writeBackToLua("fail",UtilBean.getLuaAct(),Trans.getLuaId(),"why","why","why");
		}else {
			// Set before ordering so that a change call during the purchase only saves the new set
			// instead of reconfiguring SGSMS.
			busyStatus = true;
			try {
				SGSMS.getInstance().smsOrder(activity, paycode,
							new listenerSMSPurchase(), "test");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * Values outside 1..3 are ignored. The new skin only reaches SGSMS the next time setSMSInfo
	 * runs, because mmskin is passed there.
	 */
	public static void setMMSkin(int skin){
		if(skin >= 1 && skin <= 3){
			mmskin = skin;
			save(-1, skin, null);
		}		
	}
	
	public static class listenerSMSPurchase implements SGSMSListener {
		@Override
		public void onInitFinish(int initCode) {
			Log.e("listenerSMSPurchase", "onInitFinish");
		}

		@Override
		public void onBillingFinish(int code, HashMap outData) {
			// Cleared first, whatever the result code, so change may reconfigure again after any
			// outcome.
			busyStatus = false;
			Log.e("listenerSMSPurchase", "onBillingFinish");
			String infoString = "";
			String tradeID = "-1";
			int msgId = UtilBean.getMsgId();
			// The goods and price come from the msgId stored in UtilBean, not from outData.
			String goods = Trans.goodsByProduct(msgId);
			float money = Trans.moneyByGoods(goods);
			// Code 1001 is reported as success (0), 1214 as failure (1), 1201 as cancel (-2) and
			// any other code as failure (1). tradeID stays "-1" unless outData supplies one.
			if (code == 1001) {
				if (null != outData) {
					String tempStr = outData.get("Paycode").toString();
					if (tempStr != null && tempStr.trim().length() != 0) {
						infoString += ",Paycode:" + tempStr;
					}
					tradeID = outData.get("TradeID").toString();
					if (tradeID != null && tradeID.trim().length() != 0) {
						infoString += ",tradeid:" + tradeID;
					}
				}
				SoulPay.result(tradeID, goods, money, 0);
			} else if (code == 1214) {		
				if (null != outData) {
					String tempStr = outData.get("Paycode").toString();
					if (tempStr != null && tempStr.trim().length() != 0) {
						infoString += ",Paycode:" + tempStr;
					}
					tradeID = outData.get("TradeID").toString();
					if (tradeID != null && tradeID.trim().length() != 0) {
						infoString += ",tradeid:" + tradeID;
					}
				}
				SoulPay.result(tradeID, goods, money, 1);
			} else if (code == 1201) {
				if (null != outData) {
					String tempStr = outData.get("Paycode").toString();
					if (tempStr != null && tempStr.trim().length() != 0) {
						infoString += ",Paycode:" + tempStr;
					}
				}
				SoulPay.result(tradeID, goods, money, -2);
			} else {
				// For unlisted codes, outData is read only when it holds more than two entries.
				if (null != outData && outData.size() > 2) {
					String tempStr = outData.get("Paycode").toString();
					if (tempStr != null && tempStr.trim().length() != 0) {
						infoString += ",Paycode:" + tempStr;
					}
					tradeID = outData.get("TradeID").toString();
					if (tradeID != null && tradeID.trim().length() != 0) {
						infoString += ",tradeid:" + tradeID;
					}
				}
				SoulPay.result(tradeID, goods, money, 1);
			}
		}
	}

	public static void change(int n) {
		// Set ids outside 1..4 are ignored. Saving first keeps the choice even when the swap is
		// skipped because of a purchase or missing init; the stored set then applies on the next
		// construction.
		if(n >= 1 && n <= 4){
			save(n, -1, null);//先保存, 再更换
			if(!busyStatus && isInited){//有一种可能, 在切换时, 同时在支付
				HashMap<String, String> smsInfo = readSMSInfo(channelID, n);
				// A missing asset for n leaves the live id and SGSMS setup unchanged, though the
				// file already records n.
				if(smsInfo != null && smsInfo.size() >0){
					id = n;
					setSMSInfo(smsInfo, n);
				}
			}
		}
	}
	
	/**
	 * For example toJSON(2, 3, "mm") yields an object holding data with id 2, skin 3 and type
	 * "mm".
	 */
	public static String toJSON(int id, int skin, String type){
		String str = "";
		JSONObject json = null;
		JSONObject objValue = null;	
		try {
			json = new JSONObject();
			objValue  = new JSONObject();
			objValue.put("id", id);
			objValue.put("skin", skin);
			objValue.put("type", type);
			
			json.put("data", objValue);
			str = json.toString();
		} catch (JSONException e) {
			System.out.println("toJSON exception: " + e.getMessage());
		} 
		return str;
	}
	
	public static int getNumberByFile(){
		// Falls back to the in-memory id when the file is empty or unreadable.
		int number = id;	
		try {
			String strData = readFile(MM_FILE);
			if(strData != null && strData.length() >0){
				JSONObject json = new JSONObject(strData);
				JSONObject objData = json.getJSONObject("data");
				number = objData.getInt("id");
			}	
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return number;
	}
	
	public static int getSkinByFile(){
		// Falls back to 2, not the current mmskin.
		int skin = 2;	
		try {
			String strData = readFile(MM_FILE);
			if(strData != null && strData.length() >0){
				JSONObject json = new JSONObject(strData);
				JSONObject objData = json.getJSONObject("data");
				skin = objData.getInt("skin");
			}	
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return skin;
	}
	
	/**
	 * Only "nj" or "mm" are accepted; any other value, a missing key or an unreadable file gives
	 * "mm".
	 */
	public static String getTypeByFile(){
		String mo = "mm";	
		try {
			String strData = readFile(MM_FILE);
			if(strData != null && strData.length() >0){
				JSONObject json = new JSONObject(strData);
				JSONObject objData = json.getJSONObject("data");
				String str = objData.getString("type");
				if(str != null){
					if(str.equals("nj")){
						mo = str;
					}else if(str.equals("mm")){
						mo = str;
					}
				}					
			}	
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mo;
	}
}
