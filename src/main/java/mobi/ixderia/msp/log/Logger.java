package mobi.ixderia.msp.log;

import android.util.Log;

/**
 * SDK log: debug lines only when SdkConfig.mDebug is on, errors always.
 */
public class Logger {

	public static void init() {
		LogWriter.write(Log.INFO, "Logger", "log ready, debug=" + SdkConfig.mDebug);
	}

	public static void debug(String tag, String msg) {
		if (SdkConfig.mDebug) {
			LogWriter.write(Log.DEBUG, tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		LogWriter.write(Log.ERROR, tag, msg);
	}
}
