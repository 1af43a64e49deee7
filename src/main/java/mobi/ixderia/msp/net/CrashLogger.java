package mobi.ixderia.msp.net;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the app's ids once the SDK has started, installs CrashHandler, and appends each recorded
 * error to the crash file under the app's files dir.
 */
public class CrashLogger {
	private static final String CRASH_FILE = "smscrash.log";

	private static String appId;
	private static String channelId;
	private static String packageName;

	public static void init(Context context, String appId, String channelId, String packageName) {
		CrashLogger.appId = appId;
		CrashLogger.channelId = channelId;
		CrashLogger.packageName = packageName;
		CrashHandler.getInstance().init(context);
	}

	public static void unInit() {
		appId = null;
		channelId = null;
		packageName = null;
	}

	static void recordErr(Context context, String err) {
		StringBuilder sb = new StringBuilder();
		sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		sb.append("\nappid=").append(appId);
		sb.append("\nchannel=").append(channelId);
		sb.append("\npackage=").append(packageName);
		sb.append("\nnetwork=").append(NetworkUtils.getNetworkType(context));
		sb.append("\nua=").append(NetworkUtils.getUserAgent());
		sb.append("\n").append(err).append("\n");
		try {
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), CRASH_FILE), true);
			out.write(sb.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Log.e("CrashLogger", "record failed: " + e);
		}
	}
}
