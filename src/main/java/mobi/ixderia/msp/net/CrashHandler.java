package mobi.ixderia.msp.net;

import android.content.Context;
import android.util.Log;

/**
 * Crash handler.<br>
 * Installs itself as the default uncaught exception handler, logs and records
 * the crash, then exits the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created eagerly. init must run before a crash so the recorded error gets a context.
	 */
	private static CrashHandler instance = new CrashHandler();

	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public final void init(Context context) {
		mContext = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		StackTraceElement[] stackTrace = ex.getStackTrace();
		String traceStr = "";
		for (int i = 0; i < stackTrace.length; i++) {
			// Builds one stack frame per line; the exception's own text goes first.
			traceStr = traceStr + stackTrace[i].toString() + "\n";
		}
		String err = ex.toString();
		err += "\n" + traceStr;

		Log.i("CrashHandler", err);
		CrashLogger.recordErr(mContext, err);
		// The process exits after recording, so the crash never reaches any other handler.
		System.exit(10);
	}
}
