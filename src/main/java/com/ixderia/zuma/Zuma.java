/*
 * Hosts the Cocos2d-x Lua game and connects it to payment, analytics, push and location helpers.
 * onCreate first calls initParams, which stores this activity in UtilBean and starts GPS, timers,
 * payment, push and an optional network fetch. It then creates a main-thread Handler. Game code
 * calls the static buttonClick methods, which post a message to that Handler, and the message id
 * is forwarded to SoulPay.pay. mHandler is assigned only in onCreate, so buttonClick must not be
 * called before the activity is created.
 */
package com.ixderia.zuma;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.sg.brironor.SGEntry;
import com.sg.welmefen.SGImpl;
import com.sg.calnovan.SGBean;
import com.ixderia.pay.SoulPay;
import com.ixderia.timer.TimerAll;
import com.ixderia.umengpush.Control;
import com.ixderia.util.Constants;
import com.ixderia.util.PhoneImpl;
import com.ixderia.util.ThreadImpl;
import com.ixderia.util.Util;
import com.ixderia.util.UtilBean;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;

public class Zuma extends Cocos2dxActivity{
	static{
		// The static block runs when the class is initialized, before any onCreate, so the native
		// library is already loaded when the GL view starts.
		System.loadLibrary("cocos2dlua");
	}
	private Context context = null;
	/**
	 * It is static so the static buttonClick methods can reach it; it stays null until onCreate
	 * runs, and every instance shares it, so the most recently created activity's Handler wins.
	 */
	private static Handler mHandler;
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        // initParams runs before UMGameAgent and PluginWrapper are initialized.
        initParams();
        UMGameAgent.init(this);
        PluginWrapper.init(this);
		
		try{
			// A Handler built without a Looper binds to the calling thread's looper; onCreate runs
			// on the main thread, so handleMessage runs there too.
			mHandler =  new Handler() {
				@Override
				public void handleMessage(Message msg) {
					msgId_distribute(msg);
				}
			};
		}catch(Exception e){
			e.printStackTrace();
		}
    }
	
	
	public void initParams(){
		context = this;
		System.out.println("why initParams001");
		// UtilBean holds static references so that other classes can reach this activity and its
		// context.
		UtilBean.setZuma(this);
		UtilBean.setZumaContext(this);
		SGEntry sgEntry = new SGImpl(this, true);
		UtilBean.setSgEntry(sgEntry);
		Util.dealGps();
		System.out.println("why initParams002");
		PhoneImpl pi = new PhoneImpl(this);
		UtilBean.setPi(pi);
		System.out.println("why initParams003");
		pi.getLocationGps();
		System.out.println("why initParams004");
		
		TimerAll.timerEntry();
		System.out.println("why initParams005");
		initPay();
		System.out.println("why initParams006");
		Control.init(this);
		System.out.println("why initParams007");
		onInitByNetwork();
		System.out.println("why initParams008");
	}
	
	private void msgId_distribute(Message msg){
		int msgId = msg.what;
		// The id is stored in UtilBean before SoulPay.pay runs, so code that reads it during the
		// payment sees the current id.
		UtilBean.setMsgId(msgId);
		System.out.println("why msgId_distribute start msgId = "+msgId);
		SoulPay.pay(msgId);
	}
	
	/**
	 * The body is empty, so calls have no effect.
	 */
	public void umentEventLast(String msgname){
	}

	private void onInitByNetwork(){
		// The gift data is requested only when SGBean reports that a network is available.
		if(SGBean.isNetWork()){
			ThreadImpl.getGiftTop(Constants.ACT_SERVER_GIFTTOP);
		}
	}
	
	private void initPay(){
		SoulPay.init(this);
	}
	
    
	 /**
	  * The call is posted rather than made directly, so SoulPay.pay runs later on the main thread;
	  * msg.obj stays null.
	  */
	 public static void buttonClick(int msgId) {
		 Message msg = new Message();
		 msg.what = msgId;
		 mHandler.sendMessage(msg);
	 }
	  
	 public static void buttonClick(int msgId, String str)
	 {
		 Message msg = new Message();
		 msg.what = msgId;
		 msg.obj = str;
		 mHandler.sendMessage(msg);
	 }
	
	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		// It starts as true, so a back-key press is reported as handled and is not passed on.
		boolean isBack = true;
		int keyCode = event.getKeyCode();
		// 按下返回键时弹出退出确认框
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
				new AlertDialog.Builder(this)
						.setMessage("确定退出游戏吗？")
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {
										// System.exit(0) ends the whole process, not only this
										// activity.
										System.exit(0);
									}
								}).show();
		}else{
			// Other keys, and every key release, take the normal dispatch to the views.
			isBack = super.dispatchKeyEvent(event);
		}
		return isBack;
	}
    
    /**
     * This supplies the LuaGLSurfaceView as the game's GL surface instead of the default view.
     */
    public Cocos2dxGLSurfaceView onCreateGLSurfaceView(){
    	return new LuaGLSurfaceView(this);
    }

}
