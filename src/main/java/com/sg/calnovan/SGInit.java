package com.sg.calnovan;

import android.content.Context;

public final class SGInit {
	/**
	 * 保存上下文与日志开关，并初始化网络和 sim 卡信息。
	 * @param context 应用上下文
	 * @param debugLog 是否打印 log 到 console
	 */
	public static void init(Context context,boolean debugLog){
		// Context and log flag must be stored before SGUtil.init, which reads both.
		SGBean.setContext(context);
		SGBean.setDebugLog(debugLog);
		SGUtil.init();
	}
}
