package mobi.ixderia.msp.net;

import android.content.Context;
import android.content.pm.PackageManager;

final class PermissionChecker {

	static boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
