package mobi.ixderia.msp.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's MM channel from the manifest meta-data MM_CHANNEL.
 */
public class AppInfo {

	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("MM_CHANNEL") != null) {
				return String.valueOf(info.metaData.get("MM_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("AppInfo", "package not found: " + e);
		}
		return "";
	}
}
