package mobi.ixderia.msp.crypto;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import mobi.ixderia.msp.log.Logger;

/**
 * Sets up the DES key with which the IAP config's ProgramId and Channelcode are encrypted.
 */
public class Initializer {
	private static final String IAP_KEY = "IxdIap01";

	public static void init() {
		try {
			DESKeySpec spec = new DESKeySpec(IAP_KEY.getBytes("UTF-8"));
			DesUtil.key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
		} catch (Exception e) {
			Logger.error("Initializer", "DES key failed: " + e);
		}
	}
}
