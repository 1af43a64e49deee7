package mobi.ixderia.msp.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import mobi.ixderia.msp.log.Logger;

public class DesUtil {
	static SecretKey key;

	/**
	 * Decrypts hex text (DES/ECB/PKCS5Padding) with the key Initializer set up; "" if it cannot.
	 */
	public static String decryptString(String hex) {
		try {
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(data), "UTF-8");
		} catch (Exception e) {
			Logger.error("DesUtil", "decrypt failed: " + e);
			return "";
		}
	}

	/**
	 * 短信内容：各字段按顺序以#连接
	 */
	public static String buildMessage(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append('#');
			}
			sb.append(parts[i]);
		}
		return sb.toString();
	}
}
