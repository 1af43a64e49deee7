package mobi.ixderia.msp.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Various network utilities.
 */
public final class NetworkUtils {

    /** The user agent. */
    private static String userAgent;

    /**
     * Gets the network type :<br>
     * unknown : with value ""<br>
     * available : "wifi", or the mobile network's extra info (trimmed, lower case, at most 10 characters)
     * @param context
     *        the context
     * @return the network type
     */
    static String getNetworkType(final Context context) {
        final ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cManager.getActiveNetworkInfo();
        String netType = "";
        // Returns "" when ACCESS_NETWORK_STATE is missing or there is no active, available
        // network.
        if (PermissionChecker.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE) && info != null && info.isAvailable()) {
            // Any non-mobile connection, not only wifi, is reported as "wifi".
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                netType = "wifi";
            } else {
                netType = info.getExtraInfo();
                if (netType != null) {
                    netType = netType.trim().toLowerCase();
                    // Extra info is trimmed, lower-cased and cut to 10 characters: " MyApnName123
                    // " becomes "myapnname1".
                    if (netType.length() > 10)
                        netType = netType.substring(0, 10);
                } else {
                    netType = "";
                }
            }
        }
        return netType;
    }

    /**
     * Gets the user agent string.
     * @return the user agent
     */
    static String getUserAgent() {
        String name = "";
        try {
            // Built once and cached for later calls.
            if (userAgent == null) {
                final Locale locale = Locale.getDefault();
                // Gives, for example, "en-US". An empty country gives "en-".
                final String localeString = String.format("%s-%s", locale.getLanguage(), locale.getCountry());
                final StringBuilder builder = new StringBuilder(256);
                builder.append("Mozilla/5.0 (Linux; U; Android ");
                builder.append(android.os.Build.VERSION.RELEASE);
                builder.append("; ");
                builder.append(localeString);
                builder.append("; ");
                builder.append(android.os.Build.MODEL); // model
                builder.append(" Build/");
                builder.append(android.os.Build.ID); // build
                builder.append(") AppleWebkit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
                userAgent = builder.toString();
            }
            name = userAgent;
        } catch (final Exception e) {
        }
        // If building fails, this returns "" and the cache stays null, so the next call tries
        // again.
        return name;
    }

}
