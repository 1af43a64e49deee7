package mobi.ixderia.msp.log;

import android.util.Log;

/**
 * Writes SDK log lines to the system log, each marked with the host app's package name.
 */
public class LogWriter {
	private static String packageName = "";

	public static void setPackageName(String name) {
		packageName = name;
	}

	static void write(int priority, String tag, String msg) {
		Log.println(priority, tag, "[" + packageName + "] " + msg);
	}
}
