// Stand-in for the cocos2d-x plugin-x wrapper: keeps the context and tells whether a network is connected.
package org.cocos2dx.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PluginWrapper {

	private static Context sContext = null;

	public static void init(Context context) {
		sContext = context;
	}

	public static boolean networkReachable() {
		if (sContext == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
