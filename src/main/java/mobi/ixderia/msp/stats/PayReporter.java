package mobi.ixderia.msp.stats;

import android.util.Log;

/**
 * Pay stage events (1 init, 2 auth, 3 order, 4 back from payment) with their start and end times,
 * written to the log.
 */
public class PayReporter {
	public static int payStage = 0;
	private static long startTime = 0;
	private static long endTime = 0;

	public static void resetStartTime() {
		startTime = System.currentTimeMillis();
		endTime = 0;
	}

	public static void resetEndTime() {
		endTime = System.currentTimeMillis();
	}

	public static void reportEvent() {
		long end = endTime != 0 ? endTime : System.currentTimeMillis();
		Log.i("PayReporter", "stage=" + payStage + " start=" + startTime + " end=" + end
				+ " cost=" + (end - startTime) + "ms");
	}
}
