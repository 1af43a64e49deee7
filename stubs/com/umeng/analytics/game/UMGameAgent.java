// Stand-in for Umeng game analytics: every call is printed and kept, in order, for reading.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UMGameAgent {

	private static final List<String> records = new ArrayList<String>();

	private static void record(String entry) {
		System.out.println("analytics <- " + entry);
		synchronized (records) {
			records.add(entry);
		}
	}

	public static void init(Context context) {
		record("init");
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	/**
	 * Kept as "event ID FIELDS", e.g. "event level_pass {1=3, 2=ok}".
	 */
	public static void onEvent(Context context, String eventId, Map<String, String> fields) {
		record("event " + eventId + " " + fields);
	}

	/**
	 * A paid purchase, kept as "pay ITEM MONEY NUMBER".
	 */
	public static void pay(double money, String item, int number) {
		record("pay " + item + " " + money + " " + number);
	}

	public static List<String> getRecords() {
		synchronized (records) {
			return new ArrayList<String>(records);
		}
	}

	public static void clear() {
		synchronized (records) {
			records.clear();
		}
	}
}
