package mobi.ixderia.msp.log;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureUtil {

	/**
	 * The public key of the app's signing certificate in hex, or "" if the app has none.
	 */
	public static String getPublicKey() {
		try {
			PackageInfo info = SdkConfig.getContext().getPackageManager().getPackageInfo(
					SdkConfig.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures == null || signatures.length == 0) {
				return "";
			}
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) factory.generateCertificate(
					new ByteArrayInputStream(signatures[0].toByteArray()));
			return new BigInteger(1, cert.getPublicKey().getEncoded()).toString(16);
		} catch (Exception e) {
			Logger.error("SignatureUtil", "no signing key: " + e);
			return "";
		}
	}
}
